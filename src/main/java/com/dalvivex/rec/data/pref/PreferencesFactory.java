package com.dalvivex.rec.data.pref;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates the shared preferences through {@link
 * PreferencesModule#providePreferences}.
 *
 */
public final class PreferencesFactory implements Factory<SharedPreferences> {

    private final PreferencesModule module;
    /**
     * Raw provider. Its value is cast to Application in provide.
     */
    private final Provider applicationProvider;

    public PreferencesFactory(PreferencesModule module, Provider applicationProvider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        // No caching here: the module is asked again on every call.
        return provide();
    }

    public SharedPreferences provide() {
        // The module result must not be null or this call throws with the given message.
        return Preconditions.checkNotNull(module.providePreferences((Application) applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Nothing is cached. Wrap the result to get one shared instance.
     */
    public static Factory<SharedPreferences> create(
            PreferencesModule module, Provider applicationProvider) {
        return new PreferencesFactory(module, applicationProvider);
    }
}
