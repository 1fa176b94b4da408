package com.dalvivex.rec;

import static com.dalvivex.rec.RecServiceTest.idle;
import static com.dalvivex.rec.RecServiceTest.notification;
import static com.dalvivex.rec.RecServiceTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.preference.PreferenceFragment;

import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.RecFragment;
import com.dalvivex.rec.ui.RecShortcutLaunchActivity;
import com.dalvivex.rec.ui.prefs.SettingsActivity;
import com.screen.rec.recorder.R;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecServiceTest.Scanner.class)
public class GraphTest {

  final Context app = RuntimeEnvironment.getApplication();
  ServiceController<RecService> service;

  @Before public void setUp() {
    RecServiceTest.Scanner.paths.clear();
  }

  @After public void tearDown() {
    if (service != null) service.destroy();
  }

  /** The graph hands RecService the screen-off, shake, notification and finished-notification settings. */
  @Test public void serviceSettingsReachRecService() {
    SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    pref("pref_key_recording_notif", false);
    pref("pref_key_finished_notif", false);
    RecService s = (service = RecServiceTest.start(300)).get();
    assertNull(notification(6));
    assertTrue(shadowOf(sm).getListeners().isEmpty());
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    idle();
    assertTrue(shadowOf(s).isStoppedBySelf());
    service.destroy();

    pref("pref_key_recording_notif", true);
    pref("pref_key_notif_status", false);
    pref("pref_key_screen", false);
    pref("pref_key_shake", true);
    s = (service = RecServiceTest.start(300)).get();
    Notification n = notification(6);
    assertNull(n.tickerText);
    assertEquals(Notification.PRIORITY_MIN, n.priority);
    assertEquals(1, shadowOf(sm).getListeners().size());
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    idle();
    assertFalse(shadowOf(s).isStoppedBySelf());
    app.sendBroadcast(new Intent("com.dalvivex.rec.STOP_RECORDING"));
    idle();
    assertTrue(shadowOf(s).isStoppedBySelf());
    assertEquals(2, RecServiceTest.Scanner.paths.size());
    AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
  }

  /** The graph hands the main screen, the form, the shortcut and settings the root, storage, folder and touches settings. */
  @Test public void uiSettingsReachTheirScreens() {
    String storage = new File(app.getFilesDir(), "volume").getPath();
    Uri folder = Uri.fromFile(new File(app.getFilesDir(), "picked"));
    pref("pref_key_storage_location", storage);
    pref("pref_key_file_descriptor", folder);
    pref("pref_key_root", "start");
    pref("pref_key_touches", true);
    pref("pref_key_screen", false);

    RecActivity main = Robolectric.buildActivity(RecActivity.class).setup().get();
    assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);
    RecordConfig config = ((RecFragment) main.getSupportFragmentManager()
        .findFragmentById(R.id.container)).buildRecordConfig();
    assertTrue(config.getOutputPath(), config.getOutputPath().startsWith(storage + "/Rec/"));
    assertEquals(folder, config.getOutputUri());

    RecShortcutLaunchActivity shortcut = Robolectric.buildActivity(RecShortcutLaunchActivity.class).setup().get();
    ShadowActivity.PermissionsRequest asked = shadowOf(shortcut).getLastRequestedPermission();
    assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_SETTINGS));

    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    PreferenceFragment prefs = (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("SettingsFragment");
    assertEquals(folder.getPath(), prefs.findPreference("pref_key_storage_location").getSummary());
  }
}
