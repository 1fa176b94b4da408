package com.dalvivex.rec.util;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_SETTINGS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.dalvivex.rec.data.model.RecordConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /**
     * JUnit builds a new instance for each test, so these fields are fresh every time.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final PermissionHelper helper = new PermissionHelper(activity);

    private RecordConfig config(boolean audio) {
        return RecordConfig.builder(activity, "/sdcard", Uri.parse("file:///sdcard/Rec")).setAudioEnabled(audio).build();
    }

    /** The list: audio first when recording sound, then write-settings when asked, storage always last. */
    @Test
    public void buildPermissionList() {
        // The order is part of the assertion: audio, then write settings, then storage last.
        assertEquals(Arrays.asList(RECORD_AUDIO, WRITE_SETTINGS, WRITE_EXTERNAL_STORAGE),
                helper.buildPermissionList(config(true), true));
        assertEquals(Collections.singletonList(WRITE_EXTERNAL_STORAGE),
                helper.buildPermissionList(config(false), false));
    }

    /** Only the permissions not yet granted are requested (code 0); nothing is asked when all are granted. */
    @Test
    public void requestPermissionsSkipsGranted() {
        shadowOf(activity.getApplication()).grantPermissions(RECORD_AUDIO);
        List<String> permissions = new ArrayList<>(Arrays.asList(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE));
        // The list is trimmed in place, so afterwards it holds exactly what was requested.
        helper.requestPermissions(permissions);
        assertEquals(Collections.singletonList(WRITE_EXTERNAL_STORAGE), permissions);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Results come back under request code 0.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);

        // This activity shares the application above, where RECORD_AUDIO was already granted, so
        // after this grant both permissions are held and nothing is requested.
        Activity granted = Robolectric.setupActivity(Activity.class);
        shadowOf(granted.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        new PermissionHelper(granted).requestPermissions(new ArrayList<>(Arrays.asList(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE)));
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
