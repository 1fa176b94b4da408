/*
 * Positive button handler that reports confirmation of the overwrite prompt to the host activity's
 * listener.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class OverwriteConfirmListener implements DialogInterface.OnClickListener {
	final OverwriteDialog dialog;

	OverwriteConfirmListener(OverwriteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.onOverwriteConfirmed(this.dialog);
	}
}
