package com.dalvivex.rec.data.bus;

public class CaptureReadyEvent {

    /**
     * Fixed at construction; each answer needs a new event.
     */
    final boolean value;

    /**
     * Capture may start: a projection was obtained, or the root check answered (true when root is
     * there).
     */
    public CaptureReadyEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

}
