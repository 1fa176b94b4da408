package com.dalvivex.rec.data.pref;

import android.app.Application;
import android.content.SharedPreferences;

import info.metadude.android.typedpreferences.StringPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates the storage location preference through {@link
 * PreferencesModule#provideStorageLocationPref}.
 *
 */
public final class StorageLocationPrefFactory implements Factory<StringPreference> {

    private final PreferencesModule module;
    private final Provider preferencesProvider;
    private final Provider applicationProvider;

    public StorageLocationPrefFactory(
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
    public StringPreference get() {
        return provide();
    }

    public StringPreference provide() {
        // The module result must not be null or this call throws with the given message.
        return Preconditions.checkNotNull(module.provideStorageLocationPref(
                (SharedPreferences) preferencesProvider.get(), (Application) applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StringPreference> create(
            PreferencesModule module,
            Provider preferencesProvider,
            Provider applicationProvider) {
        return new StorageLocationPrefFactory(module, preferencesProvider, applicationProvider);
    }
}
