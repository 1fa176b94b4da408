/*
 * Runs one screen recording as a started service. A start intent carries the RecordConfig, an
 * optional countdown delays the start, and the injected controller starts and stops the capture.
 * While alive it holds a full wake lock, can be stopped by a notification tap, a screen-off or a
 * shake depending on preferences, and posts the idle, recording or countdown state on the bus. A
 * recording-ended event ends the service, and onDestroy undoes what onCreate set up.
 */
package com.dalvivex.rec;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.bus.StopRecordingEvent;
import com.dalvivex.rec.data.bus.RecordingEndedEvent;
import com.dalvivex.rec.data.bus.RecordingStateEvent;
import com.dalvivex.rec.data.bus.RecordStoppedEvent;
import com.dalvivex.rec.data.bus.EnoentErrorEvent;
import com.dalvivex.rec.recording.RecordingController;
import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.util.FileUtils;
import com.dalvivex.rec.di.Injector;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.seismic.ShakeDetector;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Provider;

import dagger.Lazy;
import timber.log.Timber;

import info.metadude.android.typedpreferences.BooleanPreference;

/**
 * Service that runs a screen recording and shows its notifications.
 */
public class RecService extends Service implements ShakeDetector.Listener {

  private static final String TAG = RecService.class.getSimpleName();

  /**
   * These fields are filled by injection at the start of onCreate and are null before it.
   */
  Bus bus;
  RecordingController recorder;
  ContentResolver contentResolver;
  Lazy<Application> lazyApplication;
  /**
   * Read on every start command; the app graph leaves this provider uncached, so a changed
   * countdown preference applies on the next start.
   */
  Provider<Integer> countdownProvider;
  BooleanPreference screenOffPref;
  BooleanPreference shakePref;
  BooleanPreference touchesPref;
  BooleanPreference recordingNotifPref;
  BooleanPreference finishedNotifPref;
  BooleanPreference notifStatusPref;

  /**
   * Does nothing when either argument is null; the config travels as a Parcelable extra under the
   * key onStartCommand reads.
   */
  public static void start(Context context, RecordConfig recordConfig) {
    if (context != null && recordConfig != null) {
      Intent recIntent = new Intent(context, RecService.class);
      recIntent.putExtra("SCREENRECORD", recordConfig);
      context.startService(recIntent);
    }
  }

  private RecordConfig recordConfig;
  NotificationManager notificationManager;
  Notification.Builder notificationBuilder;
  private BroadcastReceiver stopReceiver;
  int duration;
  private Timer notificationTimer;
  Timer timer;
  private PowerManager.WakeLock wakeLock;
  private ShakeDetector shakeDetector;
  // Whether onCreate turned show-touches on, so onDestroy turns it off even if the preference
  // changed in between.
  private boolean showTouches;

  // This handler is used to display the toast from UI thread
  final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate() {
    super.onCreate();

    // Injection must come first, because the bus, receiver setup and preferences used below are
    // all injected fields.
    Injector.getRecordingComponent(this).injectService(this);
    bus.register(this);

    stopReceiver = new StopRecordingReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.dalvivex.rec.STOP_RECORDING");
    // The screen-off preference is read once here, so changing it during a recording has no effect
    // until the next onCreate.
    if (screenOffPref.get()) {
      filter.addAction(Intent.ACTION_SCREEN_OFF);
    }
    registerReceiver(stopReceiver, filter);

    SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    // The detector is always created so onDestroy can call stop on it, but it only listens when
    // the shake preference is on.
    shakeDetector = new ShakeDetector(this);
    if (shakePref.get()) {
      shakeDetector.start(sensorManager);
    }

    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    timer = new Timer();
    notificationTimer = new Timer();

    // FULL_WAKE_LOCK keeps the screen and CPU on, and ON_AFTER_RELEASE resets the screen timeout
    // on release, so the screen stays on briefly after the recording.
    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
    //noinspection deprecation
    wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);

    // ======= Manipulate system settings =====
    showTouches = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && touchesPref.get();
    if (showTouches) {
      // Writes a global system setting. This only happens up to API 22 with the touches preference
      // on, and onDestroy resets it when it was set here.
      android.provider.Settings.System.putInt(contentResolver, "show_touches", 1);
    }
    if (!wakeLock.isHeld()) {
      wakeLock.acquire();
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Timber.d("Received start id %d: %s", startId, intent);

    // A null intent means the system restarted the service after killing it; the recorder is
    // stopped, the service ends, and not-sticky prevents another restart.
    if(intent==null) {
      Timber.e("Rec. service restarted by system");
      handler.post(new ServiceKilledToast(this));

      stopRecording(null);
      this.stopSelf();

      return START_NOT_STICKY;
    }

    if (intent.hasExtra("SCREENRECORD")) {
      recordConfig = intent.getParcelableExtra("SCREENRECORD");
      duration = recordConfig.getDuration();
    }

    int countdown = countdownProvider.get();
    if (countdown > 0) {
      bus.post(new RecordingStateEvent(2)); // countdown state
      TimerTask countdownTask = new CountdownTask(this, countdown);
      // With a countdown of 3, the task fires every 500 ms starting now, and recording starts on
      // the tick that reaches 0, about 3000 ms later.
      timer.schedule(countdownTask, 0, 500);
    } else {
      startRecording();
    }

    // If we get killed, after returning from here, restart
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    // Checked first because releasing a wake lock that isn't held throws.
    if (wakeLock.isHeld()) wakeLock.release();

    // ===== Shutdown all tasks =====
    notificationTimer.cancel();
    timer.cancel();

    // ===== Unregister all listeners ======
    bus.post(new RecordingStateEvent(0)); // idle state
    // The idle state is posted before unregistering; Otto throws when unregistering an object that
    // isn't registered, so this must pair with the single register in onCreate.
    bus.unregister(this);
    unregisterReceiver(stopReceiver);
    shakeDetector.stop();

    // Reset only if onCreate set it, whatever the preference holds now.
    if (showTouches) {
      android.provider.Settings.System.putInt(contentResolver, "show_touches", 0);
    }
    super.onDestroy();
  }

  @Override public IBinder onBind(Intent arg) {
    return null;
  }

  @Override public void hearShake() {
    Timber.d("Shake detected");
    stopRecording(null);
  }

  @Subscribe
  public void onRecordingStopped(RecordingEndedEvent event) {
    this.stopSelf();
  }

  @Subscribe
  public void onRecordingResult(RecordStoppedEvent event) {
    if (event.isSuccessful()) {
      if (!RecApp.fromContext(this).isPro()) {
      }

      if (recordConfig != null) {
        Uri recording;
        // From Lollipop on, the config carries a content Uri; older releases get a file Uri built
        // from the output path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          recording = recordConfig.getUri();
        } else {
          recording = Uri.fromFile(new File(recordConfig.getOutputPath()));
        }

        String path = FileUtils.getPathFromUri(this, recording);
        // Without a file path, the scanner is notified by Uri and the alarm is scheduled at once;
        // with a path, MediaScanListener receives the event after the path scan.
        if (path == null) {
          FileUtils.notifyMediaScanner(this, recording);
          scheduleNotificationAlarm(event.isDelayed(), recording);
        } else {
          MediaScannerConnection.scanFile(
              getApplicationContext(),
              new String[]{path}, null,
              new MediaScanListener(this, event));
        }
      }
    }
  }

  @Subscribe
  public synchronized void stopRecording(StopRecordingEvent event) {
    recorder.stop();
  }

  @Subscribe
  public void onENOENTError(EnoentErrorEvent event) {
    // Tapping opens the intent from RecActivity.createEnoentIntent; FLAG_UPDATE_CURRENT refreshes
    // the extras of an existing PendingIntent with request code 0.
    Intent enoent = RecActivity.createEnoentIntent(this);
    Notification notification = new Notification.Builder(this)
        .setSmallIcon(R.drawable.ic_stat_rec)
        .setTicker(getString(R.string.error_ticker))
        .setContentTitle(getString(R.string.enoent_title))
        .setContentText(getString(R.string.details))
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getActivity(
            this, 0, enoent, PendingIntent.FLAG_UPDATE_CURRENT))
        .build();
    // Id 7 keeps this error apart from the recording notification's id 6, and auto-cancel removes
    // it when tapped.
    notificationManager.notify(7, notification);
  }

  /**
   * Package-private so CountdownRunnable can call it on the main thread when the countdown hits
   * zero; with no countdown, onStartCommand calls it directly.
   */
  final void startRecording() {
    bus.post(new RecordingStateEvent(1)); // recording state
    recorder.start(recordConfig);
    if (recordingNotifPref.get()) {
      showNotification();
    }
    if (!RecApp.fromContext(this).isPro()) {
    }
  }

  private void showNotification() {
    // Tapping the notification broadcasts the same stop action the receiver from onCreate listens
    // for, so it stops the recording; ongoing with no auto-cancel keeps it in place.
    notificationBuilder = new Notification.Builder(this)
        .setSmallIcon(R.drawable.ic_stat_rec)
        .setContentTitle(getString(R.string.recording))
        .setContentText(getString(R.string.notification_text))
        .setContentIntent(PendingIntent.getBroadcast(this, 0, new Intent("com.dalvivex.rec.STOP_RECORDING"), 0))
        .setAutoCancel(false)
        .setOngoing(true)
        .setUsesChronometer(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      notificationBuilder.setColor(ContextCompat.getColor(this, R.color.material_red_600))
          .setCategory(Notification.CATEGORY_SERVICE);
    } else {
      Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notif_large_rec);
      notificationBuilder.setLargeIcon(largeIcon);
    }
    if (notifStatusPref.get()) {
      notificationBuilder.setTicker(getString(R.string.recording_started));
    } else {
      notificationBuilder.setPriority(Notification.PRIORITY_MIN);
    }

    notificationManager.notify(6, notificationBuilder.build());
    // Both calls use id 6, so they update one notification instead of creating two.
    startForeground(6, notificationBuilder.build()); // Instructs the system not to kill the service
    TimerTask notificationTask = new NotificationTimerTask(this);
    notificationTimer.schedule(notificationTask, 0, 1000);
  }

  void scheduleNotificationAlarm(boolean delayed, Uri recording) {
    Intent notificationIntent = new Intent(this, NotificationAlarm.class);
    notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    notificationIntent.setData(recording);

    PendingIntent notificationPending =
        PendingIntent.getBroadcast(this, 0, notificationIntent, 0);
    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    // RTC wall-clock time: now when not delayed, or 2000 ms from now when delayed, so a current
    // time of 10000 becomes 12000.
    alarmManager.setExact(AlarmManager.RTC, (delayed ? 2000L : 0L) + System.currentTimeMillis(), notificationPending);
  }
}
