package com.dalvivex.rec.data.pref;

/**
 * Creates the countdown value through {@link
 * PreferencesModule#readCountdown}.
 */
public final class CountdownValueFactory implements a.a.b_2 {

    private final PreferencesModule module;
    private final e.a.a_2 preferencesProvider;

    public CountdownValueFactory(PreferencesModule module, e.a.a_2 preferencesProvider) {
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

    public Integer get() {
        // The int is boxed first, so the null check always passes; a bad stored value throws in
        // readCountdown.
        return (Integer) a.a.e_2.a(Integer.valueOf(module.readCountdown((c.a.a.a.c_2) preferencesProvider.b())),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2 create(
            PreferencesModule module, e.a.a_2 preferencesProvider) {
        return new CountdownValueFactory(module, preferencesProvider);
    }
}
