package com.dalvivex.rec.ui.prefs;

import android.preference.ListPreference;
import android.preference.Preference;

import com.screen.rec.recorder.R;

/**
 * Sets the summary of list based preferences to the selected entry.
 */
class SummaryUpdateListener implements Preference.OnPreferenceChangeListener {

  /**
   * Used only to resolve string resources and the countdown key.
   */
  final SettingsFragment fragment;

  SummaryUpdateListener(final SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceChange(final Preference p, final Object o) {
    String val = o.toString();

    // Any list based preference gets the selected entry as its summary
    if (p instanceof ListPreference) {
      ListPreference listPref = (ListPreference) p;
      // Returns -1 when the value is not among the entries; the summary is then cleared to null.
      int index = listPref.findIndexOfValue(val);

      // Countdown summary depends on the value
      if (p.getKey().equals(fragment.getString(R.string.pref_key_countdown))) {
        // The countdown value must parse as an integer; an empty or non-numeric value throws
        // NumberFormatException. For example, "0" uses the zero summary and "3" is formatted into
        // countdown_summary_other.
        if (Integer.parseInt(val) == 0) {
          p.setSummary(fragment.getString(R.string.countdown_summary_zero));
        } else {
          p.setSummary(fragment.getString(R.string.countdown_summary_other, val));
        }
      } else {
        p.setSummary(index >= 0 ? listPref.getEntries()[index] : null);
      }
    }

    // Always accepts the change; this listener only updates the summary.
    return true;
  }
}
