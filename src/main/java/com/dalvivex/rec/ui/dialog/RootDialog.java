/*
 * Shows a fixed message with Retry, Cancel and Help buttons. Each button is handled by a small
 * listener class that forwards the tap to the host activity's RootDialogListener. The listener is
 * cast in onAttach, so it is set before any tap; dismissing with the back key calls none of the
 * three.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.screen.rec.recorder.R;

public class RootDialog extends DialogFragment {

	public static final String TAG = RootDialog.class.getName();

	/**
	 * Read by RootRetryListener, RootCancelListener and RootHelpListener.
	 */
	RootDialogListener listener;

	/**
	 * The host activity must implement RootDialogListener.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (RootDialogListener) activity;
		} catch (ClassCastException e) {
			throw (ClassCastException) new ClassCastException(activity.toString()
					+ " must implement RootDialogListener").initCause(e);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setTitle(getString(R.string.root_dialog_title))
				.setMessage(R.string.root_dialog_message)
				.setPositiveButton(R.string.retry, new RootRetryListener(this))
				.setNegativeButton(R.string.cancel, new RootCancelListener(this))
				.setNeutralButton(R.string.help, new RootHelpListener(this));
		return dialogBuilder.create();
	}
}
