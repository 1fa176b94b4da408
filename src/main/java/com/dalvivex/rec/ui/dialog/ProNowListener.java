/*
 * Now button handler that calls the host's onProNow with the ProDialog fragment.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class ProNowListener implements DialogInterface.OnClickListener {
	final ProDialog dialog;

	ProNowListener(ProDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.onProNow(this.dialog);
	}
}
