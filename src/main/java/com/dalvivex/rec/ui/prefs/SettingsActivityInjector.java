/*
 * Members injector that sets SettingsActivity.fileDescriptorPref from a raw Provider; create and
 * the constructor both build it, and injectMembers delegates to injectActivity.
 */
package com.dalvivex.rec.ui.prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.StringPreference;

/**
 * Fills SettingsActivity.fileDescriptorPref from its provider; the value is fetched on each injection.
 */
public final class SettingsActivityInjector implements MembersInjector<SettingsActivity> {
	private final Provider fileDescriptorPrefProvider;

	@Override
	public void injectMembers(SettingsActivity instance) {
		injectActivity(instance);
	}

	public SettingsActivityInjector(Provider fileDescriptorPrefProvider) {
		// The assert runs only with assertions enabled; otherwise a null provider fails at the
		// first injection.
		assert fileDescriptorPrefProvider != null;
		this.fileDescriptorPrefProvider = fileDescriptorPrefProvider;
	}

	public static MembersInjector<SettingsActivity> create(Provider fileDescriptorPrefProvider) {
		return new SettingsActivityInjector(fileDescriptorPrefProvider);
	}

	public void injectActivity(SettingsActivity instance) {
		if (instance == null)
			throw new NullPointerException("Cannot inject members into a null reference");
		// The raw Provider's result is cast, so a provider of any other type throws
		// ClassCastException here.
		instance.fileDescriptorPref = (StringPreference) fileDescriptorPrefProvider.get();
	}
}
