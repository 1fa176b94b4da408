package com.dalvivex.rec.ui.prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.StringPreference;

/**
 * Fills SettingsActivity.storage from the provider; the value is fetched on each injection.
 */
public final class SettingsActivityInjector implements MembersInjector<SettingsActivity> {
	private final Provider provider;

	@Override
	public void injectMembers(SettingsActivity instance) {
		a((SettingsActivity) instance);
	}

	public SettingsActivityInjector(Provider provider) {
		assert provider != null;
		this.provider = provider;
	}

	public static MembersInjector<SettingsActivity> create(Provider provider) {
		return new SettingsActivityInjector(provider);
	}

	/**
	 * Throws an exception on null instead of skipping, so a missed injection is not silent.
	 */
	public void a(SettingsActivity instance) {
		if (instance == null)
			throw new NullPointerException("Cannot inject members into a null reference");
		instance.storage = (StringPreference) provider.get();
	}
}
