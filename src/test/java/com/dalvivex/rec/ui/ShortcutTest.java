package com.dalvivex.rec.ui;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.widget.TextView;

import com.dalvivex.rec.RecService;
import com.dalvivex.rec.data.dao.PresetDao;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.bus.StopRecordingEvent;
import com.screen.rec.recorder.R;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Filled by onStop once this test registers on the launch activity's bus.
     */
    private final List<Object> stops = new ArrayList<>();

    @Subscribe
    public void onStop(StopRecordingEvent holder) {
        stops.add(holder);
    }

    /** The consent result as the system hands it back, with a stand-in for the device's projection token. */
    static Intent consent() {
        final Binder token = new Binder();
        // The proxy answers asBinder with the token, boolean calls with false and int calls with
        // 0. Every other call gets null.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(
                IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? token
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? 0 : null);
        // attachInterface makes queryLocalInterface on the token return the proxy, so asInterface
        // resolves it in-process.
        token.attachInterface(projection, IMediaProjection.class.getName());
        Intent data = new Intent();
        // The extra key from which MediaProjectionManager reads the projection token.
        data.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return data;
    }

    /** The config activity returns the shortcut; it starts a recording with the starred preset, then stops it. */
    @Test
    public void shortcutStartsThenStops() {
        // Bitrate 4000000 and duration 42 trace the started config back to this preset.
        PresetDao starred = PresetDao.create("fast", RecordConfig.builder(app, "/sdcard", Uri.parse("file:///sdcard/Rec"))
                .setBitrate(4000000L).setDuration(42).build());
        PresetDao.star(starred.getId());

        // create() is enough, because the result is set during onCreate.
        Activity config = Robolectric.buildActivity(RecShortcutConfigActivity.class).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        Intent result = shadowOf(config).getResultIntent();
        assertEquals("Rec. shortcut", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(app.getResources().getResourceName(R.drawable.ic_launcher), icon.resourceName);
        Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(RecShortcutLaunchActivity.class.getName(), shortcut.getComponent().getClassName());

        // With both permissions granted, the launch skips the permission request and goes straight
        // to capture consent.
        shadowOf(app).grantPermissions(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE);
        RecShortcutLaunchActivity launch = Robolectric.buildActivity(RecShortcutLaunchActivity.class, shortcut).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(launch).getNextStartedActivityForResult();
        assertEquals(1, capture.requestCode);
        assertEquals(((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .createScreenCaptureIntent().getComponent(), capture.intent.getComponent());
        assertEquals("Allow screen capture to start recording", ShadowToast.getTextOfLatestToast());

        shadowOf(launch).receiveResult(capture.intent, Activity.RESULT_OK, consent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RecService.class.getName(), service.getComponent().getClassName());
        RecordConfig started = service.getParcelableExtra("SCREENRECORD");
        assertEquals(4000000L, started.getBitrate());
        assertEquals(42, started.getDuration());
        // The launch activity finishes once the service is started.
        assertTrue(launch.isFinishing());

        // Registered before the second launch, which posts the stop during setup.
        launch.eventBus.register(this);
        // RecService reported as running makes the second launch stop the recording instead of
        // starting another.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, RecService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        RecShortcutLaunchActivity second = Robolectric.buildActivity(RecShortcutLaunchActivity.class, shortcut).setup().get();
        assertEquals(1, stops.size());
        assertEquals("Recording stopped", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
        // The second launch starts no service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** A denied permission shows the snackbar, and the shortcut closes once it is dismissed. */
    @Test
    public void deniedPermissionShowsSnackbarThenFinishes() {
        // Nothing is granted here, so setup requests the permissions.
        RecShortcutLaunchActivity launch = Robolectric.buildActivity(RecShortcutLaunchActivity.class).setup().get();
        String[] asked = shadowOf(launch).getLastRequestedPermission().requestedPermissions;
        // Storage is the last permission asked.
        assertEquals(WRITE_EXTERNAL_STORAGE, asked[asked.length - 1]);

        // Only storage is answered, with a denial.
        launch.onRequestPermissionsResult(0, new String[]{WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) launch.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("Saving recordings needs the storage permission", text.getText().toString());
        assertFalse(launch.isFinishing());

        // Five seconds let the snackbar time out. The activity finishes only after that.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(launch.isFinishing());
    }
}
