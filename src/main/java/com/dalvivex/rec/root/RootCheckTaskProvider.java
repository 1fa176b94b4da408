/*
 * Dagger factory for RootCheckTask: each get builds a new task with the Bus taken from
 * busProvider, then runs the member injector on it.
 */
package com.dalvivex.rec.root;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RootCheckTaskProvider implements Factory<RootCheckTask> {
    private final MembersInjector<RootCheckTask> membersInjector;
    /**
     * Raw Provider; createTask casts its value to Bus, so any other type throws
     * ClassCastException.
     */
    private final Provider busProvider;

    public RootCheckTaskProvider(MembersInjector<RootCheckTask> membersInjector, Provider busProvider) {
        // These asserts only run when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    @Override
    public RootCheckTask get() {
        // A fresh task on every call matters because an AsyncTask instance can execute only once.
        return createTask();
    }

    public RootCheckTask createTask() {
        return MembersInjectors.injectMembers(membersInjector,
                new RootCheckTask((Bus) busProvider.get()));
    }
    
    /**
     * Static entry point that does the same as the constructor.
     */
    public static Factory<RootCheckTask> create(MembersInjector<RootCheckTask> membersInjector, Provider busProvider) {
        return new RootCheckTaskProvider(membersInjector, busProvider);
    }
}
