/*
 * Shows a fixed error message with three buttons. OK just closes the dialog, the negative button
 * opens the app's settings screen, and the neutral button launches an external app through
 * OpenSuperSuListener.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.screen.rec.recorder.R;

public class EnoentDialog extends DialogFragment {

	public static final String TAG = EnoentDialog.class.getName();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setTitle(getString(R.string.enoent_title))
				.setMessage(R.string.enoent_message)
				.setPositiveButton(R.string.okay, null)
				.setNegativeButton(getString(R.string.action_settings), new OpenSettingsListener(this))
				.setNeutralButton(getString(R.string.supersu), new OpenSuperSuListener(this));
		return dialogBuilder.create();
	}
}
