/*
 * Reads a frame from the finished recording on a background thread, then on the main thread adds
 * it to a notification as a square large icon and as a big picture with the summary text. If no
 * frame can be read, the notification is not reposted.
 */
package com.dalvivex.rec;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.dalvivex.rec.ui.handler.ViewUtils;

import java.io.IOException;

import timber.log.Timber;

class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

  final NotificationAlarm alarm;
  final Context context;
  final Uri uri;
  final NotificationCompat.Builder builder;
  final String summary;
  final NotificationManager notificationManager;

  ThumbnailTask(NotificationAlarm alarm, Context context, Uri uri,
                NotificationCompat.Builder builder, String summary, NotificationManager notificationManager) {
    this.alarm = alarm;
    this.context = context;
    this.uri = uri;
    this.builder = builder;
    this.summary = summary;
    this.notificationManager = notificationManager;
  }

  @Override
  protected Bitmap doInBackground(Void... voids) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      // setDataSource and getFrameAtTime report bad or unreadable sources with runtime exceptions,
      // and these end as a null frame.
      retriever.setDataSource(context, uri);
      return retriever.getFrameAtTime();
    } catch (RuntimeException e) {
      Timber.e(e, "%s for Uri: %s", e.getMessage(), uri.toString());
      return null;
    } finally {
      // The retriever is released whether or not a frame was read.
      try {
        retriever.release();
      } catch (IOException e) {
        // release() declares IOException since API 29; the frame has already been read.
        Timber.w(e, "%s", e.getMessage());
      }
    }
  }

  @Override
  protected void onPostExecute(Bitmap frame) {
    if (frame != null) {
      Bitmap largeIcon = ViewUtils.cropToSquare(frame);
      builder.setLargeIcon(largeIcon);

      NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
          .bigPicture(frame)
          .setSummaryText(summary);
      builder.setStyle(style);

      // Posts under id 9, so it replaces any notification already shown under that id.
      notificationManager.notify(9, builder.build());
    }
  }
}
