package com.dalvivex.rec.ui;

import android.support.design.widget.Snackbar;
import android.support.design.widget.bg;

/**
 * Asks to start recording when the snackbar closes, unless the dismiss event is 1 or navigation is
 * turned off.
 */
class ExitSnackbarCallback extends bg {
    final RecActivity activity;
    final boolean navigateOnDismiss;

    ExitSnackbarCallback(RecActivity target, boolean navigateOnDismiss) {
        this.activity = target;
        this.navigateOnDismiss = navigateOnDismiss;
    }

    @Override
    public void a(Snackbar snackbar, int event) {
        if (navigateOnDismiss && event != 1) {
            activity.requestRecordingStart();
        }
        super.a(snackbar, event);
    }
}
