package com.dalvivex.rec.data.model2;

class NextTask implements Runnable {

    final MainThreadRelay relay;
    final Object value;

    NextTask(MainThreadRelay relay, Object value) {
        this.relay = relay;
        this.value = value;
    }

    /**
     * Runs on the main thread, so the relay call takes the direct path.
     */
    @Override
    public void run() {
        relay.register(value);
    }

}
