/*
 * Help button handler that calls the host's onHelp with the RootDialog fragment.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class RootHelpListener implements DialogInterface.OnClickListener {
	final RootDialog dialog;

	RootHelpListener(RootDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.onHelp(this.dialog);
	}
}
