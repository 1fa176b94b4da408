/*
 * Negative button handler that reports cancellation of the overwrite prompt to the host activity's
 * listener.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class OverwriteCancelListener implements DialogInterface.OnClickListener {
	final OverwriteDialog dialog;

	OverwriteCancelListener(OverwriteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.onOverwriteCancelled(this.dialog);
	}
}
