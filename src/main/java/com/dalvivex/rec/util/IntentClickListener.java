/*
 * On click, opens the screen for the given action aimed at a fixed package, using
 * AppUtils.createAppInfoIntent; if no activity can handle it, the click does nothing instead of
 * throwing.
 */
package com.dalvivex.rec.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class IntentClickListener implements View.OnClickListener {

    private final Context context;
    private final String action;

    public IntentClickListener(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        Intent intent = AppUtils.createAppInfoIntent(action);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
