/*
 * TextWatcher that ignores the before and during phases. It passes only the finished edit to
 * AddPresetDialog.onAfterTextChanged, which toggles the Save button.
 */
package com.dalvivex.rec.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class PresetTextWatcher implements TextWatcher {
	final PresetBinding binding;
	final AddPresetDialog dialog;

	PresetTextWatcher(PresetBinding binding, AddPresetDialog dialog) {
		this.binding = binding;
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		dialog.onAfterTextChanged(s);
	}
}
