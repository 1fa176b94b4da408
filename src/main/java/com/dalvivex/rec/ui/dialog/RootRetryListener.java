/*
 * Retry button handler that calls the host's onRetry with the RootDialog fragment.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class RootRetryListener implements DialogInterface.OnClickListener {
	final RootDialog dialog;

	RootRetryListener(RootDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.onRetry(this.dialog);
	}
}
