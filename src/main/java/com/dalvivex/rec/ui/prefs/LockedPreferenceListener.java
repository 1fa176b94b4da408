/*
 * Callback through which a locked preference reports a click it would not act on.
 */
package com.dalvivex.rec.ui.prefs;

import android.preference.Preference;

public interface LockedPreferenceListener {
    void onLockedPreferenceClick(Preference preference);
}
