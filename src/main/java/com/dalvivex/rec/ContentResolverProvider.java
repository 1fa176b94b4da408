/*
 * Adapts AppModule.provideContentResolver to a Dagger Factory, taking the Application from a
 * separate provider so the app component can pass in its cached one.
 */
package com.dalvivex.rec;

import android.app.Application;
import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentResolverProvider implements Factory<ContentResolver> {
  private final AppModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public ContentResolverProvider(AppModule module, javax.inject.Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContentResolver get() {
    return provide();
  }

  public ContentResolver provide() {
    // Each call fetches the Application first and then asks the module for its resolver; nothing
    // is cached here, and a null resolver throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideContentResolver(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentResolver> create(AppModule module, javax.inject.Provider<Application> applicationProvider) {
    return new ContentResolverProvider(module, applicationProvider);
  }
}
