/*
 * Shows the pro message under an app-name-plus-pro title and forwards Now and Later to the host
 * activity, which must implement ProDialogListener. onAttach sets that listener before any button
 * can be tapped. Dismissing with the back key reaches neither callback.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.screen.rec.recorder.R;

public class ProDialog extends DialogFragment {

	public static final String TAG = ProDialog.class.getName();

	/**
	 * Set in onAttach and read by ProNowListener and ProLaterListener.
	 */
	ProDialogListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (ProDialogListener) activity;
		} catch (ClassCastException e) {
			throw (ClassCastException) new ClassCastException(activity.toString()
					+ " must implement ProDialogListener").initCause(e);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setTitle(getString(R.string.app_name) + " " + getString(R.string.pro))
				.setMessage(R.string.pro_message)
				.setPositiveButton(R.string.now, new ProNowListener(this))
				.setNegativeButton(R.string.later, new ProLaterListener(this));
		return dialogBuilder.create();
	}

}
