/*
 * Filters each message against the current log level setting and, if text is left, posts a
 * ToastRunnable to the main looper so the toast is shown on the UI thread whatever thread calls
 * write. The level key passed in is compared with string resources to choose the rule.
 */
package com.dalvivex.rec.data.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.screen.rec.recorder.R;

/**
 * Shows messages that pass the log level filter as a Toast on the main thread.
 */
public class ToastLogger extends LogFilter implements MessageSink {

    private final String levelKey;

    public ToastLogger(Context context, String levelKey) {
        super(context);
        this.levelKey = levelKey;
    }

    @Override
    String levelSetting() {
        return this.levelKey;
    }

    @Override
    String filter(String message) {
        // The none level drops every message, the basic level drops only messages containing "text
        // relocations", and any other level returns the message unchanged.
        if (levelSetting().equals(context.getString(R.string.log_level_none))) {
            message = null;
        } else if (levelSetting().equals(context.getString(R.string.log_level_basic))) {
            if (message.contains("text relocations")) {
                message = null;
            }
        }
        return message;
    }

    @Override
    public void write(String message) {
        message = filter(message);
        // A null result from the filter and empty text both stop here, so no empty toast is
        // posted.
        if (TextUtils.isEmpty(message)) return;
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, message));
    }

}
