/*
 * Declares five inject overloads, one each for SettingsActivity, SettingsFragment, RecActivity,
 * RecFragment and RecShortcutLaunchActivity; the overload that runs is chosen by the argument's
 * static type.
 */
package com.dalvivex.rec.ui.di;

import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.RecFragment;
import com.dalvivex.rec.ui.RecShortcutLaunchActivity;
import com.dalvivex.rec.ui.prefs.SettingsActivity;
import com.dalvivex.rec.ui.prefs.SettingsFragment;

/**
 * Injects dependencies into the UI classes.
 */
public interface UiInjector {
    void inject(SettingsActivity settingsActivity);

    void inject(SettingsFragment settingsFragment);

    void inject(RecActivity recActivity);

    void inject(RecFragment recFragment);

    void inject(RecShortcutLaunchActivity recShortcutLaunchActivity);
}
