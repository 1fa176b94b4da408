package com.dalvivex.rec;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.screen.rec.recorder.R;

/**
 * Shows the finished notification for the recording whose Uri the intent carries. Tapping it opens
 * the video; its action deletes the recording. A ThumbnailTask then adds the picture.
 */
public class NotificationAlarm extends BroadcastReceiver {

  /**
   * Runs once per finished recording. The same Uri goes to the view intent, the delete intent and
   * the thumbnail task, so all three act on one file.
   */
  @Override public void onReceive(Context context, Intent intent) {
    Uri uri = intent.getData();
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
    viewIntent.setDataAndType(uri, "video/mp4");
    // A receiver has no activity task, so NEW_TASK is needed to start the viewer. The read grant
    // lets the viewing app open the recording's Uri.
    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

    Intent deleteIntent = new Intent(context, DeleteRecording.class);
    // The Uri is the only data DeleteRecording gets, so it must name the recording to delete.
    deleteIntent.setData(uri);

    String summary = context.getString(R.string.recording_saved_text);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.ic_stat_rec)
        .setContentTitle(context.getString(R.string.recording_saved))
        .setContentText(summary)
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getActivity(
            context, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT))
        .addAction(android.R.drawable.ic_menu_delete, context.getString(R.string.delete_recording),
            PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    // Id 9 is the finished notification; ThumbnailTask updates it in place once the frame is read.
    notificationManager.notify(9, builder.build());

    // Started after notify, so the text-only notification shows at once and the picture is added
    // later.
    new ThumbnailTask(this, context, uri, builder, summary, notificationManager).execute();
  }

  /**
   * Receives the notification's delete action: removes the notification and deletes the recording.
   */
  public static class DeleteRecording extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // Must match the id 9 used in onReceive. The notification is removed before the file, so its
      // actions cannot be used on a deleted recording.
      notificationManager.cancel(9);

      new DeleteRecordingTask(this, context.getContentResolver(), intent.getData()).execute();
    }
  }
}
