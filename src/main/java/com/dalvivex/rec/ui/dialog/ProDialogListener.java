/*
 * Callbacks the host activity implements for the Now and Later buttons.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.DialogFragment;

public interface ProDialogListener {

	void onProNow(DialogFragment dialog);

	void onProLater(DialogFragment dialog);
}
