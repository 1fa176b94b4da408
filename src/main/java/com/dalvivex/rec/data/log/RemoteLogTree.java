/*
 * Timber tree that forwards log lines from info level upward to Crashlytics as formatted entries,
 * and reports throwables logged at error level as non-fatal exceptions. Each line is first wrapped
 * in a LogLine so the sent text carries its tag and one-letter level. The static logConfig
 * separately stores the fields of a recording configuration as Crashlytics custom keys.
 */
package com.dalvivex.rec.data.log;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.dalvivex.rec.data.model.RecordConfig;

import timber.log.Timber;

/**
 *
 * Forwards log lines above debug level, and error throwables, to the external logger.
 *
 */
public class RemoteLogTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

        // Verbose and debug lines return before any formatting; every other priority, including
        // values outside the Log constants, is forwarded.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }

        LogLine line = new LogLine(priority, tag, message);

        Crashlytics.getInstance().core.log(priority, tag, line.format());

        // A throwable is reported only at error level; one passed with a warning is not reported,
        // and only the message line is sent.
        if (t != null && priority == Log.ERROR) {
            Crashlytics.getInstance().core.logException(t);
        }
    }

    public static void logConfig(RecordConfig config) {
        // Each value goes under a fixed key, and setting a key again replaces its value, so later
        // reports carry the most recently logged configuration.
        Crashlytics.getInstance().core.setString("PATH", config.getOutputPath());
        Crashlytics.getInstance().core.setString("URI", config.getUri().toString());
        Crashlytics.getInstance().core.setString("SIZE", config.getResolution().toString());
        Crashlytics.getInstance().core.setLong("BIT_RATE", config.getBitrate());
        Crashlytics.getInstance().core.setInt("TIME_LIMIT", config.getDuration());
        Crashlytics.getInstance().core.setBool("AUDIO", config.isAudioEnabled());
    }

}
