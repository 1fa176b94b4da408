/*
 * Show callback for AddPresetDialog. It stores the dialog's positive button on the fragment and
 * disables it, so Save stays unusable until text changes.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class PositiveButtonEnabler implements DialogInterface.OnShowListener {
	final AddPresetDialog dialog;
	final AlertDialog alertDialog;

	PositiveButtonEnabler(AddPresetDialog dialog, AlertDialog alertDialog) {
		this.dialog = dialog;
		this.alertDialog = alertDialog;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		this.dialog.positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		this.dialog.positiveButton.setEnabled(false);
	}
}
