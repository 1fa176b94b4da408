/*
 * Calls RecFragment.onDurationClick for each click the debouncing base class lets through; the
 * clicked view is not passed on.
 */
package com.dalvivex.rec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DurationClickListener extends DebouncingOnClickListener {
    final RecFragmentBinding binding;
    final RecFragment fragment;

    DurationClickListener(RecFragmentBinding binding, RecFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onDurationClick();
    }
}
