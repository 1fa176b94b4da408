package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

/**
 * Reports cancel to the host.
 */
class DiscardCancelListener implements DialogInterface.OnClickListener {
	final DiscardDialog dialog;

	DiscardCancelListener(DiscardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.onCancel(this.dialog);
	}
}
