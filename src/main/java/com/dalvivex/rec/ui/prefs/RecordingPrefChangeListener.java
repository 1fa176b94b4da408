/*
 * Reacts to changes of the recording-notification, notification-status and show-touches check
 * boxes of a SettingsFragment by reading and writing that fragment's package-private fields. It
 * ties the status box to the recording box and keeps the user's last status choice in
 * fragment.notifStatus so that choice can be restored.
 */
package com.dalvivex.rec.ui.prefs;

import android.os.Build;
import android.preference.Preference;

import com.screen.rec.recorder.R;

class RecordingPrefChangeListener implements Preference.OnPreferenceChangeListener {

  final SettingsFragment fragment;

  RecordingPrefChangeListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
    boolean update = true;
    if (preference.getKey().equals(fragment.getString(R.string.pref_key_recording_notif))) {
      boolean enabled = (boolean) newValue;
      if (enabled) {
        // Turning recording notifications back on restores the remembered status choice rather
        // than a fixed value.
        fragment.notifStatusPref.setChecked(fragment.notifStatus);
        fragment.notifStatusPref.setEnabled(true);
      } else {
        fragment.notifStatusPref.setEnabled(false);
        fragment.notifStatusPref.setChecked(false);
      }
    }

    if (preference.getKey().equals(fragment.getString(R.string.pref_key_notif_status))) {
      fragment.notifStatus = (boolean) newValue;
    }

    // The touches preference is not changed here; it mirrors the system setting,
    // which is read again in SettingsFragment#onStart
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && preference.getKey()
        .equals(fragment.getString(R.string.pref_key_touches))) {
      fragment.touchesPref.setChecked(fragment.isTouchesShown());
      // Returning false makes the framework reject the new value, so the box keeps the system
      // state set just above.
      update = false;
    }
    return update;
  }
}
