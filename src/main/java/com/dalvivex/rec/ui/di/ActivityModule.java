package com.dalvivex.rec.ui.di;

import android.app.Activity;

/**
 * Holds the activity that is handed out to dependent objects.
 */
public class ActivityModule {
    /**
     * Whatever activity is passed in is returned as it stands; a null here is only rejected when
     * ActivityProvider asks for it.
     */
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }
}
