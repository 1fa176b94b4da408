package com.dalvivex.rec.data.pref;

import android.app.Application;
import android.content.SharedPreferences;

import info.metadude.android.typedpreferences.IntPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates the version code preference through {@link
 * PreferencesModule#provideVersionCodePref}.
 *
 */
public final class VersionCodePrefFactory implements Factory<IntPreference> {

    private final PreferencesModule module;
    private final Provider preferencesProvider;
    private final Provider applicationProvider;

    public VersionCodePrefFactory(
            PreferencesModule module,
            Provider preferencesProvider,
            Provider applicationProvider) {
        // Checked only when assertions are enabled; without them a null provider fails later in
        // get.
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public IntPreference get() {
        return provide();
    }

    public IntPreference provide() {
        // The module result must not be null or this call throws with the given message.
        return Preconditions.checkNotNull(module.provideVersionCodePref(
                (SharedPreferences) preferencesProvider.get(), (Application) applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IntPreference> create(
            PreferencesModule module,
            Provider preferencesProvider,
            Provider applicationProvider) {
        return new VersionCodePrefFactory(module, preferencesProvider, applicationProvider);
    }
}
