package com.dalvivex.rec.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListFragment;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.view.menu.MenuView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.model.Resolution;
import com.dalvivex.rec.ui.RecActivity;
import com.screen.rec.recorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PresetDaoTest {

    private static RecordConfig config(long bitrate) {
        return RecordConfig.builder(RuntimeEnvironment.getApplication(), "/sdcard", Uri.parse("file:///sdcard/Rec"))
                .setResolution(Resolution.create(720, 1280, 320)).setBitrate(bitrate).setDuration(90)
                .setAudioEnabled(true).build();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, int itemId) {
        if (view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData().getItemId() == itemId) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Job 6: the list puts the default preset first, and deleting every row through it keeps the default. */
    @Test
    public void listShowsDefaultFirstAndKeepsItOnDeleteAll() {
        PresetDao a = PresetDao.create("a", config(1000000L));
        PresetDao b = PresetDao.create("b", config(2000000L));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RecActivity activity = Robolectric.buildActivity(RecActivity.class).setup().get();
        idle();
        ListView list = ((ListFragment) activity.getFragmentManager()
                .findFragmentById(R.id.list_fragment_container)).getListView();
        assertEquals(3, list.getChildCount());
        assertEquals("Default", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("a", ((TextView) list.getChildAt(1)).getText().toString());
        long defaultId = PresetDao.getDefault().getId();

        for (int i = 0; i < 3; i++) {
            list.setItemChecked(i, true);
        }
        idle();
        find(activity.getWindow().getDecorView(), R.id.menu_delete_preset).performClick();
        idle();

        assertNull(PresetDao.load(PresetDao.class, a.getId()));
        assertNull(PresetDao.load(PresetDao.class, b.getId()));
        assertNotNull(PresetDao.load(PresetDao.class, defaultId));
        assertEquals(1, list.getChildCount());
    }

    /** Job 6: star(id) stars one and unstars the rest; getCurrent is the starred one or null. */
    @Test
    public void starRules() {
        PresetDao a = PresetDao.create("a", config(1000000L));
        PresetDao b = PresetDao.create("b", config(2000000L));
        assertNull(PresetDao.getCurrent());

        PresetDao.star(a.getId());
        assertTrue(PresetDao.isStarred(a.getId()));
        assertEquals(a.getId(), PresetDao.getCurrent().getId());

        PresetDao.star(b.getId());
        assertFalse(PresetDao.isStarred(a.getId()));
        assertEquals(b.getId(), PresetDao.getCurrent().getId());
    }

    /** Job 6: a saved preset loads back into the same recording values. */
    @Test
    public void createLoadRoundTrip() {
        RecordConfig saved = config(8000000L);
        long id = PresetDao.create("mine", saved).getId();
        PresetDao loaded = PresetDao.load(PresetDao.class, id);
        assertEquals("mine", loaded.displayName);
        RecordConfig back = RecordConfig.fromPreset(RuntimeEnvironment.getApplication(), loaded, "/sdcard",
                Uri.parse("file:///sdcard/Rec"));
        assertEquals("720x1280", back.getResolution().getSizeString());
        assertEquals(320, back.getResolution().getDensity());
        assertEquals(8000000L, back.getBitrate());
        assertEquals(90, back.getDuration());
        assertTrue(back.isAudioEnabled());
    }
}
