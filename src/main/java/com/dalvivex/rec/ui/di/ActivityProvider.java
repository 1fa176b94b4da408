/*
 * Hands out the Activity held by an ActivityModule through the Factory interface. get delegates to
 * provideActivity, which reads the module on every call and throws a NullPointerException if the
 * module holds a null activity.
 */
package com.dalvivex.rec.ui.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<Activity> {
    private final ActivityModule module;

    @Override
    public Activity get() {
        return this.provideActivity();
    }

    public ActivityProvider(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public Activity provideActivity() {
        return Preconditions.checkNotNull(this.module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityProvider(module);
    }
}
