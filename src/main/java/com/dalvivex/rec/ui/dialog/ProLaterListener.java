/*
 * Later button handler that calls the host's onProLater with the ProDialog fragment.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class ProLaterListener implements DialogInterface.OnClickListener {
	final ProDialog dialog;

	ProLaterListener(ProDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.onProLater(this.dialog);
	}
}
