package com.dalvivex.rec.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four injected fields of a RecFragment from their providers.
 */
public final class RecFragmentMembersInjector implements MembersInjector<RecFragment> {
    private final Provider<com.d.b.b_2> busProvider;

    private final Provider<c.a.a.a.a_2> featureGateProvider;

    private final Provider<c.a.a.a.c_2> sessionProvider;

    /**
     * This has the same provider type as sessionProvider, so the constructor argument order is the
     * only thing that tells the two apart.
     */
    private final Provider<c.a.a.a.c_2> uriProvider;

    public RecFragmentMembersInjector(Provider<com.d.b.b_2> busProvider, Provider<c.a.a.a.a_2> featureGateProvider, Provider<c.a.a.a.c_2> sessionProvider, Provider<c.a.a.a.c_2> uriProvider) {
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

    public static MembersInjector<RecFragment> create(Provider<com.d.b.b_2> busProvider, Provider<c.a.a.a.a_2> featureGateProvider, Provider<c.a.a.a.c_2> sessionProvider, Provider<c.a.a.a.c_2> uriProvider) {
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
