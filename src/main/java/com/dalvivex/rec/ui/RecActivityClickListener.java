package com.dalvivex.rec.ui;

import android.content.Context;
import android.view.View;

import com.dalvivex.rec.util.IntentClickListener;

/**
 * Sets touchesPref to true before opening the intent, so the change is recorded even if the
 * user leaves.
 */
class RecActivityClickListener extends IntentClickListener {
    final RecActivity activity;

    RecActivityClickListener(RecActivity activity, Context context, String intentAction) {
        super(context, intentAction);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.touchesPref.set(true);
        super.onClick(v);
    }
}
