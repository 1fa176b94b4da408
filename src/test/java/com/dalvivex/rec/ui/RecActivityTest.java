package com.dalvivex.rec.ui;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.RecService;
import com.dalvivex.rec.data.dao.PresetDao;
import com.dalvivex.rec.data.log.NullLogTree;
import com.dalvivex.rec.data.log.RemoteLogTree;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.bus.SuResultEvent;
import com.dalvivex.rec.data.bus.StopRecordingEvent;
import com.dalvivex.rec.data.bus.RecordingStateEvent;
import com.dalvivex.rec.ui.dialog.AddPresetDialog;
import com.dalvivex.rec.ui.dialog.RootDialog;
import com.dalvivex.rec.ui.dialog.OverwriteDialog;
import com.dalvivex.rec.ui.dialog.RootHelpDialog;
import com.dalvivex.rec.ui.presets.PresetListFragment;
import com.screen.rec.recorder.R;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class RecActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runLoadersInline() {
        // Runs every AsyncTask on the calling thread, so drawer data loaded in the background is
        // ready by the next idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The paused main looper runs nothing posted until it is idled.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecActivity start() {
        // setup() drives the activity through create to resume. Idling then runs what those steps
        // posted.
        RecActivity activity = Robolectric.buildActivity(RecActivity.class).setup().get();
        idle();
        return activity;
    }

    static RecFragment form(RecActivity activity) {
        return (RecFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void fill(RecFragment form, String width, String height, String bitrate) {
        form.mWidthEditText.setText(width);
        form.mHeightEditText.setText(height);
        form.mBitrateEditText.setText(bitrate);
    }

    /**
     * The order is width, height, bitrate, duration label and audio flag. Tests compare the first
     * three by index.
     */
    static String[] formValues(RecFragment form) {
        return new String[]{form.mWidthEditText.getText().toString(), form.mHeightEditText.getText().toString(),
                form.mBitrateEditText.getText().toString(), form.mDurationButton.getText().toString(),
                String.valueOf(form.mAudioCheckedTextView.isChecked())};
    }

    private static ListView drawerList(RecActivity activity) {
        return ((PresetListFragment) activity.getFragmentManager()
                .findFragmentById(R.id.list_fragment_container)).getListView();
    }

    /** Robolectric draws no frames: draw the window for a second so the drawer's slide can settle. */
    private static void frames(RecActivity activity) {
        View window = activity.getWindow().getDecorView();
        // One bitmap the size of the laid-out decor view, reused for every frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms advance the clock about 0.96 s.
        for (int i = 0; i < 60; i++) {
            window.draw(canvas);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only visible rows are children. Each row must be a TextView, or the cast fails.
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static AlertDialog dialog(Activity activity, String tag) {
        // The dialog must be shown through the framework fragment manager under this tag, or the
        // lookup gives null.
        return (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        click(dialog.getButton(which));
    }

    /** The capture consent request (code 1) among the activities started for result, or null. */
    private static Intent captureRequest(RecActivity activity) {
        Intent capture = null;
        // Drains the whole queue and keeps the last request with code 1, so a second call gives
        // null unless a new request was made.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            capture = next.requestCode == 1 ? next.intent : capture;
        }
        return capture;
    }

    private static void answerPermissions(RecActivity activity, int... results) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Results match requestedPermissions by index. Only granted entries are granted on the
        // application, so later permission checks agree with the answer.
        for (int i = 0; i < results.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** The app starts its logging and crash reporting; the main screen opens with form, toolbar and drawer. */
    @Test
    public void startOpensFormToolbarAndPresetDrawer() {
        RecActivity activity = start();

        assertTrue(app instanceof RecApp);
        Timber.w("started");
        List<String> lines = Crashlytics.getInstance().core.lines;
        // The Timber warning must reach the crash reporter's log as its latest line.
        assertTrue(lines.get(lines.size() - 1).contains("started"));
        // The remote tree must be planted before the null tree.
        assertTrue(Timber.forest().get(0) instanceof RemoteLogTree);
        assertTrue(Timber.forest().get(1) instanceof NullLogTree);

        assertTrue(form(activity).mRecordButton.isShown());
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        // A fresh database holds only the default preset.
        assertEquals(1, drawerList(activity).getCount());
        assertEquals(app.getString(R.string.preset_default), rows(drawerList(activity)).get(0));
    }

    /** Record → permissions → capture consent → RecService gets the form's config; Stop then posts the stop. */
    @Test
    public void recordStartsServiceWithFormConfigAndStopPostsStop() throws Exception {
        // With minimise on, starting a recording moves the task back, as isTaskMovedToBack checks
        // below.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_minimise), true).commit();
        RecActivity activity = start();
        RecFragment form = form(activity);
        fill(form, "720", "1280", "8");
        form.mFilenameEditText.setText("clip");
        // Audio starts unchecked, so one click turns it on.
        click(form.mAudioCheckedTextView);
        // 0 h, 2 min and 3 s give 2 × 60 + 3 = 123 seconds, as asserted for getDuration.
        form.onDialogHmsSet(-1, 0, 2, 3);

        click(form.mRecordButton);
        // With audio on, both permissions are asked, in this order.
        assertArrayEquals(new String[]{RECORD_AUDIO, WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        // Consent answers with RESULT_OK and the projection token built by ShortcutTest.consent().
        shadowOf(activity).receiveResult(captureRequest(activity), Activity.RESULT_OK, ShortcutTest.consent());
        idle();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RecService.class.getName(), service.getComponent().getClassName());
        RecordConfig config = service.getParcelableExtra("SCREENRECORD");
        assertEquals(720, config.getResolution().getWidth());
        assertEquals(1280, config.getResolution().getHeight());
        // The bitrate field is scaled by 1,000,000, so 8 becomes 8000000.
        assertEquals(8000000L, config.getBitrate());
        assertEquals(123, config.getDuration());
        assertTrue(config.isAudioEnabled());
        assertEquals("clip", config.getFileName());
        assertTrue(shadowOf(activity).isTaskMovedToBack());

        // Starting the service does not change the label. It stays Start until a
        // RecordingStateEvent arrives.
        assertEquals(app.getString(R.string.start), form.mRecordButton.getText().toString());
        activity.bus.post(new RecordingStateEvent(1));
        assertEquals(app.getString(R.string.stop), form.mRecordButton.getText().toString());
        List<Object> stops = new ArrayList<>();
        activity.bus.register(new Object() {
            @Subscribe
            public void onStop(StopRecordingEvent stop) {
                stops.add(stop);
            }
        });
        // While the label reads Stop, a click posts exactly one StopRecordingEvent and starts no
        // service.
        click(form.mRecordButton);
        assertEquals(1, stops.size());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** A denied storage permission shows its snackbar and no capture is asked for. */
    @Test
    public void deniedPermissionShowsSnackbar() {
        RecActivity activity = start();
        click(form(activity).mRecordButton);
        // A single denied result ends the flow before any capture request.
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);

        assertNull(captureRequest(activity));
        TextView text = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(app.getString(R.string.snackbar_storage_permission), text.getText().toString());
    }

    /** An existing file asks to overwrite; cancel stops there, replace goes on to the permissions. */
    @Test
    public void existingFileAsksToOverwrite() throws Exception {
        RecActivity activity = start();
        RecFragment form = form(activity);
        form.mFilenameEditText.setText("taken");
        // The overwrite check uses the path built from the form's config, so the file is made at
        // exactly that path.
        File file = new File(form.buildRecordConfig().getUri().getPath());
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());

        click(form.mRecordButton);
        press(dialog(activity, OverwriteDialog.TAG), DialogInterface.BUTTON_NEGATIVE);
        // Cancel ends the flow before any permission is requested.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        click(form.mRecordButton);
        press(dialog(activity, OverwriteDialog.TAG), DialogInterface.BUTTON_POSITIVE);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    /** Presets saved through the menu, picked and starred in the drawer, deleted but for the default. */
    @Test
    public void presetsSavedPickedStarredAndDeletedThroughDrawer() {
        RecActivity activity = start();
        RecFragment form = form(activity);
        // The default values, compared below to show that the starred preset differs from them.
        String[] defaults = formValues(form);
        savePreset(activity, "Small", "240", "320", "2");
        savePreset(activity, "Large", "1080", "1920", "20");
        ListView list = drawerList(activity);
        // The default stays at row 0, and new presets follow in save order.
        assertEquals(3, list.getCount());
        assertEquals("Small", rows(list).get(1));
        assertEquals("Large", rows(list).get(2));

        // Other values, so that loading the preset visibly changes all three fields.
        fill(form, "1", "1", "1");
        activity.mDrawerLayout.openDrawer(activity.mDrawerContainerLayout);
        // openDrawer slides the drawer. Without drawn frames it never reports itself open.
        frames(activity);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerContainerLayout));
        shadowOf(list).performItemClick(1);
        frames(activity);
        String[] small = formValues(form);
        assertArrayEquals(new String[]{"240", "320", "2"}, new String[]{small[0], small[1], small[2]});
        // Picking a preset also closes the drawer.
        assertFalse(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerContainerLayout));

        // Checked rows are what the star and delete actions work on.
        list.setItemChecked(1, true);
        idle();
        click(activity.findViewById(R.id.menu_star_preset));
        // A new activity shows the starred values, so the star outlives the activity.
        RecActivity next = start();
        assertArrayEquals(small, formValues(form(next)));
        assertFalse(Arrays.equals(defaults, small));

        list = drawerList(next);
        // The default row is checked too, yet delete keeps it.
        for (int i = 0; i < 3; i++) {
            list.setItemChecked(i, true);
        }
        idle();
        click(next.findViewById(R.id.menu_delete_preset));
        assertEquals(1, list.getCount());
        assertEquals(app.getString(R.string.preset_default), rows(list).get(0));
    }

    /** The drawer marks the picked preset, also in a scrolled list, and a recycled row keeps no stale mark. */
    @Test
    public void drawerMarksPickedPresetAlsoWhenScrolled() {
        // 29 presets plus the default exceed the screen, so scrolling recycles rows.
        RecordConfig config = RecordConfig.builder(app, null, null).build();
        for (int i = 1; i < 30; i++) {
            PresetDao.create("Preset " + i, config);
        }
        ListView list = drawerList(start());
        pick(list, 1);
        assertEquals(Arrays.asList("Preset 1"), marked(list));

        // After selecting position 10, position 12 is on screen and can be picked.
        list.setSelection(10);
        idle();
        pick(list, 12);
        assertEquals(Arrays.asList("Preset 12"), marked(list));

        // Scrolling one full list height moves the marked row out of view, so the recycled rows
        // must show no mark.
        list.scrollListBy(list.getHeight());
        idle();
        assertEquals(new ArrayList<String>(), marked(list));
    }

    private static void pick(ListView list, int position) {
        // getChildAt takes an index among visible rows, hence the offset by the first visible
        // position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        idle();
    }

    /** Names of the rows that show the leading selection indicator. */
    private static List<String> marked(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            // Index 0 of the relative compound drawables is the start side.
            if (row.getCompoundDrawablesRelative()[0] != null) {
                names.add(row.getText().toString());
            }
        }
        return names;
    }

    private static void savePreset(RecActivity activity, String name, String width, String height, String bitrate) {
        fill(form(activity), width, height, bitrate);
        shadowOf(activity).clickMenuItem(R.id.action_new_preset);
        idle();
        AlertDialog dialog = dialog(activity, AddPresetDialog.TAG);
        ((EditText) dialog.findViewById(R.id.preset_edittext)).setText(name);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** On the main screen, no root shows RootDialog; help shows RootHelpDialog, retry asks for capture again. */
    @Test
    public void noRootShowsRootDialogWithHelpAndRetry() {
        RecActivity activity = start();
        // A failed su result shows RootDialog.
        activity.bus.post(new SuResultEvent(false));
        idle();
        // Help opens RootHelpDialog and must not ask for capture.
        press(dialog(activity, RootDialog.TAG), DialogInterface.BUTTON_NEUTRAL);
        assertNotNull(activity.getFragmentManager().findFragmentByTag(RootHelpDialog.TAG));
        assertNull(captureRequest(activity));

        activity.bus.post(new SuResultEvent(false));
        idle();
        // Retry asks for capture again.
        press(dialog(activity, RootDialog.TAG), DialogInterface.BUTTON_POSITIVE);
        assertNotNull(captureRequest(activity));
    }
}
