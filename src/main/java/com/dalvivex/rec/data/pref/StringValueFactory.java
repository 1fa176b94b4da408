/*
 * Supplies the current log level text: provide gets the log level StringPreference from its
 * provider and returns that preference's stored value through the module. The value is re-read on
 * every get, so it follows later changes to the setting.
 */
package com.dalvivex.rec.data.pref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.StringPreference;

/**
 * Creates the log level value through {@link
 * PreferencesModule#readLogLevel}.
 */
public final class StringValueFactory implements Factory<String> {

    private final PreferencesModule module;
    private final Provider logLevelPrefProvider;

    public StringValueFactory(PreferencesModule module, Provider logLevelPrefProvider) {
        assert module != null;
        this.module = module;
        assert logLevelPrefProvider != null;
        this.logLevelPrefProvider = logLevelPrefProvider;
    }

    @Override
    public String get() {
        return provide();
    }

    public String provide() {
        // A null value from the preference makes checkNotNull throw a NullPointerException with
        // this message rather than return null.
        return Preconditions.checkNotNull(module.readLogLevel((StringPreference) logLevelPrefProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(
            PreferencesModule module, Provider logLevelPrefProvider) {
        return new StringValueFactory(module, logLevelPrefProvider);
    }
}
