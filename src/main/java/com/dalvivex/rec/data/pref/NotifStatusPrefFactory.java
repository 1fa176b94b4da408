/*
 * Dagger factory for the notification status BooleanPreference: each get runs provide, which pulls
 * SharedPreferences and the Application from the two providers and passes them to the module's
 * provideNotifStatusPref. The three fields are set once at construction, and nothing is cached, so
 * every call yields a new preference wrapper.
 */
package com.dalvivex.rec.data.pref;

import android.app.Application;
import android.content.SharedPreferences;

import info.metadude.android.typedpreferences.BooleanPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates the notification status preference through {@link
 * PreferencesModule#provideNotifStatusPref}.
 *
 */
public final class NotifStatusPrefFactory implements Factory<BooleanPreference> {

    private final PreferencesModule module;
    /**
     * Raw Provider; its result is cast to SharedPreferences in provide, so any other type throws
     * ClassCastException.
     */
    private final Provider preferencesProvider;
    private final Provider applicationProvider;

    public NotifStatusPrefFactory(
            PreferencesModule module,
            Provider preferencesProvider,
            Provider applicationProvider) {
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
        // A null from the module makes checkNotNull throw a NullPointerException with this
        // message, so get never returns null.
        return Preconditions.checkNotNull(module.provideNotifStatusPref(
                (SharedPreferences) preferencesProvider.get(), (Application) applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BooleanPreference> create(
            PreferencesModule module,
            Provider preferencesProvider,
            Provider applicationProvider) {
        return new NotifStatusPrefFactory(module, preferencesProvider, applicationProvider);
    }
}
