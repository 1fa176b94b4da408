package com.dalvivex.rec.data.model2;

class ErrorTask implements Runnable {

    final MainThreadRelay relay;
    final Object value;

    ErrorTask(MainThreadRelay relay, Object value) {
        this.relay = relay;
        this.value = value;
    }

    /**
     * Runs on the main thread, so the relay call takes the direct path.
     */
    @Override
    public void run() {
        relay.unregister(value);
    }

}
