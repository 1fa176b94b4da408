package com.dalvivex.rec.ui.prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.StringPreference;

/**
 * Gives SettingsFragment its storage from the provider, with the same rules as
 * SettingsActivityInjector.
 */
public final class SettingsFragmentInjector implements MembersInjector<SettingsFragment> {
	private final Provider provider;

	@Override
	public void injectMembers(SettingsFragment instance) {
		a((SettingsFragment) instance);
	}

	public SettingsFragmentInjector(Provider provider) {
		assert provider != null;
		this.provider = provider;
	}

	public static MembersInjector<SettingsFragment> create(Provider provider) {
		return new SettingsFragmentInjector(provider);
	}

	public void a(SettingsFragment instance) {
		if (instance == null)
			throw new NullPointerException("Cannot inject members into a null reference");
		instance.storage = (StringPreference) provider.get();
	}
}
