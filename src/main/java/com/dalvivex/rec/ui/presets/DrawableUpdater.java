/*
 * Runnable that applies four compound drawables to a TextView in start, top, end, bottom order,
 * each sized to its intrinsic bounds.
 */
package com.dalvivex.rec.ui.presets;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

class DrawableUpdater implements Runnable {
	final PresetMultiChoiceListener host;
	final TextView textView;
	final Drawable[] drawables;

	DrawableUpdater(PresetMultiChoiceListener host, TextView textView,
	                Drawable[] drawables) {
		this.host = host;
		this.textView = textView;
		this.drawables = drawables;
	}

	@Override
	public void run() {
		// The array needs at least four entries, and a null entry leaves that side without a
		// drawable.
		textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
				drawables[0], drawables[1], drawables[2], drawables[3]);
	}
}
