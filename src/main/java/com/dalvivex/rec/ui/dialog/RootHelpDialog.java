/*
 * Shows fixed help text under a help title with one OK button. Its null listener means tapping OK
 * only closes the dialog.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.screen.rec.recorder.R;

public class RootHelpDialog extends DialogFragment {

	public static final String TAG = RootHelpDialog.class.getName();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setTitle(getString(R.string.root_help))
				.setMessage(getString(R.string.root_help_content))
				.setPositiveButton(R.string.okay, null);
		return dialogBuilder.create();
	}
}
