package com.dalvivex.rec.ui.handler;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Message;

import com.dalvivex.rec.ui.dialog.RootDialog;
import com.dalvivex.rec.ui.dialog.EnoentDialog;

/**
 * Show dialogs set in the process method.
 * Accepts the source activity for fragment manager access.
 *
 */
public class DialogHandler extends QueuedHandler {

    /**
     * Only read on the handler's thread; while null, process drops every message, including ones
     * replayed by resume.
     */
    protected Activity activity;

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every message is kept while paused, so no dialog request is lost while the activity cannot
     * show fragments.
     */
    @Override
    protected final boolean shouldQueue(Message message) {
        return true;
    }

    @Override
    protected final void process(Message msg) {
        if (activity != null) {
            FragmentManager fm = activity.getFragmentManager();
            // A dialog shown by the previous message is only committed later; run that commit now so
            // the tag checks below see it.
            fm.executePendingTransactions();
            // 1: root failure prompt
            if (msg.what == 1) {
                // The tag check stops a second copy when the same request arrives twice, for
                // example once queued and once live.
                if (fm.findFragmentByTag(RootDialog.TAG) == null) {
                    RootDialog fragment = new RootDialog();
                    fragment.show(fm, RootDialog.TAG);
                }
            }
            // 2: missing file prompt
            if (msg.what == 2) {
                // Same duplicate guard as the root failure prompt, keyed on this dialog's own tag.
                if (fm.findFragmentByTag(EnoentDialog.TAG) == null) {
                    EnoentDialog enoentDialog = new EnoentDialog();
                    enoentDialog.show(fm, EnoentDialog.TAG);
                }
            }
        }
    }

}
