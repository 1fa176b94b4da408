/*
 * Calls RecFragment.onRecordButtonClick for each record button click the debouncing base class
 * accepts; the view itself is not forwarded.
 */
package com.dalvivex.rec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordClickListener extends DebouncingOnClickListener {
    final RecFragmentBinding binding;
    final RecFragment fragment;

    RecordClickListener(RecFragmentBinding binding, RecFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onRecordButtonClick();
    }
}
