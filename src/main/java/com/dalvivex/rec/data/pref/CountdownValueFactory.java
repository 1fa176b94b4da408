package com.dalvivex.rec.data.pref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.StringPreference;

/**
 * Creates the countdown value through {@link
 * PreferencesModule#readCountdown}.
 */
public final class CountdownValueFactory implements Factory<Integer> {

    private final PreferencesModule module;
    private final Provider preferencesProvider;

    public CountdownValueFactory(PreferencesModule module, Provider preferencesProvider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Integer get() {
        return provide();
    }

    public Integer provide() {
        // The int is boxed first, so the null check always passes; a bad stored value throws in
        // readCountdown.
        return (Integer) Preconditions.checkNotNull(Integer.valueOf(module.readCountdown((StringPreference) preferencesProvider.get())),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(
            PreferencesModule module, Provider preferencesProvider) {
        return new CountdownValueFactory(module, preferencesProvider);
    }
}
