package com.dalvivex.rec.data.bus;

public class RecordingStateEvent {

    private final int value;

    /**
     * The recorder state: 0 idle, 1 recording, 2 countdown.
     */
    public RecordingStateEvent(int value) {
        // Any int is accepted. Values outside 0 to 2 are not rejected here.
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
