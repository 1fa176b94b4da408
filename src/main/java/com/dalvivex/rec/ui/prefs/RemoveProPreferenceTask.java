/*
 * Removes the pro-upgrade entry from the support category of the fragment's screen;
 * SettingsFragment.updateUnlockState posts it to a Handler for pro users.
 */
package com.dalvivex.rec.ui.prefs;

import android.preference.Preference;
import android.preference.PreferenceCategory;

import com.screen.rec.recorder.R;

class RemoveProPreferenceTask implements Runnable {

  final SettingsFragment fragment;

  RemoveProPreferenceTask(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    PreferenceCategory supportCategory =
        (PreferenceCategory) fragment.findPreference(
            fragment.getString(R.string.pref_key_support));
    Preference proPreference = fragment.findPreference(
        fragment.getString(R.string.pref_key_pro));

    // A repeat run finds no entry and does nothing, so posting it more than once is harmless.
    if (supportCategory != null && proPreference != null) {
      supportCategory.removePreference(proPreference);
    }
  }
}
