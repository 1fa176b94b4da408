package com.dalvivex.rec.data.pref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.StringPreference;

/**
 * Creates the storage location value through {@link
 * PreferencesModule#readStringValuePref}.
 */
public final class ScreenValueFactory implements Factory<String> {

    private final PreferencesModule module;
    private final Provider preferencesProvider;

    public ScreenValueFactory(PreferencesModule module, Provider preferencesProvider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public String get() {
        return provide();
    }

    public String provide() {
        // A null stored string makes this throw with the given message instead of passing null on.
        return (String) Preconditions.checkNotNull(module.readStringValuePref((StringPreference) preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(
            PreferencesModule module, Provider preferencesProvider) {
        return new ScreenValueFactory(module, preferencesProvider);
    }
}
