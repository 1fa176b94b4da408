package com.dalvivex.rec.ui;

import android.support.design.widget.Snackbar;
import android.support.design.widget.Snackbar.Callback;

/**
 * Asks to start recording when the snackbar closes, unless the dismiss event is 1 or navigation is
 * turned off.
 */
class ExitSnackbarCallback extends Callback {
    final RecActivity activity;
    final boolean navigateOnDismiss;

    ExitSnackbarCallback(RecActivity target, boolean navigateOnDismiss) {
        this.activity = target;
        this.navigateOnDismiss = navigateOnDismiss;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (navigateOnDismiss && event != 1) {
            activity.requestRecordingStart();
        }
        super.onDismissed(snackbar, event);
    }
}
