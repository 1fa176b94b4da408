/*
 * Dagger factory that builds a new PermissionHelper on every get, taking the activity from the
 * injected provider each time.
 */
package com.dalvivex.rec.util;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link PermissionHelper}.
 */
@SuppressWarnings("Java8UnsupportedFeatures")
public final class PermissionHelperProvider implements Factory<PermissionHelper> {
  private final Provider activityProvider;

  public PermissionHelperProvider(final Provider activityProvider) {
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public PermissionHelper get() {
    return newPermissionHelper();
  }

  /**
   * Construct a new instance of {@link PermissionHelper}.
   */
  public PermissionHelper newPermissionHelper() {
    // The raw provider's result is cast to Activity, so a provider of any other type fails here
    // with ClassCastException.
    return new PermissionHelper((Activity) activityProvider.get());
  }

  public static Factory<PermissionHelper> create(final Provider activityProvider) {
    return new PermissionHelperProvider(activityProvider);
  }
}
