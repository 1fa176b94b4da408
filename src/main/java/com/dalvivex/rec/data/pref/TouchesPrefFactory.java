package com.dalvivex.rec.data.pref;

import android.app.Application;
import android.content.SharedPreferences;

import info.metadude.android.typedpreferences.BooleanPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates the show-touches preference through {@link
 * PreferencesModule#provideTouchesPref}.
 *
 */
public final class TouchesPrefFactory implements Factory<BooleanPreference> {

    private final PreferencesModule module;
    private final Provider preferencesProvider;
    private final Provider applicationProvider;

    public TouchesPrefFactory(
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
    public BooleanPreference get() {
        return provide();
    }

    public BooleanPreference provide() {
        // The module result must not be null or this call throws with the given message.
        return Preconditions.checkNotNull(module.provideTouchesPref(
                (SharedPreferences) preferencesProvider.get(), (Application) applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BooleanPreference> create(
            PreferencesModule module,
            Provider preferencesProvider,
            Provider applicationProvider) {
        return new TouchesPrefFactory(module, preferencesProvider, applicationProvider);
    }
}
