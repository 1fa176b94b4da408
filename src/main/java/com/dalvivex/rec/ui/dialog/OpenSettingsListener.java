/*
 * Button handler that starts the app's SettingsActivity with an explicit intent. It uses the
 * EnoentDialog's activity as the context.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalvivex.rec.ui.prefs.SettingsActivity;

class OpenSettingsListener implements DialogInterface.OnClickListener {
	final EnoentDialog dialog;

	OpenSettingsListener(EnoentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		Intent settings = new Intent(dialog.getActivity(), SettingsActivity.class);
		dialog.startActivity(settings);
	}
}
