/*
 * Callbacks the host activity implements for the replace and cancel choices.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.DialogFragment;

public interface OverwriteDialogListener {

	void onOverwriteConfirmed(DialogFragment dialog);

	void onOverwriteCancelled(DialogFragment dialog);
}
