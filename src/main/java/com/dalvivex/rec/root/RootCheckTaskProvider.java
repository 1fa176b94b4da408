package com.dalvivex.rec.root;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RootCheckTaskProvider implements Factory<RootCheckTask> {
    private final MembersInjector<RootCheckTask> appComponentProvider;
    private final Provider busProvider;

    public RootCheckTaskProvider(MembersInjector<RootCheckTask> appComponentProvider, Provider busProvider) {
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    @Override
    public RootCheckTask get() {
        return createTask();
    }

    public RootCheckTask createTask() {
        return (RootCheckTask) MembersInjectors.injectMembers(appComponentProvider,
                new RootCheckTask((Bus) busProvider.get()));
    }
    
    public static Factory<RootCheckTask> create(MembersInjector<RootCheckTask> appComponentProvider, Provider busProvider) {
        return new RootCheckTaskProvider(appComponentProvider, busProvider);
    }
}
