/*
 * OK button handler for the About box that dismisses the fragment it was built with.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final AboutDialog dialog;

	DismissListener(AboutDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}
