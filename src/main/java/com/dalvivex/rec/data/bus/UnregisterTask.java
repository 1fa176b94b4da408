package com.dalvivex.rec.data.bus;

/**
 * Replays an unregister made off the main thread on the main looper.
 */
class UnregisterTask implements Runnable {

    final MainThreadBus bus;
    final Object value;

    UnregisterTask(MainThreadBus bus, Object value) {
        this.bus = bus;
        this.value = value;
    }

    /**
     * Runs on the main thread, so the bus call takes the direct path.
     */
    @Override
    public void run() {
        bus.unregister(value);
    }

}
