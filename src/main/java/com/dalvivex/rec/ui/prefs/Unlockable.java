/*
 * Lets a preference be locked or unlocked and given a listener for clicks made while locked.
 */
package com.dalvivex.rec.ui.prefs;

public interface Unlockable {
    void setLockListener(LockedPreferenceListener listener);

    void setUnlocked(boolean unlocked);
}
