package com.dalvivex.rec.ui;

import static com.dalvivex.rec.ui.RecActivityTest.click;
import static com.dalvivex.rec.ui.RecActivityTest.fill;
import static com.dalvivex.rec.ui.RecActivityTest.form;
import static com.dalvivex.rec.ui.RecActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.doomonafireball.betterpickers.R.id;
import com.screen.rec.recorder.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Each press idles the looper, so the picker updates between keys.
     */
    private static void keys(View picker, int... keys) {
        for (int key : keys) {
            click(picker.findViewById(key));
        }
    }

    /** Size from the screen, file-name filter, audio toggle, 1 s–1 h duration picker (toasts: next tests). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void formTakesScreenSizeFiltersNameTogglesAudioAndPicksDuration() {
        RecActivity activity = RecActivityTest.start();
        RecFragment form = form(activity);
        fill(form, "", "", "8");
        click(activity.findViewById(R.id.sizeText));
        assertEquals("720", text(form.mWidthEditText));
        assertEquals("1280", text(form.mHeightEditText));

        // Spaces, slashes and question marks are dropped; letters, digits and dots stay: "my
        // clip/1?.x" becomes "myclip1.x".
        form.mFilenameEditText.getText().append("my clip/1?.x");
        assertEquals("myclip1.x", text(form.mFilenameEditText));

        boolean audio = form.mAudioCheckedTextView.isChecked();
        click(form.mAudioCheckedTextView);
        assertEquals(!audio, form.mAudioCheckedTextView.isChecked());

        click(form.mDurationButton);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("hms_dialog");
        View view = picker.getView();
        assertEquals("0:05:00", text((TextView) view.findViewById(id.hms_text)));
        // The digits 1,0,0,0,1 give 1:00:01, one second over the one-hour cap, so a toast shows
        // and nothing is set.
        keys(view, id.hms_key_1, id.hms_key_0, id.hms_key_0, id.hms_key_0, id.hms_key_1, id.hms_set_button);
        assertEquals(app.getString(R.string.max_duration_format, "01:00:00"), ShadowToast.getTextOfLatestToast());
        // Deleting every digit leaves zero, below the one-second minimum. The second toast shows,
        // and the button keeps 00:05:00.
        keys(view, id.hms_delete, id.hms_delete, id.hms_delete, id.hms_delete, id.hms_delete, id.hms_set_button);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("00:05:00", text(form.mDurationButton));
        // The digits 1,0,0,0 give 0:10:00, which is in range and accepted.
        keys(view, id.hms_key_1, id.hms_key_0, id.hms_key_0, id.hms_key_0, id.hms_set_button);
        assertEquals("00:10:00", text(form.mDurationButton));
    }

    /** Rule: the bitrate filter takes 1–100 and a cleared field, refuses the rest with an error cleared after 2 s. */
    @Test
    public void bitrateFilterKeepsOneToHundredAndShowsErrorForTwoSeconds() {
        EditText bitrate = form(RecActivityTest.start()).mBitrateEditText;
        bitrate.getText().clear();
        assertEquals("", text(bitrate));
        assertNull(bitrate.getError());

        // A lone 0 is refused, which leaves the field empty.
        bitrate.getText().append("0");
        assertEquals("", text(bitrate));
        assertEquals("The bitrate must be between 1 and 100", bitrate.getError().toString());
        // The error is still shown at 1999 ms and gone at exactly 2000 ms.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals("The bitrate must be between 1 and 100", bitrate.getError().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertNull(bitrate.getError());

        // 100 is accepted. Appending 0 would make 1000, which is refused, so the text stays 100.
        bitrate.getText().append("100");
        bitrate.getText().append("0");
        assertEquals("100", text(bitrate));
        assertTrue(bitrate.getError() != null);
        // Deleting down to 10 is a valid edit and clears the error at once.
        bitrate.getText().delete(2, 3);
        assertEquals("10", text(bitrate));
        assertNull(bitrate.getError());
    }

    /** Rule: width, height, bitrate are checked in that order; an empty or zero field shows only its own toast. */
    @Test
    public void invalidFieldShowsFirstFailureToastOnlyAndRecordsNothing() {
        RecActivity activity = RecActivityTest.start();
        RecFragment form = form(activity);
        // Each case fails one field later than the last: empty width, zero height, empty bitrate.
        String[][] cases = {{"", "", ""}, {"720", "0", ""}, {"720", "1280", ""}};
        int[] toasts = {R.string.toast_invalid_width, R.string.toast_invalid_height, R.string.toast_invalid_bit_rate};
        for (int i = 0; i < cases.length; i++) {
            fill(form, cases[i][0], cases[i][1], cases[i][2]);
            click(form.mRecordButton);
            // One toast per click: only the first failing field reports.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals(app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /** Rule: with auto-rotate on, a portrait size is turned on a landscape screen at resume; an empty side stays empty. */
    @Test
    @Config(qualifiers = "land")
    public void sizeIsFittedToLandscapeScreenAndEmptySideKept() {
        ActivityController<RecActivity> controller = Robolectric.buildActivity(RecActivity.class).setup();
        idle();
        RecFragment form = form(controller.get());
        fill(form, "720", "1280", "8");
        // The fit runs on resume: 720×1280 becomes 1280×720 on this landscape screen.
        controller.pause().resume();
        assertEquals("1280", text(form.mWidthEditText));
        assertEquals("720", text(form.mHeightEditText));

        // With height empty, no swap happens.
        fill(form, "480", "", "8");
        controller.pause().resume();
        assertEquals("480", text(form.mWidthEditText));
        assertEquals("", text(form.mHeightEditText));
    }
}
