/*
 * Button handler that opens the system developer settings screen, starting it through the
 * ShowTouchesDialog fragment.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenDevSettingsListener implements DialogInterface.OnClickListener {
	final ShowTouchesDialog dialog;

	OpenDevSettingsListener(ShowTouchesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent devIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
		this.dialog.startActivity(devIntent);
	}
}
