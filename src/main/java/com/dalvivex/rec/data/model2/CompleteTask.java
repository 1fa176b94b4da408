package com.dalvivex.rec.data.model2;

class CompleteTask implements Runnable {

    final MainThreadRelay relay;
    final Object value;

    CompleteTask(MainThreadRelay relay, Object value) {
        this.relay = relay;
        this.value = value;
    }

    /**
     * Runs on the main thread, so the relay call takes the direct path.
     */
    @Override
    public void run() {
        relay.post(value);
    }

}
