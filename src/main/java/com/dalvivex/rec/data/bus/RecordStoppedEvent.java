package com.dalvivex.rec.data.bus;

/**
 * Both flags are final, so each stop outcome needs a new event.
 */
public class RecordStoppedEvent {

    final boolean successful;
    final boolean delayed;

    /**
     * Immutable outcome of a stopped recording: whether it succeeded, and whether the finished
     * notification should wait a moment.
     */
    public RecordStoppedEvent(boolean successful, boolean delayed) {
        this.successful = successful;
        this.delayed = delayed;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public boolean isDelayed() {
        return delayed;
    }

}
