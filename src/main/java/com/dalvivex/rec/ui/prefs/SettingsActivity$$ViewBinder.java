package com.dalvivex.rec.ui.prefs;

import butterknife.Unbinder;

/**
 * Connects the ButterKnife bind call to SettingsActivityUnbinder for this activity.
 */
public class SettingsActivity$$ViewBinder implements butterknife.a.i {
  @Override public Unbinder a(butterknife.a.c_2 finder, Object target, Object source) {
    return a(finder, (SettingsActivity) target, source);
  }

  public Unbinder a(butterknife.a.c_2 finder, SettingsActivity target, Object source) {
    return new SettingsActivityUnbinder(target, finder, source);
  }
}
