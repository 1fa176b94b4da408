/*
 * Shows fixed text with an OK button that only closes the dialog and a neutral button that opens
 * the system developer settings through OpenDevSettingsListener.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.screen.rec.recorder.R;

public class ShowTouchesDialog extends DialogFragment {

	public static final String TAG = ShowTouchesDialog.class.getName();

	/**
	 * Takes no arguments, so it only wraps the public constructor.
	 */
	public static ShowTouchesDialog newInstance() {
		return new ShowTouchesDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setTitle(getString(R.string.show_touches_title))
				.setMessage(getString(R.string.show_touches_message))
				.setNeutralButton(R.string.action_settings, new OpenDevSettingsListener(this))
				.setPositiveButton(R.string.okay, null);
		return dialogBuilder.create();
	}

}
