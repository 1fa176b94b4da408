/*
 * Shows a fixed error message, titled with the app name followed by a space and the pro label,
 * with one OK button.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.screen.rec.recorder.R;

public class IabErrorDialog extends DialogFragment {

	public static final String TAG = IabErrorDialog.class.getName();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setTitle(getString(R.string.app_name) + " " + getString(R.string.pro))
				.setMessage(R.string.iab_error_message)
				.setPositiveButton(R.string.okay, null);
		return dialogBuilder.create();
	}
}
