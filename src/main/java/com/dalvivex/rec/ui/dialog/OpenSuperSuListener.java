/*
 * Button handler that asks the PackageManager for the launch intent of a fixed package and starts
 * it. When no launch intent exists, the tap only closes the dialog.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

class OpenSuperSuListener implements DialogInterface.OnClickListener {
	final EnoentDialog dialog;

	OpenSuperSuListener(EnoentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		PackageManager pm = dialog.getActivity().getPackageManager();
		Intent launchIntent = pm.getLaunchIntentForPackage("eu.chainfire.supersu");
		// null when SuperSU is not installed
		if (launchIntent != null) {
			dialog.startActivity(launchIntent);
		}
	}
}
