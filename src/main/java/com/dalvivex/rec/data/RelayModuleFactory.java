package com.dalvivex.rec.data;

import dagger.internal.Preconditions;

import com.dalvivex.rec.data.model2.MainThreadRelay;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates the relay through {@link RelayModule#asRelay}.
 *
 */
public final class RelayModuleFactory implements Factory<Bus> {

    private final RelayModule module;
    private final Provider relayProvider;

    public RelayModuleFactory(RelayModule module, Provider relayProvider) {
        // These asserts only run when assertions are enabled; otherwise null is stored unchecked.
        assert module != null;
        this.module = module;
        assert relayProvider != null;
        this.relayProvider = relayProvider;
    }

    @Override
    public Bus get() {
        return provide();
    }

    public Bus provide() {
        // The relay comes from the provider on each call; a null result fails here with the given
        // message.
        return (Bus) Preconditions.checkNotNull(module.asRelay((MainThreadRelay) relayProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Bus> create(RelayModule module, Provider relayProvider) {
        return new RelayModuleFactory(module, relayProvider);
    }
}
