/*
 * Fills a RecFragment's injected fields from four providers: the event bus, an auto-rotate boolean
 * preference and two string preferences. create and the constructor take the providers in one
 * fixed order and keep them. injectMembers asks each provider for a value on every call and
 * assigns it to the matching field.
 */
package com.dalvivex.rec.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import com.squareup.otto.Bus;

public final class RecFragmentMembersInjector implements MembersInjector<RecFragment> {
    private final Provider<Bus> busProvider;

    private final Provider<BooleanPreference> autoRotatePrefProvider;

    private final Provider<StringPreference> storageLocationPrefProvider;

    /**
     * This has the same provider type as storageLocationPrefProvider, so the constructor argument order is the
     * only thing that tells the two apart.
     */
    private final Provider<StringPreference> fileDescriptorPrefProvider;

    /**
     * The asserts run only when Java assertions are enabled; otherwise a null provider is stored
     * and fails with a NullPointerException in injectMembers.
     */
    public RecFragmentMembersInjector(Provider<Bus> busProvider, Provider<BooleanPreference> autoRotatePrefProvider, Provider<StringPreference> storageLocationPrefProvider, Provider<StringPreference> fileDescriptorPrefProvider) {
        assert busProvider != null;
        this.busProvider = busProvider;
        assert autoRotatePrefProvider != null;
        this.autoRotatePrefProvider = autoRotatePrefProvider;
        assert storageLocationPrefProvider != null;
        this.storageLocationPrefProvider = storageLocationPrefProvider;
        assert fileDescriptorPrefProvider != null;
        this.fileDescriptorPrefProvider = fileDescriptorPrefProvider;
    }

    public static MembersInjector<RecFragment> create(Provider<Bus> busProvider, Provider<BooleanPreference> autoRotatePrefProvider, Provider<StringPreference> storageLocationPrefProvider, Provider<StringPreference> fileDescriptorPrefProvider) {
        return new RecFragmentMembersInjector(busProvider,autoRotatePrefProvider, storageLocationPrefProvider, fileDescriptorPrefProvider );
    }

    @Override
    public void injectMembers(RecFragment instance) {
        // A null fragment is rejected up front with an explicit message, before any provider is
        // asked for a value.
        if (instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Values are fetched again at each injection, so whether two fragments share an
            // instance depends on the provider.
            instance.eventBus = this.busProvider.get();
            instance.autoRotatePref = this.autoRotatePrefProvider.get();
            instance.storageLocationPref = this.storageLocationPrefProvider.get();
            instance.fileDescriptorPref = this.fileDescriptorPrefProvider.get();
        }
    }
}
