package com.dalvivex.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.bus.SuResultEvent;
import com.dalvivex.rec.data.bus.RecordingStateEvent;
import com.dalvivex.rec.data.bus.MediaProjectionHolder;
import com.dalvivex.rec.data.bus.EnoentErrorEvent;
import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.RecShortcutLaunchActivity;
import com.dalvivex.rec.ui.dialog.RootDialog;
import com.dalvivex.rec.ui.dialog.EnoentDialog;
import com.dalvivex.rec.util.FileUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecServiceTest.Scanner.class)
public class RecServiceTest {

  /** The device's media scanner (Robolectric's never calls back): reports the scanned file's Uri. */
  @Implements(MediaScannerConnection.class)
  public static class Scanner {
    /**
     * Static, so it collects every scan across tests; each test clears it first.
     */
    static final List<String> paths = new ArrayList<>();

    @Implementation
    protected static void scanFile(Context c, String[] p, String[] types,
        MediaScannerConnection.OnScanCompletedListener l) {
      paths.add(p[0]);
      // Calls back at once, with the content Uri that MediaStoreProvider serves for the same file.
      l.onScanCompleted(p[0], MediaStoreProvider.uri(new File(p[0])));
    }
  }

  /** The device's media store, registered by a test: a scanned file's content Uri; delete removes the file. */
  public static class MediaStoreProvider extends ContentProvider {
    /**
     * The same authority as the platform MediaStore, so a scanned file's Uri resolves to this
     * provider.
     */
    static final String AUTHORITY = "media";
    static Uri uri(File file) {
      return new Uri.Builder().scheme("content").authority(AUTHORITY).path(file.getPath()).build();
    }
    @Override public int delete(Uri uri, String where, String[] args) {
      // Reports one row deleted only if the file was removed, otherwise zero.
      return new File(uri.getPath()).delete() ? 1 : 0;
    }
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  /**
   * Collects every RecordingStateEvent value in the order it is posted.
   */
  public static class States {
    final List<Integer> seen = new ArrayList<>();
    @Subscribe public void on(RecordingStateEvent h) { seen.add(h.getValue()); }
  }

  final RecApp app = (RecApp) RuntimeEnvironment.getApplication();
  final Bus bus = bus();
  final AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
  ServiceController<RecService> service;

  @Before public void setUp() {
    Scanner.paths.clear();
  }

  @After public void tearDown() {
    if (service != null) service.destroy();
  }

  /**
   * Stores the value as a string, so countdown 1 is saved as "1". commit() writes before the
   * service is started.
   */
  static void pref(String key, Object value) {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(key, String.valueOf(value)).commit();
  }

  /**
   * Booleans keep their type.
   */
  static void pref(String key, boolean value) {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean(key, value).commit();
  }

  static File recording() {
    return new File(FileUtils.getRecordingsUri().getPath(), "clip.mp4");
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Polls up to 500 times at 10 ms, about 5 s, idling the main looper between checks. It fails if
   * the condition is still false at the end.
   */
  static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      idle();
    }
    assertTrue(done.getAsBoolean());
  }

  static Bus bus() {
    // The Bus from the app's Dagger component, so tests post and subscribe where the service does.
    return (Bus) ((DaggerAppComponent) RecApp.fromContext(RuntimeEnvironment.getApplication()).getAppComponent()).busProvider.get();
  }

  /** Starts RecService as RecActivity does once the user has granted screen capture. */
  static ServiceController<RecService> start(int seconds) {
    RecApp app = (RecApp) RuntimeEnvironment.getApplication();
    RecordConfig config = RecordConfig.builder(app, FileUtils.getSaveLocations()[0],
        FileUtils.getRecordingsUri()).setFilename("clip").setDuration(seconds).build();
    // Projection stub: methods returning boolean give true, methods returning int give 0, and all
    // others give null.
    IMediaProjection device = (IMediaProjection) Proxy.newProxyInstance(
        IMediaProjection.class.getClassLoader(), new Class[]{IMediaProjection.class},
        (p, m, a) -> m.getReturnType() == boolean.class ? (Object) true
            : m.getReturnType() == int.class ? (Object) 0 : null);
    MediaProjection projection = new MediaProjection(app, device);
    // Robolectric enables every compat change; a device asks for this callback only from targetSdk 34.
    projection.registerCallback(new MediaProjection.Callback() {}, null);
    ((RecServiceComponentImpl) app.getRecordingComponent()).controllerProvider.get();
    bus().post(new MediaProjectionHolder(projection));
    // Flags 0 and start id 1.
    return Robolectric.buildService(RecService.class,
        new Intent(app, RecService.class).putExtra("SCREENRECORD", config)).create().startCommand(0, 1);
  }

  static MediaRecorder mediaRecorder(RecService s) {
    // Two reflective hops. The service's recorder holds a "recorder", whose own "recorder" field
    // is the MediaRecorder.
    return ReflectionHelpers.getField(ReflectionHelpers.getField(s.recorder, "recorder"), "recorder");
  }

  static Notification notification(int id) {
    return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
  }

  static String timeLeft() {
    // Id 6 is the ongoing recording notification. It returns null while no notification is shown.
    Notification n = notification(6);
    return n == null ? null : n.extras.getString(Notification.EXTRA_INFO_TEXT);
  }

  /** Countdown toast, then the recorder records and the ongoing notification shows the time left. */
  @Test public void startCountsDownThenRecordsWithTimeLeft() throws Exception {
    pref("pref_key_countdown", 1);
    States states = new States();
    bus.register(states);
    RecService s = (service = start(125)).get();
    await(() -> timeLeft() != null);
    assertEquals("Recording in 1…", ShadowToast.getTextOfLatestToast());
    // Both state values arrive, in this order, before recording starts.
    assertEquals(List.of(2, 1), states.seen);
    assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(mediaRecorder(s)).getState());
    assertTrue(recording().exists());
    assertEquals("Recording started", notification(6).tickerText.toString());
    // 125 s is 02:05, and after the first ticks the text reads -02:0x.
    assertTrue(timeLeft(), timeLeft().startsWith("-02:0"));
  }

  /** Notification tap, screen off, shake and the time limit each stop, scan the file and schedule the finished notification. */
  @Test public void everyStopTriggerScansAndSchedulesFinishedNotification() {
    pref("pref_key_shake", true);
    SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    // Triggers: 0 is the stop broadcast, 1 is screen off, 2 is shake, 3 is the time limit.
    for (int trigger = 0; trigger < 4; trigger++) {
      RecService s = (service = start(300)).get();
      MediaRecorder mr = mediaRecorder(s);
      assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(mr).getState());
      if (trigger == 0) app.sendBroadcast(new Intent("com.dalvivex.rec.STOP_RECORDING"));
      if (trigger == 1) app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
      // Eight strong accelerometer readings, 50 ms apart, to register as a shake.
      for (int i = 0; trigger == 2 && i < 8; i++) {
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
            .setTimestamp(i * 50_000_000L).setValues(new float[]{30, 30, 30}).build());
      }
      if (trigger == 3) {
        // A duration of 300 s becomes a max duration of 300_000 ms.
        assertEquals(300_000, shadowOf(mr).getMaxDuration());
        shadowOf(mr).getInfoListener().onInfo(mr, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
      }
      idle();
      assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mr).getState());
      assertTrue("trigger " + trigger, shadowOf(s).isStoppedBySelf());
      // Exactly one scan, of the recording file.
      assertEquals(List.of(recording().getPath()), Scanner.paths);
      ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
      Intent shown = shadowOf(alarm.operation).getSavedIntent();
      assertEquals(NotificationAlarm.class.getName(), shown.getComponent().getClassName());
      assertEquals(MediaStoreProvider.uri(recording()), shown.getData());
      // The alarm must be due now or earlier, not later.
      assertTrue("not delayed", alarm.getTriggerAtMs() <= System.currentTimeMillis());
      // Each trigger starts from a fresh service and an empty scan list.
      service.destroy();
      service = null;
      Scanner.paths.clear();
    }
  }

  /** The ENOENT and root-failure notifications open the main screen on their dialogs. */
  @Test public void errorNotificationsOpenMainScreenDialogs() {
    // Created but never started, so no recording runs.
    service = Robolectric.buildService(RecService.class).create();
    bus.post(new EnoentErrorEvent());
    ActivityController<RecShortcutLaunchActivity> shortcut =
        Robolectric.buildActivity(RecShortcutLaunchActivity.class).setup();
    bus.post(new SuResultEvent(false));
    // Notification 7 is for ENOENT and notification 3 is for root failure.
    assertTrue(opensDialog(7, EnoentDialog.TAG));
    assertTrue(opensDialog(3, RootDialog.TAG));
    shortcut.destroy();
  }

  boolean opensDialog(int notificationId, String tag) {
    Intent open = shadowOf(notification(notificationId).contentIntent).getSavedIntent();
    RecActivity main = Robolectric.buildActivity(RecActivity.class, open).setup().get();
    idle();
    return ((DialogFragment) main.getFragmentManager().findFragmentByTag(tag)).getDialog().isShowing();
  }

  /** Rule: countdown ticks every 500 ms show the whole seconds left, cancel the toast at 500 ms and start at 0. */
  @Test public void countdownTicks() {
    RecService s = (service = start(300)).get();
    States states = new States();
    bus.register(states);
    // With 3 s and seven runs 500 ms apart, the ticks read 3, 2, 2, 1, 1, then cancel, then the
    // state event [1].
    CountdownTask task = new CountdownTask(s, 3);
    List<String> ticks = new ArrayList<>();
    for (int i = 0; i < 7; i++) {
      int shown = ShadowToast.shownToastCount();
      task.run();
      idle();
      ticks.add(!states.seen.isEmpty() ? states.seen.toString()
          : ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast()
          : shadowOf(task.toast).isCancelled() ? "cancel" : "");
    }
    assertEquals(List.of("Recording in 3…", "Recording in 2…", "Recording in 2…", "Recording in 1…",
        "Recording in 1…", "cancel", "[1]"), ticks);
  }

  /** Rule: the notification's time left starts at the duration, counts down with progress and stops itself after 00:00. */
  @Test public void notificationTimeLeft() {
    RecService s = (service = start(125)).get();
    // Destroyed first; the task below keeps the instance and is run by hand.
    service.destroy();
    service = null;
    NotificationTimerTask task = new NotificationTimerTask(s);
    // A daemon timer set an hour ahead never runs the task itself, so only the manual runs count.
    // purge() returns how many cancelled tasks it removed.
    Timer timer = new Timer(true);
    timer.schedule(task, 3_600_000L, 1000);
    task.run();
    assertEquals("-02:05", timeLeft());
    assertEquals(125, notification(6).extras.getInt(Notification.EXTRA_PROGRESS));
    assertEquals(125, notification(6).extras.getInt(Notification.EXTRA_PROGRESS_MAX));
    // Run 1 shows -02:05, 124 more runs reach -00:01, and run 126 shows -00:00 and cancels the
    // task.
    for (int i = 0; i < 124; i++) task.run();
    assertEquals("-00:01", timeLeft());
    // Still scheduled at -00:01, so nothing is purged yet.
    assertEquals(0, timer.purge());
    task.run();
    assertEquals("-00:00", timeLeft());
    assertEquals(1, timer.purge());
    timer.cancel();
  }
}
