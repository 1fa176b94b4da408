package com.dalvivex.rec.data.model2;

import android.os.Handler;
import android.os.Looper;

/**
 * A relay that can be called from any thread;
 * calls made off the main thread are posted to the main thread.
 */
public class MainThreadRelay extends com.d.b.b_2 {

    /**
     * Bound to the main looper so posted tasks always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * On the main thread the value is handed on at once; from any other thread it is posted, so it
     * arrives later and in posting order.
     */
    @Override
    public void a(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.a(value);
        } else mainHandler.post(new NextTask(this, value));
    }

    @Override
    public void b(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.b(value);
        } else mainHandler.post(new ErrorTask(this, value));
    }

    @Override
    public void c(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.c(value);
        } else mainHandler.post(new CompleteTask(this, value));
    }

}
