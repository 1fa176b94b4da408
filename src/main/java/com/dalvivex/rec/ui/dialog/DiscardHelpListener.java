package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

/**
 * Asks the host to show help.
 */
class DiscardHelpListener implements DialogInterface.OnClickListener {
	final DiscardDialog dialog;

	DiscardHelpListener(DiscardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.onHelp(this.dialog);
	}
}
