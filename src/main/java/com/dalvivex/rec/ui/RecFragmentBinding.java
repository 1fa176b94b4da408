/*
 * Looks up each view of a RecFragment's layout through a Finder, stores the views in the
 * fragment's fields and attaches listeners that forward clicks and focus changes to fragment
 * methods. The constructor does all of the binding at once. unbind later reverses it by nulling
 * the fragment's fields and detaching each listener it set. Views that get a listener are also
 * held here, so unbind can still reach them after the fragment's fields are cleared.
 */
package com.dalvivex.rec.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.screen.rec.recorder.R;

/**
 * Binds the views of the {@link RecFragment} and routes their events to its callbacks.
 */
public class RecFragmentBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null once unbind has run, which is how a second unbind
     * is detected.
     */
    protected RecFragment target;

    /**
     * These are the views that received a listener, kept so that unbind can remove exactly those
     * listeners.
     */
    private View recordButtonView;
    private View bitrateEditTextView;
    private View durationButtonView;
    private View audioCheckedView;
    private View sizeTextView;

    protected RecFragmentBinding(RecFragment target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the source; the quoted text only names
        // the field and method for that failure message.
        view = finder.findRequiredView(source, R.id.recButton, "field 'mRecordButton' and method 'onRecordButtonClick'");
        target.mRecordButton = finder.castView(view, R.id.recButton, "field 'mRecordButton'");
        this.recordButtonView = view;
        view.setOnClickListener(new RecordClickListener(this, target));

        target.mWidthEditText = finder.findRequiredViewAsType(source, R.id.widthEditText, "field 'mWidthEditText'" ,EditText.class);
        target.mHeightEditText = finder.findRequiredViewAsType(source, R.id.heightEditText, "field 'mHeightEditText'" ,EditText.class);

        view = finder.findRequiredView(source, R.id.bitrateEditText, "field 'mBitrateEditText' and method 'onRightGravityEditTextFocusChanged'");
        target.mBitrateEditText = finder.castView(view, R.id.bitrateEditText, "field 'mBitrateEditText'" );
        this.bitrateEditTextView = view;
        view.setOnFocusChangeListener(new BitrateFocusListener(this, target));

        view = finder.findRequiredView(source, R.id.durationButton, "field 'mDurationButton' and method 'onDurationClick'");
        target.mDurationButton = finder.castView(view, R.id.durationButton, "field 'mDurationButton'" );
        this.durationButtonView = view;
        view.setOnClickListener(new DurationClickListener(this, target));

        view = finder.findRequiredView(source, R.id.audioCheckedTextView, "field 'mAudioCheckedTextView' and method 'onAudioToggle'");
        target.mAudioCheckedTextView = finder.castView(view, R.id.audioCheckedTextView, "field 'mAudioCheckedTextView'" );
        this.audioCheckedView = view;
        view.setOnClickListener(new AudioToggleListener(this, target, finder));

        target.mFilenameEditText = finder.findRequiredViewAsType(source, R.id.filenameEditText, "field 'mFilenameEditText'" ,EditText.class);

        // The size text only gets a click listener; no fragment field holds it.
        view = finder.findRequiredView(source, R.id.sizeText, "method 'onSizeClicked'");
        this.sizeTextView = view;
        view.setOnClickListener(new SizeClickListener(this, target));

        // The width and height fields are looked up again and grouped, so mSizeFields holds the
        // same two views as mWidthEditText and mHeightEditText, in that order.
        target.mSizeFields = Utils.listOf(new EditText[]{(EditText)finder.findRequiredView(source, R.id.widthEditText, "field 'mSizeFields'"), (EditText)finder.findRequiredView(source, R.id.heightEditText, "field 'mSizeFields'")});
    }

    @Override
    public void unbind() {
        RecFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRecordButton = null;
        target.mWidthEditText = null;
        target.mHeightEditText = null;
        target.mBitrateEditText = null;
        target.mDurationButton = null;
        target.mAudioCheckedTextView = null;
        target.mFilenameEditText = null;
        target.mSizeFields = null;

        // Removing the listeners means the views no longer reach the binding and fragment through
        // them.
        this.recordButtonView.setOnClickListener(null);
        this.recordButtonView = null;
        this.bitrateEditTextView.setOnFocusChangeListener(null);
        this.bitrateEditTextView = null;
        this.durationButtonView.setOnClickListener(null);
        this.durationButtonView = null;
        this.audioCheckedView.setOnClickListener(null);
        this.audioCheckedView = null;
        this.sizeTextView.setOnClickListener(null);
        this.sizeTextView = null;

        // This is cleared last, so the guard above trips on any later call.
        this.target = null;
    }
}
