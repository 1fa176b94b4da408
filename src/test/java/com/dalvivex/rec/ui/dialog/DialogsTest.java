package com.dalvivex.rec.ui.dialog;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvivex.rec.ui.RecActivity;
import com.screen.rec.recorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private RecActivity activity;

    @Before
    public void openMainScreen() {
        activity = Robolectric.buildActivity(RecActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog show(DialogFragment fragment) {
        fragment.show(activity.getFragmentManager(), "test");
        idle();
        return (AlertDialog) fragment.getDialog();
    }

    private String[] texts(AlertDialog dialog) {
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        Button[] buttons = {dialog.getButton(BUTTON_POSITIVE), dialog.getButton(BUTTON_NEGATIVE),
                dialog.getButton(BUTTON_NEUTRAL)};
        String[] texts = new String[4];
        texts[0] = message.getText().toString();
        for (int i = 0; i < 3; i++) {
            texts[i + 1] = buttons[i].getVisibility() == View.VISIBLE ? buttons[i].getText().toString() : null;
        }
        return texts;
    }

    private String s(int id, Object... args) {
        return activity.getString(id, args);
    }

    /** Job 9: About from the main menu shows the version and the linked handle; OK dismisses it. */
    @Test
    public void aboutFromMenu() {
        shadowOf(activity).clickMenuItem(R.id.action_about);
        idle();
        DialogFragment about = (DialogFragment) activity.getFragmentManager().findFragmentByTag(AboutDialog.TAG);
        AlertDialog dialog = (AlertDialog) about.getDialog();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        String text = message.getText().toString();
        assertTrue(text, text.contains("Version 1.8.4-1"));
        Spanned spanned = (Spanned) message.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals("@EXAMPLEDEV", text.substring(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])));
        links[0].onClick(message);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("http://www.twitter.com/exampledev"), profile.getData());

        dialog.getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag(AboutDialog.TAG));
    }

    /** Issue 9: each dialog opens with its texts and buttons; the pro offer's buttons reach the host. */
    @Test
    public void dialogsOpenWithTheirResources() {
        assertArrayEquals(new String[]{s(R.string.root_dialog_message), s(R.string.retry), s(R.string.cancel),
                s(R.string.help)}, texts(show(new DiscardDialog())));
        assertArrayEquals(new String[]{s(R.string.enoent_message), s(R.string.okay), s(R.string.action_settings),
                s(R.string.supersu)}, texts(show(new EnoentDialog())));
        assertArrayEquals(new String[]{s(R.string.iab_error_message), s(R.string.okay), null, null},
                texts(show(new IabErrorDialog())));
        assertArrayEquals(new String[]{"clip already exists. Replace it?", s(R.string.replace), s(R.string.cancel),
                null}, texts(show(OverwriteDialog.newInstance("clip"))));
        assertArrayEquals(new String[]{s(R.string.root_help_content), s(R.string.okay), null, null},
                texts(show(new RootHelpDialog())));
        assertArrayEquals(new String[]{s(R.string.show_touches_message), s(R.string.okay), null,
                s(R.string.action_settings)}, texts(show(ShowTouchesDialog.newInstance())));

        ProDialog pro = new ProDialog();
        AlertDialog offer = show(pro);
        assertArrayEquals(new String[]{s(R.string.pro_message), s(R.string.now), s(R.string.later), null},
                texts(offer));
        offer.getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(s(R.string.toast_iab_purchase_failure, "Billing unavailable"), ShadowToast.getTextOfLatestToast());
        offer.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(pro.isAdded());
    }

    /** Issue 9: the new-preset dialog keeps Save disabled until a name is typed. */
    @Test
    public void addPresetEnablesSaveWhenTyped() {
        shadowOf(activity).clickMenuItem(R.id.action_new_preset);
        idle();
        DialogFragment add = (DialogFragment) activity.getFragmentManager().findFragmentByTag(AddPresetDialog.TAG);
        AlertDialog dialog = (AlertDialog) add.getDialog();
        assertFalse(dialog.getButton(BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.preset_edittext)).setText("mine");
        assertTrue(dialog.getButton(BUTTON_POSITIVE).isEnabled());
    }

    /** Issue 9 / job 2: the duration picker shows typed digits, refuses more than the max and hands back a time in range. */
    @Test
    public void durationPicker() {
        activity.findViewById(R.id.durationButton).performClick();
        idle();
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("hms_dialog");
        View view = picker.getView();
        TextView time = (TextView) view.findViewById(R.id.hms_text);
        assertEquals("0:05:00", time.getText().toString());

        for (int i = 0; i < 5; i++) {
            view.findViewById(R.id.hms_key_9).performClick();
        }
        assertEquals("9:99:99", time.getText().toString());
        view.findViewById(R.id.hms_set_button).performClick();
        idle();
        assertEquals(s(R.string.max_duration_format, "01:00:00"), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isAdded());

        for (int i = 0; i < 5; i++) {
            view.findViewById(R.id.hms_delete).performClick();
        }
        for (int key : new int[]{R.id.hms_key_1, R.id.hms_key_0, R.id.hms_key_0, R.id.hms_key_0}) {
            view.findViewById(key).performClick();
        }
        view.findViewById(R.id.hms_set_button).performClick();
        idle();
        assertFalse(picker.isAdded());
        assertEquals("00:10:00", ((Button) activity.findViewById(R.id.durationButton)).getText().toString());
    }
}
