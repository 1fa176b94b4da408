/*
 * Asks whether to replace an existing file, naming it in the message, and forwards the choice to
 * the host activity, which must implement OverwriteDialogListener. Create it with newInstance so
 * the filename travels in the arguments bundle. onCreate reads the name back before onCreateDialog
 * formats it into the message.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.screen.rec.recorder.R;

public class OverwriteDialog extends DialogFragment {

	public static final String TAG = OverwriteDialog.class.getName();

	OverwriteDialogListener listener;
	private String filename;

	public static OverwriteDialog newInstance(String filename) {
		OverwriteDialog dialog = new OverwriteDialog();
		Bundle args = new Bundle();
		// The FragmentManager keeps arguments across recreation, unlike a plain field, so the name
		// survives a rotation.
		args.putString("filename", filename);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (OverwriteDialogListener) activity;
		} catch (ClassCastException e) {
			throw (ClassCastException) new ClassCastException(activity.toString()
					+ " must implement OverwriteDialogListener").initCause(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without the key, filename stays null when the message is formatted.
		if (args != null && args.containsKey("filename")) {
			filename = args.getString("filename");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setTitle(R.string.exists_title)
				.setMessage(getString(R.string.exists_message, filename))
				.setPositiveButton(R.string.replace, new OverwriteConfirmListener(this))
				.setNegativeButton(R.string.cancel, new OverwriteCancelListener(this));
		return dialogBuilder.create();
	}
}
