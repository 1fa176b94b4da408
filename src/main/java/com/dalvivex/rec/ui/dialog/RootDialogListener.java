/*
 * Callbacks the host activity implements for the root dialog's three buttons.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.DialogFragment;

public interface RootDialogListener {

	void onRetry(DialogFragment dialog);

	void onCancel(DialogFragment dialog);

	void onHelp(DialogFragment dialog);
}
