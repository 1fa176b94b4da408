package com.dalvivex.rec.ui.prefs;

/**
 * Fills SettingsActivity.storage from the provider; the value is fetched on each injection.
 */
public final class SettingsActivityInjector implements a.b_2 {
	private final e.a.a_2 provider;

	@Override
	public void a(Object instance) {
		a((SettingsActivity) instance);
	}

	public SettingsActivityInjector(e.a.a_2 provider) {
		assert provider != null;
		this.provider = provider;
	}

	public static a.b_2 create(e.a.a_2 provider) {
		return new SettingsActivityInjector(provider);
	}

	/**
	 * Throws an exception on null instead of skipping, so a missed injection is not silent.
	 */
	public void a(SettingsActivity instance) {
		if (instance == null)
			throw new NullPointerException("Cannot inject members into a null reference");
		instance.storage = (c.a.a.a.c_2) provider.b();
	}
}
