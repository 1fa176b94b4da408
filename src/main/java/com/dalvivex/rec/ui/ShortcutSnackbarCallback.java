package com.dalvivex.rec.ui;

import android.support.design.widget.Snackbar;

class ShortcutSnackbarCallback extends Snackbar.Callback {
    final RecShortcutLaunchActivity activity;
    final boolean shouldReset;

    ShortcutSnackbarCallback(RecShortcutLaunchActivity activity, boolean shouldReset) {
        this.activity = activity;
        this.shouldReset = shouldReset;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // The toast is shown only when a reset is pending and the snackbar was not closed by its
        // action.
        if (shouldReset && event != Snackbar.Callback.DISMISS_EVENT_ACTION)
            activity.showPermissionToast();
        // The activity finishes whatever way the snackbar was dismissed.
        activity.finish();
        super.onDismissed(snackbar, event);
    }
}
