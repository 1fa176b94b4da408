package com.dalvivex.rec.data.model2;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * A relay that can be called from any thread;
 * calls made off the main thread are posted to the main thread.
 */
public class MainThreadRelay extends Bus {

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
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.register(value);
        } else mainHandler.post(new NextTask(this, value));
    }

    @Override
    public void unregister(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.unregister(value);
        } else mainHandler.post(new ErrorTask(this, value));
    }

    @Override
    public void post(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(value);
        } else mainHandler.post(new CompleteTask(this, value));
    }

}
