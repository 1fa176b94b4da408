/*
 * Check box preference that can be locked: while locked it draws its whole row disabled and sends
 * clicks to a LockedPreferenceListener instead of toggling. It starts unlocked with no listener,
 * and SettingsFragment.updateUnlockState sets both.
 */
package com.dalvivex.rec.ui.prefs;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class UnlockableCheckBoxPreference extends CheckBoxPreference implements Unlockable {

    protected boolean unlocked = true;
    private LockedPreferenceListener lockListener;

    public UnlockableCheckBoxPreference(Context context) {
        super(context);
    }

    public UnlockableCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlockableCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onBindView(View view) {
        super.onBindView(view);
        // Applying the state to every child greys the title, summary and box together; the row
        // looks enabled only when it is both enabled and unlocked.
        setEnabledRecursive(view, isEnabled() && unlocked);
    }

    protected void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                setEnabledRecursive(parent.getChildAt(i), enabled);
            }
        }
    }

    @Override public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
        // notifyChanged makes the list rebind the row, so onBindView draws the new state.
        notifyChanged();
    }

    @Override protected void onClick() {
        // A locked click with no listener set does nothing.
        if (unlocked) {
            super.onClick();
        } else if (lockListener != null) {
            lockListener.onLockedPreferenceClick(this);
        }
    }

    @Override public void setLockListener(LockedPreferenceListener listener) {
        this.lockListener = listener;
    }
}
