/*
 * Binds AddPresetDialog's preset edit text: it finds the view, assigns it to the field and
 * attaches a watcher that forwards edits to onAfterTextChanged. unbind reverses each step and
 * clears target, so a second call throws.
 */
package com.dalvivex.rec.ui.dialog;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.screen.rec.recorder.R;

public class PresetBinding implements Unbinder {
    protected AddPresetDialog target;

    private View view;

    private TextWatcher textWatcher;

    protected PresetBinding(final AddPresetDialog target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.preset_edittext, "field 'mPresetEditText' and method 'onAfterTextChanged'");
        target.mPresetEditText = finder.castView(view, R.id.preset_edittext, "field 'mPresetEditText'");
        this.view = view;
        textWatcher = new PresetTextWatcher(this, target);
        ((TextView) view).addTextChangedListener(textWatcher);
    }

    @Override
    public void unbind() {
        AddPresetDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPresetEditText = null;

        ((TextView) view).removeTextChangedListener(textWatcher);
        textWatcher = null;
        view = null;

        this.target = null;
    }
}
