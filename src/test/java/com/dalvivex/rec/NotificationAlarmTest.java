package com.dalvivex.rec;

import static com.dalvivex.rec.RecServiceTest.idle;
import static com.dalvivex.rec.RecServiceTest.notification;
import static com.dalvivex.rec.RecServiceTest.recording;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.dalvivex.rec.data.bus.StopRecordingEvent;
import com.dalvivex.rec.ui.handler.ViewUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecServiceTest.Scanner.class)
public class NotificationAlarmTest {

  final Context app = RuntimeEnvironment.getApplication();
  ServiceController<RecService> service;

  @After public void tearDown() {
    if (service != null) service.destroy();
  }

  /** A stopped recording ends in notification 9 with its frame; tapping views it, its action deletes it. */
  @Test public void finishedNotificationViewsAndDeletesRecording() throws Exception {
    // Scanner.paths is static and shared with RecServiceTest; this class has no @Before, so it is
    // cleared here.
    RecServiceTest.Scanner.paths.clear();
    // Runs any AsyncTask work on the posting thread, so idle() completes it.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // Without this provider, deleting through the recording's content Uri would not remove the
    // file.
    Robolectric.setupContentProvider(RecServiceTest.MediaStoreProvider.class, RecServiceTest.MediaStoreProvider.AUTHORITY);
    service = RecServiceTest.start(300);
    Uri uri = RecServiceTest.MediaStoreProvider.uri(recording());
    ShadowMediaMetadataRetriever.addFrame(app, uri, 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
    RecServiceTest.bus().post(new StopRecordingEvent());
    idle();
    AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    // The finished notification appears only when the scheduled alarm fires.
    shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
    idle();
    Notification n = notification(9);
    assertEquals("Recording saved", n.extras.getString(Notification.EXTRA_TITLE));
    assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
    Intent view = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(uri, view.getData());
    assertEquals("video/mp4", view.getType());
    assertTrue(recording().exists());
    n.actions[0].actionIntent.send();
    idle();
    assertFalse(recording().exists());
    assertNull(notification(9));
  }

  /** Rule: cropToSquare keeps the centre square of landscape and portrait frames. */
  @Test public void cropToSquareKeepsCentre() {
    // Landscape 5x3: the centre square starts at x = (5 - 3) / 2 = 1, so pixel (1, 0) becomes (0,
    // 0).
    Bitmap landscape = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
    landscape.setPixel(1, 0, Color.RED);
    // Portrait 3x7: the centre square starts at y = (7 - 3) / 2 = 2, so pixel (0, 2) becomes (0,
    // 0).
    Bitmap portrait = Bitmap.createBitmap(3, 7, Bitmap.Config.ARGB_8888);
    portrait.setPixel(0, 2, Color.RED);
    for (Bitmap frame : new Bitmap[]{landscape, portrait}) {
      Bitmap square = ViewUtils.cropToSquare(frame);
      assertEquals(3, square.getWidth());
      assertEquals(3, square.getHeight());
      assertEquals(Color.RED, square.getPixel(0, 0));
    }
  }
}
