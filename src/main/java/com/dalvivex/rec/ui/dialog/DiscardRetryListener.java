package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

/**
 * Asks the host to retry.
 */
class DiscardRetryListener implements DialogInterface.OnClickListener {
	final DiscardDialog dialog;

	DiscardRetryListener(DiscardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.onRetry(this.dialog);
	}
}
