package com.dalvivex.rec.ui.presets;

import java.util.List;

/**
 * Callback for a preset picked from the list and for the presets checked for deletion.
 */
public interface DataListener {
	void onPresetSelected(int id);

	void onDeletePresets(List ids);
}
