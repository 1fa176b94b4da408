package com.dalvivex.rec.data.bus;

public class RecordingEndedEvent {

    final boolean value;

    /**
     * The recorder has ended or failed to start; the value is true on failure.
     */
    public RecordingEndedEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

}
