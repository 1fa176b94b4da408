/*
 * Forwards accepted clicks on the audio view to RecFragment.onAudioToggle as a CheckedTextView;
 * the debouncing base class filters out rapid repeat clicks before doClick runs.
 */
package com.dalvivex.rec.ui;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

class AudioToggleListener extends DebouncingOnClickListener {
    final RecFragmentBinding binding;
    final RecFragment fragment;
    final Finder finder;

    AudioToggleListener(RecFragmentBinding binding, RecFragment fragment, Finder finder) {
        this.binding = binding;
        this.fragment = fragment;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // castParam's strings only label the method and parameter positions for the error raised
        // when the clicked view is not a CheckedTextView.
        this.fragment.onAudioToggle((CheckedTextView) finder.castParam(view, "doClick", 0, "onAudioToggle", 0));
    }
}
