package com.dalvivex.rec.data.log;

import android.content.Context;

/**
 * Handles the filtering of log messages based on user settings or other rules.
 */
public abstract class LogFilter {

    protected Context context;

    public LogFilter(Context context) {
        this.context = context;
    }

    //the setting used to filter log messages into the current user-selected filter
    abstract String levelSetting();

    //use to implement filtering rules; returns null to drop the message
    abstract String filter(String message);

}
