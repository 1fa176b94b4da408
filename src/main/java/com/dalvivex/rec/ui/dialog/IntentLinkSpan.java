/*
 * Clickable text span that starts its stored Intent from its stored Context when tapped. It draws
 * in a color resource and without an underline.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.screen.rec.recorder.R;

class IntentLinkSpan extends ClickableSpan {
	Context context;
	Intent intent;

	public IntentLinkSpan(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void onClick(View widget) {
		context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Not calling super replaces the default link color and underline entirely.
		ds.setColor(ContextCompat.getColor(context, R.color.material_red_600));
		ds.setUnderlineText(false);
	}
}
