package com.dalvivex.rec.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import com.squareup.otto.Bus;

/**
 * Fills the four injected fields of a RecFragment from their providers.
 */
public final class RecFragmentMembersInjector implements MembersInjector<RecFragment> {
    private final Provider<Bus> busProvider;

    private final Provider<BooleanPreference> featureGateProvider;

    private final Provider<StringPreference> sessionProvider;

    /**
     * This has the same provider type as sessionProvider, so the constructor argument order is the
     * only thing that tells the two apart.
     */
    private final Provider<StringPreference> uriProvider;

    public RecFragmentMembersInjector(Provider<Bus> busProvider, Provider<BooleanPreference> featureGateProvider, Provider<StringPreference> sessionProvider, Provider<StringPreference> uriProvider) {
        // These asserts only run when assertions are enabled, so without them a null provider is
        // not caught here.
        assert busProvider != null;
        this.busProvider = busProvider;
        assert featureGateProvider != null;
        this.featureGateProvider = featureGateProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert uriProvider != null;
        this.uriProvider = uriProvider;
    }

    public static MembersInjector<RecFragment> create(Provider<Bus> busProvider, Provider<BooleanPreference> featureGateProvider, Provider<StringPreference> sessionProvider, Provider<StringPreference> uriProvider) {
        return new RecFragmentMembersInjector(busProvider,featureGateProvider, sessionProvider, uriProvider );
    }

    @Override
    public void injectMembers(RecFragment instance) {
        // A null fragment throws at once instead of failing partway through the assignments.
        if (instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each get() is called once per injection, so the fragment holds whatever instance the
            // provider returns at that moment.
            instance.eventBus = this.busProvider.get();
            instance.featureGate = this.featureGateProvider.get();
            instance.sessionProvider = this.sessionProvider.get();
            instance.uriProvider = this.uriProvider.get();
        }
    }
}
