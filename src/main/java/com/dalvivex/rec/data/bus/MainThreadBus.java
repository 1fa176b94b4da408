package com.dalvivex.rec.data.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * A bus that can be called from any thread;
 * calls made off the main thread are posted to the main thread.
 */
public class MainThreadBus extends Bus {

    /**
     * Bound to the main looper so posted tasks always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * On the main thread the value is handed on at once; from any other thread it is posted, so it
     * arrives later and in posting order.
     */
    @Override
    public void register(Object value) {
        // Compares loopers by identity. A thread without a looper gets null here and takes the
        // posting path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.register(value);
        } else mainHandler.post(new RegisterTask(this, value));
    }

    @Override
    public void unregister(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // When posted, the object stays registered until the task runs, so it can still
            // receive events posted on the main thread before then.
            super.unregister(value);
        } else mainHandler.post(new UnregisterTask(this, value));
    }

    @Override
    public void post(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(value);
        } else mainHandler.post(new PostTask(this, value));
    }

}
