package com.dalvivex.rec.ui;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Rejects any typed edit that would make the whole field fall outside min to max. min and max may be
 * given in either order. The error is shown for 2 seconds.
 */
public class RangeInputFilter implements InputFilter {
    private final int min, max;
    final EditText editText;
    private final String errorMessage;
    private final Handler handler = new Handler();

    public RangeInputFilter(int min, int max, EditText editText, String errorMessage) {
        this.min = min;
        this.max = max;
        this.editText = editText;
        this.errorMessage = errorMessage;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        try {
            String destString = dest.toString();
            String beforeDest = destString.substring(0, dstart);
            String afterDest = destString.substring(dend, destString.length());
            // Builds the text as it would look after the edit. An empty field fails to parse and
            // counts as outside the range.
            int tempExpectedNumber = Integer.parseInt(beforeDest + source.toString() + afterDest);
            if (isInRange(min, max, tempExpectedNumber)) {
                showError(false);
                return null;
            }
        } catch (NumberFormatException nfe) {
            /* Ignore number format exception caused by empty string. */
        }
        // A deletion has an empty source, so returning "" lets it through, and no error is shown.
        if (!TextUtils.isEmpty(source)) {
            showError(true);
        }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    private void showError(boolean invalid) {
        if (!TextUtils.isEmpty(errorMessage)) {
            // Clears any pending clear-task and the current error, so a new error gets a full 2
            // seconds.
            handler.removeCallbacksAndMessages(null); //to cancel existing callbacks.
            editText.setError(null);
            if (invalid) {
                editText.setError(errorMessage, null);
                handler.postDelayed(new ClearErrorRunnable(this), 2000);
            }
        }
    }
}
