package com.dalvivex.rec.data.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.screen.rec.recorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastLoggerTest {

    private static final String RELOCATIONS = "WARNING: linker: screenrecord has text relocations";

    /** Log-level toast filter: none drops all, basic drops text relocations, all keeps all. */
    @Test
    public void filtersByLogLevelAndToastsOnlyWhatPasses() {
        Application app = RuntimeEnvironment.getApplication();
        ToastLogger none = new ToastLogger(app, app.getString(R.string.log_level_none));
        ToastLogger basic = new ToastLogger(app, app.getString(R.string.log_level_basic));
        ToastLogger all = new ToastLogger(app, app.getString(R.string.log_level_all));

        // filter() returns null for a line the level drops, and the line itself when kept.
        assertNull(none.filter("failed"));
        assertNull(basic.filter(RELOCATIONS));
        assertEquals("failed", basic.filter("failed"));
        assertEquals(RELOCATIONS, all.filter(RELOCATIONS));

        // Of these three writes, only "failed" through basic passes the filter.
        none.write("failed");
        basic.write(RELOCATIONS);
        basic.write("failed");
        // Toasts are shown through the main looper, so it must idle before counting them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("failed", ShadowToast.getTextOfLatestToast());
    }
}
