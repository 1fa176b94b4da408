package com.dalvivex.rec.data.bus;

/**
 * Replays a post made off the main thread once the main looper reaches it.
 */
class PostTask implements Runnable {

    final MainThreadBus bus;
    final Object value;

    PostTask(MainThreadBus bus, Object value) {
        this.bus = bus;
        this.value = value;
    }

    /**
     * Runs on the main thread, so the bus call takes the direct path.
     */
    @Override
    public void run() {
        bus.post(value);
    }

}
