/*
 * Passes every focus gain and loss on the bitrate field, with the view and its new focus state,
 * straight to RecFragment.onRightGravityEditTextFocusChanged; nothing is debounced here.
 */
package com.dalvivex.rec.ui;

import android.view.View;

class BitrateFocusListener implements View.OnFocusChangeListener {
    final RecFragmentBinding binding;
    final RecFragment fragment;

    BitrateFocusListener(RecFragmentBinding binding, RecFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.fragment.onRightGravityEditTextFocusChanged(view, hasFocus);
    }
}
