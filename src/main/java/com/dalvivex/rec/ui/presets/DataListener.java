package com.dalvivex.rec.ui.presets;

import java.util.List;

/**
 * Callback for loaded items and for periodic size updates.
 */
public interface DataListener {
	void onItemsLoaded(List items);

	void onTick(long size);
}
