/*
 * Members injector that sets SettingsFragment.fileDescriptorPref from a raw Provider; create and
 * the constructor both build it, and injectMembers delegates to injectFragment.
 */
package com.dalvivex.rec.ui.prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.StringPreference;

/**
 * Gives SettingsFragment its fileDescriptorPref from the provider, with the same rules as
 * SettingsActivityInjector.
 */
public final class SettingsFragmentInjector implements MembersInjector<SettingsFragment> {
	private final Provider fileDescriptorPrefProvider;

	@Override
	public void injectMembers(SettingsFragment instance) {
		injectFragment(instance);
	}

	public SettingsFragmentInjector(Provider fileDescriptorPrefProvider) {
		// The assert runs only with assertions enabled; otherwise a null provider fails at the
		// first injection.
		assert fileDescriptorPrefProvider != null;
		this.fileDescriptorPrefProvider = fileDescriptorPrefProvider;
	}

	public static MembersInjector<SettingsFragment> create(Provider fileDescriptorPrefProvider) {
		return new SettingsFragmentInjector(fileDescriptorPrefProvider);
	}

	public void injectFragment(SettingsFragment instance) {
		if (instance == null)
			throw new NullPointerException("Cannot inject members into a null reference");
		// A fresh get on each injection; a provider of any type other than StringPreference throws
		// ClassCastException here.
		instance.fileDescriptorPref = (StringPreference) fileDescriptorPrefProvider.get();
	}
}
