package com.dalvivex.rec.root;

public final class RootCheckTaskProvider implements a.a.b_2 {
    private final a.b_2 appComponentProvider;
    private final e.a.a_2 busProvider;

    public RootCheckTaskProvider(a.b_2 appComponentProvider, e.a.a_2 busProvider) {
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    @Override
    public Object b() {
        return createTask();
    }

    public RootCheckTask createTask() {
        return (RootCheckTask) a.a.c_2.a(appComponentProvider,
                new RootCheckTask((com.d.b.b_2) busProvider.b()));
    }
    
    public static a.a.b_2 create(a.b_2 appComponentProvider, e.a.a_2 busProvider) {
        return new RootCheckTaskProvider(appComponentProvider, busProvider);
    }
}
