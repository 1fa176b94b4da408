package com.dalvivex.rec.data.pref;

/**
 * Creates the log level value through {@link
 * PreferencesModule#readStringPref}.
 */
public final class StringValueFactory implements a.a.b_2 {

    private final PreferencesModule module;
    private final e.a.a_2 preferencesProvider;

    public StringValueFactory(PreferencesModule module, e.a.a_2 preferencesProvider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public String get() {
        // A null stored string makes this throw with the given message instead of passing null on.
        return (String) a.a.e_2.a(module.readStringPref((c.a.a.a.c_2) preferencesProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2 create(
            PreferencesModule module, e.a.a_2 preferencesProvider) {
        return new StringValueFactory(module, preferencesProvider);
    }
}
