/*
 * Holds the bound SettingsActivity so unbind can clear the toolbar field that the constructor's
 * required lookup set.
 */
package com.dalvivex.rec.ui.prefs;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;

import com.screen.rec.recorder.R;
import butterknife.internal.Finder;

public class SettingsActivityUnbinder implements Unbinder {
  protected SettingsActivity activity;

  protected SettingsActivityUnbinder(SettingsActivity activity, Finder finder,
      Object source) {
    this.activity = activity;

    activity.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    SettingsActivity activity = this.activity;
    // Clearing activity on the first unbind makes any second call fail here instead of passing
    // silently.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mToolbar = null;

    this.activity = null;
  }
}
