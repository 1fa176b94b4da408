/*
 * Save button handler that hides the keyboard first, then reports Save to the host activity
 * through onPresetSaved.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class SavePresetListener implements DialogInterface.OnClickListener {
	final AddPresetDialog dialog;

	SavePresetListener(AddPresetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.hideKeyboard();
		this.dialog.listener.onPresetSaved(this.dialog);
	}
}
