package com.dalvivex.rec.util;

import android.app.Activity;

/**
 * A {@link a.a.b_2} implementation for {@link PermissionHelper}.
 */
@SuppressWarnings("Java8UnsupportedFeatures")
public final class PermissionHelperProvider implements a.a.b_2 {
  /**
   * A fresh PermissionHelper is built on every call, bound to whatever activity the provider
   * returns at that moment.
   */
  private final e.a.a_2 activityProvider;

  public PermissionHelperProvider(final e.a.a_2 activityProvider) {
    // The assert only runs when assertions are enabled; otherwise null is accepted.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public Object b() {
    return newPermissionHelper();
  }

  /**
   * Construct a new instance of {@link PermissionHelper}.
   */
  public PermissionHelper newPermissionHelper() {
    return new PermissionHelper((Activity) activityProvider.b());
  }

  public static a.a.b_2 create(final e.a.a_2 activityProvider) {
    return new PermissionHelperProvider(activityProvider);
  }
}
