package com.dalvivex.rec.ui.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.os.Message;

import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.dialog.RootDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QueuedHandlerTest {

    /**
     * Posted messages reach the handler only once the main looper is idled, so each step decides
     * exactly what the handler has seen before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Messages that arrive while paused are kept (unless refused) and handled in order on resume. */
    @Test
    public void pausedMessagesRunInOrderOnResume() {
        final List<Integer> handled = new ArrayList<>();
        QueuedHandler handler = new QueuedHandler() {
            // Refuses what 0, so of the sent 3, 0, 1, 2 only 3, 1 and 2 should be kept.
            @Override protected boolean shouldQueue(Message msg) {
                return msg.what != 0;
            }

            @Override protected void process(Message msg) {
                handled.add(msg.what);
            }
        };
        handler.pause();
        for (int what : new int[]{3, 0, 1, 2}) {
            handler.sendEmptyMessage(what);
        }
        idle();
        // While paused, nothing reaches process even though the looper has run.
        assertTrue(handled.isEmpty());

        handler.resume();
        idle();
        // Kept messages run in the order sent, and the refused 0 is dropped rather than run late.
        assertEquals(Arrays.asList(3, 1, 2), handled);
    }

    /** The dialog asked for while the main screen is paused shows once after it resumes. */
    @Test
    public void dialogHandlerShowsOnceAfterResume() {
        ActivityController<RecActivity> c = Robolectric.buildActivity(RecActivity.class).setup();
        RecActivity activity = c.get();
        c.pause();
        // Two requests arrive while paused, yet only one dialog should appear after resume.
        c.newIntent(RecActivity.createRootIntent(activity));
        c.newIntent(RecActivity.createRootIntent(activity));
        idle();
        assertEquals(0, rootDialogs(activity));

        c.resume();
        idle();
        assertEquals(1, rootDialogs(activity));
    }

    private static int rootDialogs(RecActivity activity) {
        int count = 0;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof RootDialog) {
                count++;
            }
        }
        return count;
    }
}
