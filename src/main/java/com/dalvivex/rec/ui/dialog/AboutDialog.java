package com.dalvivex.rec.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.RecApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AboutDialog extends DialogFragment {

	public static final String TAG = AboutDialog.class.getName();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// An empty string drops the pro label from the message when the app is not pro.
		String pro = ((RecApp) getActivity().getApplication()).isPro() ? getString(R.string.pro) : "";
		String copyright = getString(R.string.copyright);
		Spanned message = Html.fromHtml(getString(R.string.about_message, pro,
				"1.8.4-1", copyright));
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/exampledev"));
		IntentLinkSpan profileLink = new IntentLinkSpan(getActivity(), intent);
		SpannableString formatted = new SpannableString(message);
		formatted = applySpan(formatted, "@EXAMPLEDEV", profileLink);
		formatted = applySpan(formatted, copyright, new RelativeSizeSpan(0.8F));
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setTitle(getString(R.string.action_about))
				.setMessage(formatted)
				.setPositiveButton(R.string.okay, new DismissListener(this));
		return dialogBuilder.create();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The message view exists only once the dialog is shown, so this lookup cannot move into
		// onCreateDialog.
		TextView message = (TextView) getDialog().findViewById(android.R.id.message);
		// Without LinkMovementMethod, taps on the ClickableSpan are never dispatched and the link
		// does nothing.
		message.setMovementMethod(LinkMovementMethod.getInstance());
	}

	// Sets the style on every match of the pattern in the text.
	private SpannableString applySpan(SpannableString spannable, String regex,
	                                  CharacterStyle span) {
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(spannable);
		// Spans go onto a mutable builder, and the result is wrapped in a new SpannableString
		// before it is returned.
		SpannableStringBuilder workingSpannable = new SpannableStringBuilder(spannable);
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			workingSpannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return new SpannableString(workingSpannable);
	}
}
