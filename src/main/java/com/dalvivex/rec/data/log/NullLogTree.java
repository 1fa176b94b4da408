package com.dalvivex.rec.data.log;

/**
 *
 * Discards all log lines.
 *
 */
public class NullLogTree extends f.a.c_2 {

    /**
     * Intentionally empty, so installing this tree silences logging.
     */
    @Override
    protected void a(int priority, String tag, String message, Throwable t) {
    }

}
