/*
 * List preference that can be locked: while locked it draws its row disabled and sends clicks to a
 * LockedPreferenceListener instead of opening its dialog. It starts unlocked with no listener, and
 * SettingsFragment sets both.
 */
package com.dalvivex.rec.ui.prefs;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class UnlockableListPreference extends ListPreference implements Unlockable {

    protected boolean unlocked = true;
    private LockedPreferenceListener lockListener;

    public UnlockableListPreference(Context context) {
        super(context);
    }

    public UnlockableListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onBindView(View view) {
        super.onBindView(view);
        // The row, with every child view, looks enabled only when the preference is both enabled
        // and unlocked.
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
        // notifyChanged triggers a rebind, so the new lock state is drawn at once.
        notifyChanged();
    }

    /**
     * Only an unlocked click opens the list dialog; a locked click with no listener does nothing.
     */
    @Override protected void onClick() {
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
