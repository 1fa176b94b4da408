/*
 * Asks for a new preset name and reports Save or Cancel to the host activity, which must implement
 * PresetDialogListener. onCreateDialog inflates the layout and binds the edit text. When the
 * dialog shows, the positive button is fetched and disabled, and each later edit enables it only
 * while the field is non-empty. The keyboard opens with the dialog and is hidden before either
 * callback or on cancel. Bindings are released in onDestroyView.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.screen.rec.recorder.R;

public class AddPresetDialog extends DialogFragment {

	public static final String TAG = AddPresetDialog.class.getName();

	@BindView(R.id.preset_edittext)
	EditText mPresetEditText;

	/**
	 * Set in onAttach from the host activity and called by the Save and Cancel button listeners.
	 */
	PresetDialogListener listener;

	/**
	 * Null until the dialog is shown, when PositiveButtonEnabler sets it.
	 */
	View positiveButton;

	private Unbinder unbinder;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (PresetDialogListener) activity;
		} catch (ClassCastException e) {
			// initCause keeps the original cast failure as the cause behind the clearer message.
			throw (ClassCastException) new ClassCastException(activity.toString()
					+ " must implement PresetDialogListener").initCause(e);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.add_preset, null);
		dialogBuilder.setTitle(R.string.new_preset)
				.setView(contentView)
				.setPositiveButton(R.string.save, new SavePresetListener(this))
				.setNegativeButton(R.string.cancel, new CancelPresetListener(this));
		AlertDialog alertDialog = dialogBuilder.create();
		unbinder = ButterKnife.bind(this, contentView);
		// Buttons exist only after show, so disabling Save is deferred to the show callback.
		alertDialog.setOnShowListener(new PositiveButtonEnabler(this, alertDialog));
		// let the soft keyboard show as soon as the dialog opens
		alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		return alertDialog;
	}

	@Override
	public void onDestroyView() {
		// Removes the text watcher and clears mPresetEditText; a second unbind would throw.
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A back key or outside touch ends here; only the Cancel button calls onPresetCancelled.
		hideKeyboard();
		super.onCancel(dialog);
	}

	final void hideKeyboard() {
		((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(mPresetEditText.getWindowToken(), 0);
	}

	@OnTextChanged(value = R.id.preset_edittext, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void onAfterTextChanged(Editable editable) {
		// Text can change before show, while the button is still unknown. Typing "a" enables Save,
		// and deleting back to "" disables it again.
		if (positiveButton != null) {
			if (TextUtils.isEmpty(editable)) {
				positiveButton.setEnabled(false);
			} else {
				positiveButton.setEnabled(true);
			}
		}
	}
}
