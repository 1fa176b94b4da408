/*
 * Supplies the countdown as a boxed Integer: provide asks its provider for the countdown
 * StringPreference, lets the module parse its stored text, and boxes the int. Nothing is cached,
 * so each get re-reads the stored value.
 */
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
    private final Provider countdownPrefProvider;

    public CountdownValueFactory(PreferencesModule module, Provider countdownPrefProvider) {
        assert module != null;
        this.module = module;
        assert countdownPrefProvider != null;
        this.countdownPrefProvider = countdownPrefProvider;
    }

    @Override
    public Integer get() {
        return provide();
    }

    public Integer provide() {
        // Stored text that is not a decimal integer makes parseInt throw NumberFormatException;
        // for example "3" yields 3, while "3s" fails.
        return Preconditions.checkNotNull(Integer.valueOf(module.readCountdown((StringPreference) countdownPrefProvider.get())),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(
            PreferencesModule module, Provider countdownPrefProvider) {
        return new CountdownValueFactory(module, countdownPrefProvider);
    }
}
