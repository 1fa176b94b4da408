package com.dalvivex.rec.ui.prefs;

/**
 * Gives SettingsFragment its storage from the provider, with the same rules as
 * SettingsActivityInjector.
 */
public final class SettingsFragmentInjector implements a.b_2 {
	private final e.a.a_2 provider;

	@Override
	public void a(Object instance) {
		a((SettingsFragment) instance);
	}

	public SettingsFragmentInjector(e.a.a_2 provider) {
		assert provider != null;
		this.provider = provider;
	}

	public static a.b_2 create(e.a.a_2 provider) {
		return new SettingsFragmentInjector(provider);
	}

	public void a(SettingsFragment instance) {
		if (instance == null)
			throw new NullPointerException("Cannot inject members into a null reference");
		instance.storage = (c.a.a.a.c_2) provider.b();
	}
}
