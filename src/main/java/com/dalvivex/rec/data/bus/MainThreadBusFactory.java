package com.dalvivex.rec.data.bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates a {@link MainThreadBus} and passes it through the members injector.
 *
 */
public final class MainThreadBusFactory implements Factory<MainThreadBus> {

    /**
     * Applied to each new bus before it is returned.
     */
    private final MembersInjector<MainThreadBus> membersInjector;

    public MainThreadBusFactory(MembersInjector<MainThreadBus> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public MainThreadBus get() {
        return provide();
    }

    public MainThreadBus provide() {
        // Each call builds a new bus and passes it through the members injector before returning
        // it.
        return MembersInjectors.injectMembers(membersInjector, new MainThreadBus());
    }

    /**
     * Nothing is cached, so each get makes a separate bus with its own subscribers. Callers that
     * need one shared bus must wrap this factory.
     */
    public static Factory<MainThreadBus> create(MembersInjector<MainThreadBus> membersInjector) {
        return new MainThreadBusFactory(membersInjector);
    }

}
