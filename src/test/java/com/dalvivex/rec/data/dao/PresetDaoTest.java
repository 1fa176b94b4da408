package com.dalvivex.rec.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.model.Resolution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresetDaoTest {

    /**
     * The presets differ only in bitrate.
     */
    private static RecordConfig config(long bitrate) {
        return RecordConfig.builder(RuntimeEnvironment.getApplication(), "/sdcard", Uri.parse("file:///sdcard/Rec"))
                .setResolution(Resolution.create(720, 1280, 320)).setBitrate(bitrate).setDuration(90)
                .setAudioEnabled(true).build();
    }

    /** PresetDao.star(id) stars one and unstars the rest; getCurrent is the starred one or null. */
    @Test
    public void starRules() {
        PresetDao a = PresetDao.create("a", config(1000000L));
        PresetDao b = PresetDao.create("b", config(2000000L));
        // Nothing is starred yet, so there is no current preset.
        assertNull(PresetDao.getCurrent());

        PresetDao.star(a.getId());
        assertTrue(PresetDao.isStarred(a.getId()));
        assertEquals(a.getId(), PresetDao.getCurrent().getId());

        // Starring b unstars a, so at most one preset is starred.
        PresetDao.star(b.getId());
        assertFalse(PresetDao.isStarred(a.getId()));
        assertEquals(b.getId(), PresetDao.getCurrent().getId());
    }
}
