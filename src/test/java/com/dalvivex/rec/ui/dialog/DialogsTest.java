package com.dalvivex.rec.ui.dialog;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvivex.rec.ui.RecActivity;
import com.screen.rec.recorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private RecActivity activity;

    @Before
    public void openMainScreen() {
        // Each test starts from a newly set-up main screen.
        activity = Robolectric.buildActivity(RecActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** About from the main menu shows the version and the linked handle; OK dismisses it. */
    @Test
    public void aboutFromMenu() {
        shadowOf(activity).clickMenuItem(R.id.action_about);
        idle();
        DialogFragment about = (DialogFragment) activity.getFragmentManager().findFragmentByTag(AboutDialog.TAG);
        AlertDialog dialog = (AlertDialog) about.getDialog();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        String text = message.getText().toString();
        // The message must contain the version text exactly as asserted.
        assertTrue(text, text.contains("Version 1.8.4-1"));
        Spanned spanned = (Spanned) message.getText();
        // The handle is a clickable span, and clicking it starts a view intent for the profile
        // address.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals("@EXAMPLEDEV", text.substring(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])));
        links[0].onClick(message);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("http://www.twitter.com/exampledev"), profile.getData());

        // Dismissal removes the fragment on a later looper pass, hence the idle before the lookup.
        dialog.getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag(AboutDialog.TAG));
    }

    /** The new-preset dialog keeps Save disabled until a name is typed. */
    @Test
    public void addPresetEnablesSaveWhenTyped() {
        shadowOf(activity).clickMenuItem(R.id.action_new_preset);
        idle();
        DialogFragment add = (DialogFragment) activity.getFragmentManager().findFragmentByTag(AddPresetDialog.TAG);
        AlertDialog dialog = (AlertDialog) add.getDialog();
        // Save starts disabled while the name is empty. Typing any text enables it without idling.
        assertFalse(dialog.getButton(BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.preset_edittext)).setText("mine");
        assertTrue(dialog.getButton(BUTTON_POSITIVE).isEnabled());
    }
}
