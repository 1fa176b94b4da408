/*
 * Adapts AppModule.provideApplication to a Dagger Factory; get and provide both call the module
 * each time and cache nothing themselves.
 */
package com.dalvivex.rec;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvider implements Factory<Application> {
  private final AppModule module;

  public ApplicationProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return provide();
  }

  public Application provide() {
    // A null from the module throws a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new ApplicationProvider(module);
  }
}
