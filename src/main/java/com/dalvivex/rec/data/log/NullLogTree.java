/*
 * Timber tree whose log method has an empty body, so every line sent to this tree is dropped.
 */
package com.dalvivex.rec.data.log;

import timber.log.Timber;

/**
 *
 * Discards all log lines.
 *
 */
public class NullLogTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
    }

}
