package com.dalvivex.rec.data.pref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.StringPreference;

/**
 * Creates the storage location value through {@link
 * PreferencesModule#readStorageLocation}.
 */
public final class StorageLocationValueFactory implements Factory<String> {

    private final PreferencesModule module;
    private final Provider storageLocationPrefProvider;

    public StorageLocationValueFactory(PreferencesModule module, Provider storageLocationPrefProvider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert storageLocationPrefProvider != null;
        this.storageLocationPrefProvider = storageLocationPrefProvider;
    }

    @Override
    public String get() {
        return provide();
    }

    public String provide() {
        // A null stored string makes this throw with the given message instead of passing null on.
        return Preconditions.checkNotNull(module.readStorageLocation((StringPreference) storageLocationPrefProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(
            PreferencesModule module, Provider storageLocationPrefProvider) {
        return new StorageLocationValueFactory(module, storageLocationPrefProvider);
    }
}
