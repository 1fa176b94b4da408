package com.dalvivex.rec.data.model2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates a {@link MainThreadRelay} and passes it through the members injector.
 *
 */
public final class MainThreadRelayFactory implements Factory<MainThreadRelay> {

    private final MembersInjector<MainThreadRelay> membersInjector;

    public MainThreadRelayFactory(MembersInjector<MainThreadRelay> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public MainThreadRelay get() {
        return provide();
    }

    public MainThreadRelay provide() {
        // Each call builds a new relay and passes it through the members injector before returning
        // it.
        return (MainThreadRelay) MembersInjectors.injectMembers(membersInjector, new MainThreadRelay());
    }

    public static Factory<MainThreadRelay> create(MembersInjector<MainThreadRelay> membersInjector) {
        return new MainThreadRelayFactory(membersInjector);
    }

}
