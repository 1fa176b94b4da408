package com.dalvivex.rec.data.bus;

public class RecordingEndedEvent {

    final boolean value;

    /**
     * The recorder has stopped or could not start; true marks a failure.
     */
    public RecordingEndedEvent(boolean value) {
        this.value = value;
    }

    /**
     * Returns true on failure, not on success.
     */
    public boolean getValue() {
        return value;
    }

}
