package com.dalvivex.rec.ui.prefs;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;

import com.screen.rec.recorder.R;

/**
 * Binds mToolbar when created and clears it on unbind.
 */
public class SettingsActivityUnbinder implements Unbinder {
  protected SettingsActivity activity;

  protected SettingsActivityUnbinder(SettingsActivity activity, butterknife.a.c_2 finder,
      Object source) {
    this.activity = activity;

    activity.mToolbar = (Toolbar) finder.a(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    SettingsActivity activity = this.activity;
    // A second unbind throws an exception because activity was set to null by the first.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mToolbar = null;

    this.activity = null;
  }
}
