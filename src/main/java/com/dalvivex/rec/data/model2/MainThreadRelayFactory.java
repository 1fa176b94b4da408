package com.dalvivex.rec.data.model2;

/**
 * Creates a {@link MainThreadRelay} and passes it through the members injector.
 *
 */
public final class MainThreadRelayFactory implements a.a.b_2 {

    private final a.b_2 membersInjector;

    public MainThreadRelayFactory(a.b_2 membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public Object b() {
        return get();
    }

    public MainThreadRelay get() {
        // Each call builds a new relay and passes it through the members injector before returning
        // it.
        return (MainThreadRelay) a.a.c_2.a(membersInjector, new MainThreadRelay());
    }

    public static a.a.b_2 create(a.b_2 membersInjector) {
        return new MainThreadRelayFactory(membersInjector);
    }

}
