// Stand-in for com.crashlytics.android.core.CrashlyticsCore (no registry serves Crashlytics): keeps
// the log lines, exceptions and keys it is given in memory; nothing leaves the app.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashlyticsCore {
    public final List<String> lines = new ArrayList<>();
    public final List<Throwable> exceptions = new ArrayList<>();
    public final Map<String, Object> keys = new HashMap<>();

    private final boolean disabled;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Priority and tag are dropped here, while Crashlytics also writes the line to logcat with
     * them.
     */
    public void log(int priority, String tag, String msg) {
        if (!disabled) lines.add(msg);
    }

    public void logException(Throwable throwable) {
        if (!disabled) exceptions.add(throwable);
    }

    public void setString(String key, String value) {
        if (!disabled) keys.put(key, value);
    }

    public void setInt(String key, int value) {
        if (!disabled) keys.put(key, value);
    }

    public void setLong(String key, long value) {
        if (!disabled) keys.put(key, value);
    }

    public void setBool(String key, boolean value) {
        if (!disabled) keys.put(key, value);
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
