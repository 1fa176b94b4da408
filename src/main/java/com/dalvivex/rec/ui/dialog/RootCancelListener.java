/*
 * Cancel button handler that calls RootDialogListener.onCancel on the host with the RootDialog
 * fragment.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class RootCancelListener implements DialogInterface.OnClickListener {
	final RootDialog dialog;

	RootCancelListener(RootDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.onCancel(this.dialog);
	}
}
