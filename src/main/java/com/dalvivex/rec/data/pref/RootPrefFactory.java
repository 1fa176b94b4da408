package com.dalvivex.rec.data.pref;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Creates the root preference through {@link
 * PreferencesModule#provideRootPref}.
 *
 */
public final class RootPrefFactory implements a.a.b_2 {

    private final PreferencesModule module;
    private final e.a.a_2 preferencesProvider;
    private final e.a.a_2 applicationProvider;

    public RootPrefFactory(
            PreferencesModule module,
            e.a.a_2 preferencesProvider,
            e.a.a_2 applicationProvider) {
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
    public Object b() {
        return get();
    }

    public c.a.a.a.c_2 get() {
        // The module result must not be null or this call throws with the given message.
        return (c.a.a.a.c_2) a.a.e_2.a(module.provideRootPref(
                (SharedPreferences) preferencesProvider.b(), (Application) applicationProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2 create(
            PreferencesModule module,
            e.a.a_2 preferencesProvider,
            e.a.a_2 applicationProvider) {
        return new RootPrefFactory(module, preferencesProvider, applicationProvider);
    }
}
