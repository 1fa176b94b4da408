/*
 * Collects the modules for DaggerAppComponent and fills in defaults at build time.
 */
package com.dalvivex.rec;

import com.dalvivex.rec.data.BusModule;
import com.dalvivex.rec.data.pref.PreferencesModule;

import dagger.internal.Preconditions;

/**
 * A builder for the {@link DaggerAppComponent}.
 */
public final class AppComponentBuilder {

  BusModule busModule;
  AppModule appModule;
  PreferencesModule preferencesModule;

  AppComponentBuilder() {}

  /**
   * Returns the built {@link DaggerAppComponent}.
   */
  public AppComponent build() {
    // The bus and preferences modules fall back to fresh default instances, since only the app
    // module has a setter here.
    if (busModule == null) {
      this.busModule = new BusModule();
    }
    if (appModule == null) {
      throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
    }
    if (preferencesModule == null) {
      this.preferencesModule = new PreferencesModule();
    }
    return new DaggerAppComponent(this);
  }

  public AppComponentBuilder appModule(AppModule appModule) {
    // Rejects null at once with a NullPointerException, so build later sees either a real module
    // or none.
    this.appModule = Preconditions.checkNotNull(appModule);
    return this;
  }
}
