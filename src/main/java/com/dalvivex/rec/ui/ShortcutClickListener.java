package com.dalvivex.rec.ui;

import android.content.Context;
import android.view.View;

import com.dalvivex.rec.util.IntentClickListener;

/**
 * Sets the activity's touchesPref to true before the base click handling, so that call
 * always happens first.
 */
class ShortcutClickListener extends IntentClickListener {
    final RecShortcutLaunchActivity activity;

    ShortcutClickListener(RecShortcutLaunchActivity activity, Context context, String action) {
        super(context, action);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.touchesPref.set(true);
        super.onClick(view);
    }
}
