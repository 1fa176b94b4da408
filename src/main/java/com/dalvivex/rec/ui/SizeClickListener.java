/*
 * Calls RecFragment.onSizeClicked for each accepted click on the size text; RecFragmentBinding
 * wires this listener without storing the view in a fragment field.
 */
package com.dalvivex.rec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SizeClickListener extends DebouncingOnClickListener {
    final RecFragmentBinding binding;
    final RecFragment fragment;

    SizeClickListener(RecFragmentBinding binding, RecFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onSizeClicked();
    }
}
