package com.dalvivex.rec.data;

import dagger.internal.Preconditions;

import com.dalvivex.rec.data.bus.MainThreadBus;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates the bus through {@link BusModule#provideBus}.
 *
 */
public final class BusModuleFactory implements Factory<Bus> {

    private final BusModule module;
    /**
     * Raw provider: provide casts its value to MainThreadBus, so a provider of any other type
     * fails there with ClassCastException.
     */
    private final Provider mainThreadBusProvider;

    public BusModuleFactory(BusModule module, Provider mainThreadBusProvider) {
        // These asserts only run when assertions are enabled; otherwise null is stored unchecked.
        assert module != null;
        this.module = module;
        assert mainThreadBusProvider != null;
        this.mainThreadBusProvider = mainThreadBusProvider;
    }

    @Override
    public Bus get() {
        return provide();
    }

    public Bus provide() {
        // The bus comes from the provider on each call; a null result fails here with the given
        // message.
        return Preconditions.checkNotNull(module.provideBus((MainThreadBus) mainThreadBusProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Does no caching. To share one bus, the caller must wrap the result.
     */
    public static Factory<Bus> create(BusModule module, Provider mainThreadBusProvider) {
        return new BusModuleFactory(module, mainThreadBusProvider);
    }
}
