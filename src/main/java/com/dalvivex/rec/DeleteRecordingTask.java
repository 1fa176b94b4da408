/*
 * Deletes one recording through the ContentResolver on a background thread and only logs the
 * outcome.
 */
package com.dalvivex.rec;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;

import timber.log.Timber;

class DeleteRecordingTask extends AsyncTask<Void, Void, Void> {

  final NotificationAlarm.DeleteRecording recording;
  final ContentResolver contentResolver;
  final Uri uri;

  DeleteRecordingTask(NotificationAlarm.DeleteRecording recording, ContentResolver contentResolver, Uri uri) {
    this.recording = recording;
    this.contentResolver = contentResolver;
    this.uri = uri;
  }

  @Override
  protected Void doInBackground(Void... voids) {
    // Only a delete count of exactly 1 counts as success; zero rows and several rows both log an
    // error.
    if (contentResolver.delete(uri, null, null) == 1) {
      Timber.i("Deleted recording.");
    } else {
      Timber.e("Error deleting recording.");
    }
    return null;
  }
}
