/*
 * Callbacks the host activity implements for the preset dialog's Save and Cancel buttons.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.DialogFragment;

public interface PresetDialogListener {

	void onPresetSaved(DialogFragment dialog);

	void onPresetCancelled(DialogFragment dialog);
}
