/*
 * Butter Knife entry point for SettingsActivity; the returned unbinder's constructor assigns the
 * toolbar field.
 */
package com.dalvivex.rec.ui.prefs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SettingsActivity$$ViewBinder implements ViewBinder<SettingsActivity> {
  @Override public Unbinder bind(Finder finder, SettingsActivity target, Object source) {
    return new SettingsActivityUnbinder(target, finder, source);
  }
}
