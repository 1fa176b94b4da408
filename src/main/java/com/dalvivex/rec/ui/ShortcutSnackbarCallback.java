package com.dalvivex.rec.ui;

import android.support.design.widget.Snackbar;

class ShortcutSnackbarCallback extends Snackbar.Callback {
    final RecShortcutLaunchActivity activity;
    final boolean storageAllowed;

    ShortcutSnackbarCallback(RecShortcutLaunchActivity activity, boolean storageAllowed) {
        this.activity = activity;
        this.storageAllowed = storageAllowed;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // The toast is shown only when storage is allowed and the snackbar was not closed by its
        // action.
        if (storageAllowed && event != Snackbar.Callback.DISMISS_EVENT_ACTION)
            activity.showPermissionToast();
        // The activity finishes whatever way the snackbar was dismissed.
        activity.finish();
        super.onDismissed(snackbar, event);
    }
}
