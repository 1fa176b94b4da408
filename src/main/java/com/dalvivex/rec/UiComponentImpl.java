/*
 * UI-level component under a recording component: it caches the activity and a permission helper
 * built from it, and each component() call returns a new ActivityInjector that reads these and the
 * parent chain.
 */
package com.dalvivex.rec;

import com.dalvivex.rec.ui.di.ActivityModule;
import com.dalvivex.rec.ui.di.ActivityProvider;
import com.dalvivex.rec.ui.di.ComponentProvider;
import com.dalvivex.rec.ui.di.UiInjector;
import com.dalvivex.rec.util.PermissionHelperProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

final class UiComponentImpl implements ComponentProvider {
  private javax.inject.Provider activityProvider;

  javax.inject.Provider permissionHelperProvider;

  final RecServiceComponentImpl component;

  private final ActivityModule module;

  UiComponentImpl(RecServiceComponentImpl component, ActivityModule module) {  
    this.component = component;
    // A null module throws a NullPointerException here.
    this.module = Preconditions.checkNotNull(module);
    initialize();
  }

  private void initialize() {  
    this.activityProvider = DoubleCheck.provider(ActivityProvider.create(module));
    // Built after activityProvider because it captures that field's current value.
    this.permissionHelperProvider = DoubleCheck.provider(PermissionHelperProvider.create(activityProvider));
  }

  @Override
  public UiInjector component() {  
    return new ActivityInjector(this);
  }
}
