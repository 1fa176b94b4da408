package com.dalvivex.rec.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.screen.rec.recorder.R;

/**
 * Shown when root access fails; offers retry, cancel and help.
 */
public class DiscardDialog extends DialogFragment {

	public static final String TAG = DiscardDialog.class.getName();

	DiscardDialogListener listener;

	/**
	 * The host activity must implement DiscardDialogListener.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (DiscardDialogListener) activity;
		} catch (ClassCastException e) {
			throw (ClassCastException) new ClassCastException(activity.toString()
					+ " must implement DiscardDialogListener").initCause(e);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setTitle(getString(R.string.root_dialog_title))
				.setMessage(R.string.root_dialog_message)
				.setPositiveButton(R.string.retry, new DiscardRetryListener(this))
				.setNegativeButton(R.string.cancel, new DiscardCancelListener(this))
				.setNeutralButton(R.string.help, new DiscardHelpListener(this));
		return dialogBuilder.create();
	}
}
