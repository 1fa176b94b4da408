/*
 * Rewraps an EditText's current hint in a RelativeSizeSpan covering the whole text, so only the
 * hint's size changes; for example, a value of 0.75 draws the hint at three quarters of the normal
 * text size.
 */
package com.dalvivex.rec.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.EditText;

import butterknife.ButterKnife;

/**
 * A {@link butterknife.ButterKnife.Setter} that applies a relative size to an {@link EditText}'s hint.
 */
final class HintSizeSetter implements ButterKnife.Setter<EditText, Float> {
    @Override
    public void set(EditText editText, Float value, int index) {
        // toString drops any spans already on the hint, so repeated calls replace the scale
        // instead of compounding it.
        String hint = editText.getHint().toString();
        SpannableString sString = new SpannableString(hint);
        sString.setSpan(new RelativeSizeSpan(value), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(sString);
    }
}
