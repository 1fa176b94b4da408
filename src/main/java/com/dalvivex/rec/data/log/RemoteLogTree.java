package com.dalvivex.rec.data.log;

import android.util.Log;

import com.dalvivex.rec.data.model.RecordConfig;

/**
 *
 * Forwards log lines above debug level, and error throwables, to the external logger.
 *
 */
public class RemoteLogTree extends f.a.c_2 {

    @Override
    protected void a(int priority, String tag, String message, Throwable t) {

        // Verbose and debug lines are dropped before any formatting.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }

        LogLine line = new LogLine(priority, tag, message);

        // The line text also holds the tag and level, as in "<Tag> W: text".
        com.b.a.a_2.e().c.a(priority, tag, line.format());

        // Throwables are forwarded only at error level; at warn or below they are dropped.
        if (t != null && priority == Log.ERROR) {
            com.b.a.a_2.e().c.a(t);
        }
    }

    /**
     * Throws if the config's uri or size is null.
     */
    public static void logConfig(RecordConfig config) {
        com.b.a.a_2.e().c.a("PATH", config.getPath());
        com.b.a.a_2.e().c.a("URI", config.getUri().toString());
        com.b.a.a_2.e().c.a("SIZE", config.getSize().toString());
        com.b.a.a_2.e().c.a("BIT_RATE", config.getBitRate());
        com.b.a.a_2.e().c.a("TIME_LIMIT", config.getTimeLimit());
        com.b.a.a_2.e().c.a("AUDIO", config.getAudio());
    }

}
