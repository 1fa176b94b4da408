package com.dalvivex.rec.data;

import a.a.e_2;

import com.dalvivex.rec.data.model2.MainThreadRelay;

/**
 * Creates the relay through {@link RelayModule#asRelay}.
 *
 */
public final class RelayModuleFactory implements a.a.b_2 {

    private final RelayModule module;
    private final e.a.a_2 relayProvider;

    public RelayModuleFactory(RelayModule module, e.a.a_2 relayProvider) {
        // These asserts only run when assertions are enabled; otherwise null is stored unchecked.
        assert module != null;
        this.module = module;
        assert relayProvider != null;
        this.relayProvider = relayProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public com.d.b.b_2 get() {
        // The relay comes from the provider on each call; a null result fails here with the given
        // message.
        return (com.d.b.b_2) e_2.a(module.asRelay((MainThreadRelay) relayProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2 create(RelayModule module, e.a.a_2 relayProvider) {
        return new RelayModuleFactory(module, relayProvider);
    }
}
