/*
 * Shows the recording settings form (size, bitrate, duration, audio and filename) and hands a
 * RecordConfig to the host activity through RecordConfigCallback.onRecord. The lifecycle sets the
 * order: the callback is taken in onAttach and fields are injected in onCreate. Views are bound,
 * filtered and filled from the current preset in onCreateView. Bus registration runs from onStart
 * to onStop, and during that time updateUi keeps the record button and isRecording in step. A
 * click sends a freshly built config when idle and the input is valid, or null while recording.
 */
package com.dalvivex.rec.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.doomonafireball.betterpickers.hmspicker.HmsPicker;
import com.doomonafireball.betterpickers.hmspicker.HmsView;
import com.doomonafireball.betterpickers.hmspicker.HmsPickerBuilder;
import com.doomonafireball.betterpickers.hmspicker.HmsPickerDialogFragment;
import com.screen.rec.recorder.R;
import com.dalvivex.rec.RecService;
import com.dalvivex.rec.data.dao.PresetDao;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.model.Resolution;
import com.dalvivex.rec.data.bus.RecordingStateEvent;
import com.dalvivex.rec.util.AppUtils;
import com.dalvivex.rec.di.Injector;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import java.util.Arrays;
import java.util.List;

public class RecFragment extends Fragment implements HmsPickerDialogFragment.HmsPickerDialogHandler {

    @BindView(R.id.widthEditText)
    EditText mWidthEditText;
    @BindView(R.id.heightEditText)
    EditText mHeightEditText;
    @BindView(R.id.audioCheckedTextView)
    CheckedTextView mAudioCheckedTextView;
    @BindView(R.id.bitrateEditText)
    EditText mBitrateEditText;
    @BindView(R.id.durationButton)
    Button mDurationButton;
    @BindView(R.id.filenameEditText)
    EditText mFilenameEditText;
    @BindView(R.id.recButton)
    Button mRecordButton;
    /**
     * Holds the width and height fields together so onCreateView can apply sizeFieldSetter to both
     * with one call.
     */
    @BindViews({R.id.widthEditText, R.id.heightEditText})
    List mSizeFields;

    /**
     * Recording length in seconds, shared by the picker dialog, the duration button text and
     * buildRecordConfig; 300 gives "00:05:00" until a preset or the picker replaces it.
     */
    private int durationSeconds = 300;
    /**
     * Refreshed by updateUi; onRecordButtonClick reads it to choose between sending a config and
     * sending null.
     */
    private boolean isRecording;
    private Unbinder unbinder;
    static final ButterKnife.Setter sizeFieldSetter = new HintSizeSetter();

    /**
     * These fields are filled by the activity component's inject call in onCreate, so they are
     * null before then.
     */
    Bus eventBus;
    RecordConfigCallback listener;
    StringPreference storageLocationPref;
    StringPreference fileDescriptorPref;
    BooleanPreference autoRotatePref;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement RecordConfigCallback; otherwise attach fails with a
            // ClassCastException naming the activity, with the original exception as its cause.
            listener = (RecordConfigCallback) activity;
        } catch (ClassCastException e) {
            throw (ClassCastException) new ClassCastException(activity.toString() +
                    " must implement RecordConfigCallback").initCause(e);
        }
    }

    @OnClick(R.id.sizeText)
    void onSizeClicked() {
        // Fills the size fields with the device's own resolution, as plain decimal numbers.
        final Resolution resolution = Resolution.getDeviceResolution(getActivity());
        mWidthEditText.setText(String.format("%d", resolution.getWidth()));
        mHeightEditText.setText(String.format("%d", resolution.getHeight()));
    }

    @OnClick(R.id.durationButton)
    void onDurationClick() {
        new HmsPickerBuilder().setFragmentManager(getFragmentManager())
                .setStyleResId(R.style.HmsPicker_Rec)
                .addHmsPickerDialogHandler(this)
                .show();
    }

    @Override
    public void onDialogHmsSet(final int reference, final int hours, final int minutes, final int seconds) {
        // Converts the picked time to seconds, e.g. 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
        setDurationSeconds(hours * 3600 + minutes * 60 + seconds);
    }

    @Override
    public void onDialogHmsViewCreated(View view) {
        String maxDurationText;
        int hours, minutesTens, minutesOnes, secondsTens, secondsOnes;

        // Splits the current duration into the picker's digits so the dialog opens on it; 3723 s
        // gives hours 1, minutes 2 (tens 0, ones 2) and seconds 3 (tens 0, ones 3).
        hours = durationSeconds / (3600);
        minutesTens = (durationSeconds % (3600) / 60) / 10;
        minutesOnes = (durationSeconds % (3600) / 60) % 10;
        secondsTens = (durationSeconds % 60) / 10;
        secondsOnes = (durationSeconds % 60) % 10;

        final HmsView hmsTextView = (HmsView) view.findViewById(R.id.hms_text);
        hmsTextView.setTime(hours, minutesTens, minutesOnes, secondsTens, secondsOnes);

        // The picker is limited to 1 through 3600 seconds, and the limit text shows the maximum as
        // "01:00:00".
        maxDurationText = getString(R.string.max_duration_format, formatDuration(3600));
        final HmsPicker hmsPicker = (HmsPicker) view.findViewById(R.id.hms_picker);
        hmsPicker.setMinTime(1);
        hmsPicker.setMaxTime(3600, maxDurationText);
    }

    @OnClick(R.id.audioCheckedTextView)
    void onAudioToggle(CheckedTextView checkedTextView) {
        checkedTextView.toggle();
    }

    @OnClick(R.id.recButton)
    void onRecordButtonClick() {
        // While recording, onRecord gets null, and the host reads that as a request to stop; the
        // fields are checked only when a recording is to start.
        RecordConfig config = null;
        if (isRecording || isInputValid()) {
            if (!isRecording) {
                config = buildRecordConfig();
            }
            listener.onRecord(config);
        }
    }

    @OnFocusChange(R.id.bitrateEditText)
    void onRightGravityEditTextFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            EditText editText = (EditText) view;
            // Moves the cursor to the end of the text when the bitrate field gains focus.
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run here, before onCreateView reads the preferences and onStart registers
        // with the bus.
        Injector.getActivityComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_main_table, container, false);
        // Field bindings are only usable after this call and until unbinder.unbind() runs.
        unbinder = ButterKnife.bind(this, view);

        // Bitrate entry is limited to whole values 1 through 100; buildRecordConfig multiplies the
        // value by 1,000,000 and applyConfig divides it back.
        mBitrateEditText.setFilters(new InputFilter[]{new RangeInputFilter(
                1,
                100,
                mBitrateEditText,
                String.format(getString(R.string.bitrate_filter), "bitrate", 1, 100))});

        // Filename characters are limited by Android's LoginFilter.UsernameFilterGeneric.
        mFilenameEditText.setFilters(new InputFilter[]{new LoginFilter.UsernameFilterGeneric()});

        // Applies sizeFieldSetter to both size fields with the value 0.8f.
        ButterKnife.apply(mSizeFields, sizeFieldSetter, .8f);
        // Fills the form once the views are bound, from the current preset or from builder
        // defaults when there is none.
        applyStoredConfig(PresetDao.getCurrent());
        return view;
    }

    /**
     * When auto-rotate is on, the entered size is fitted to the screen. An empty field is passed on
     * as -1 and comes back as an empty field.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (autoRotatePref.get()) {
            final String widthString = mWidthEditText.getText().toString();
            final String heightString = mHeightEditText.getText().toString();
            int width = TextUtils.isEmpty(widthString) ? -1 : Integer.parseInt(widthString);
            int height = TextUtils.isEmpty(heightString) ? -1 : Integer.parseInt(heightString);
            Resolution resolution = Resolution.of(width, height).fitToScreen(getActivity());
            width = resolution.getWidth();
            height = resolution.getHeight();
            mWidthEditText.setText(String.format("%s", width > -1 ? width : ""));
            mHeightEditText.setText(String.format("%s", height > -1 ? height : ""));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so RecordingStateEvent posts reach updateUi
        // only while started; the direct call with null sets the button from the service check
        // alone.
        eventBus.register(this);
        updateUi(null);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Clears the view bindings; the view fields must not be used after this until onCreateView
        // binds them again.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe
    public void updateUi(RecordingStateEvent msg) {
        // A null event maps to -1, which matches neither state below, so only the RecService check
        // can then mark a recording.
        int recorderState = msg == null ? -1 : msg.getValue();
        // State values 1 and 2, or a running RecService, count as recording; anything else shows
        // the start button.
        isRecording = recorderState == 1 ||
                recorderState == 2 ||
                AppUtils.isServiceRunning(getActivity(), RecService.class);
        if (isRecording) {
            mRecordButton.setText(R.string.stop);
            mRecordButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_stop_white_24dp, 0);
        } else {
            mRecordButton.setText(R.string.start);
            mRecordButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_record, 0);
        }
    }

    private void setDurationSeconds(final int seconds) {
        durationSeconds = seconds;
        mDurationButton.setText(formatDuration(durationSeconds));
    }

    /**
     * Formats seconds as two-digit hours, minutes and seconds joined by colons, e.g. 3723 gives
     * "01:02:03" and 300 gives "00:05:00"; hours above 99 take more digits.
     */
    private String formatDuration(final int duration) {
        int hours, minutes, seconds;
        hours = duration / (3600);
        minutes = duration % (3600) / 60;
        seconds = duration % 60;
        return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * Checks width, height and bitrate in that order; the first one that is empty or parses to 0
     * shows its own toast and makes the result false, so only one message appears per click.
     */
    public boolean isInputValid() {
        final List<Pair<String, String>> pairs = Arrays.asList(
                new Pair<>(mWidthEditText.getText().toString(), getString(R.string.toast_invalid_width)),
                new Pair<>(mHeightEditText.getText().toString(), getString(R.string.toast_invalid_height)),
                new Pair<>(mBitrateEditText.getText().toString(), getString(R.string.toast_invalid_bit_rate))
        );

        for (Pair<String, String> pair : pairs) {
            if (TextUtils.isEmpty(pair.first) || Integer.parseInt(pair.first) == 0) {
                Toast.makeText(getActivity(), pair.second, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    public RecordConfig buildRecordConfig() {
        // Expects the bitrate field to hold a number, which onRecordButtonClick ensures by calling
        // isInputValid first; a field value of 8 becomes 8,000,000 in the config.
        return RecordConfig.builder(getActivity(), storageLocationPref.get(), Uri.parse(fileDescriptorPref.get()))
                .setFilename(mFilenameEditText.getText().toString())
                .setResolution(getSelectedResolution())
                .setBitrate(Long.parseLong(mBitrateEditText.getText().toString()) * 1000000L)
                .setDuration(durationSeconds)
                .setAudioEnabled(mAudioCheckedTextView.isChecked())
                .build();
    }

    private Resolution getSelectedResolution() {
        Resolution resolution;
        // Uses the device resolution when either size field is empty or either value is 0;
        // otherwise the typed width and height are kept with the device's density.
        if (TextUtils.isEmpty(mWidthEditText.getText()) || TextUtils.isEmpty(mHeightEditText.getText())) {
            resolution = Resolution.getDeviceResolution(getActivity());
        } else {
            int width = Integer.parseInt(mWidthEditText.getText().toString());
            int height = Integer.parseInt(mHeightEditText.getText().toString());
            if (width != 0 && height != 0) {
                resolution = Resolution.create(width, height, Resolution.getDeviceResolution(getActivity()).getDensity());
            } else {
                resolution = Resolution.getDeviceResolution(getActivity());
            }
        }
        return resolution;
    }

    public void applyConfig(final RecordConfig config) {
        final Resolution resolution = config.getResolution();

        mWidthEditText.setText(String.format("%d", resolution.getWidth()));
        mHeightEditText.setText(String.format("%d", resolution.getHeight()));

        // Integer division drops the remainder, so a stored 8,500,000 shows as 8.
        mBitrateEditText.setText(String.valueOf(config.getBitrate() / 1000000L));

        setDurationSeconds(config.getDuration());

        mAudioCheckedTextView.setChecked(config.isAudioEnabled());
    }

    public void applyStoredConfig(PresetDao preset) {
        // Without a preset, the config comes from the builder with only the storage location and
        // file descriptor URI set, so the builder's defaults fill the form.
        if (preset == null) {
            applyConfig(RecordConfig.builder(getActivity(), storageLocationPref.get(), Uri.parse(fileDescriptorPref.get())).build());
        } else {
            applyConfig(RecordConfig.fromPreset(getActivity(), preset, storageLocationPref.get(), Uri.parse(fileDescriptorPref.get())));
        }
    }
}
