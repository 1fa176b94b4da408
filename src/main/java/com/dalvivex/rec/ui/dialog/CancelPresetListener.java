/*
 * Cancel button handler that hides the keyboard first, then tells the host activity the preset
 * dialog was cancelled.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class CancelPresetListener implements DialogInterface.OnClickListener {
	final AddPresetDialog dialog;

	CancelPresetListener(AddPresetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.hideKeyboard();
		this.dialog.listener.onPresetCancelled(this.dialog);
	}
}
