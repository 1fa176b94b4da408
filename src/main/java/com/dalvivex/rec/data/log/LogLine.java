package com.dalvivex.rec.data.log;

import android.util.Log;

/**
 * Represents a line of formatted logging data for a specific level, tag, and message.
 */
final class LogLine {

    public final String tag;
    private final int level;
    public final String message;

    LogLine(int level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    /**
     * Produces "<tag> level: message", for example "<Rec> E: failed" at error level.
     */
    String format() {
        return String.format("<%s> %s: %s", tag, levelName(), message);
    }

    //one-letter name of the log level
    private String levelName() {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.ASSERT:
                return "A";
            // Any priority outside the six Log levels prints as "?".
            default:
                return "?";
        }
    }

}
