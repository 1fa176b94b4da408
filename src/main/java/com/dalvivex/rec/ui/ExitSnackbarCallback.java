package com.dalvivex.rec.ui;

import android.support.design.widget.Snackbar;
import android.support.design.widget.Snackbar.Callback;

/**
 * Asks to start recording when the snackbar closes, unless it closed through its action or storage
 * is not allowed.
 */
class ExitSnackbarCallback extends Callback {
    final RecActivity activity;
    final boolean storageAllowed;

    ExitSnackbarCallback(RecActivity target, boolean storageAllowed) {
        this.activity = target;
        this.storageAllowed = storageAllowed;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (storageAllowed && event != DISMISS_EVENT_ACTION) {
            activity.requestRecordingStart();
        }
        super.onDismissed(snackbar, event);
    }
}
