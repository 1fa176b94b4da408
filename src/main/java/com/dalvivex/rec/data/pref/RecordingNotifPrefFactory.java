package com.dalvivex.rec.data.pref;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Creates the recording-notification preference through {@link
 * PreferencesModule#provideRecordingNotifPref}.
 *
 */
public final class RecordingNotifPrefFactory implements a.a.b_2 {

    private final PreferencesModule module;
    private final e.a.a_2 preferencesProvider;
    private final e.a.a_2 applicationProvider;

    public RecordingNotifPrefFactory(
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

    public c.a.a.a.a_2 get() {
        // The module result must not be null or this call throws with the given message.
        return (c.a.a.a.a_2) a.a.e_2.a(module.provideRecordingNotifPref(
                (SharedPreferences) preferencesProvider.b(), (Application) applicationProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2 create(
            PreferencesModule module,
            e.a.a_2 preferencesProvider,
            e.a.a_2 applicationProvider) {
        return new RecordingNotifPrefFactory(module, preferencesProvider, applicationProvider);
    }
}
