package com.dalvivex.rec;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

import timber.log.Timber;

/**
 * Deletes a recording through the ContentResolver on a background thread.
 */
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
    // Exactly one deleted row counts as success. Zero or several rows are logged as an error.
    // A file:// Uri names a file the resolver cannot delete, so that file is deleted directly.
    if ("file".equals(uri.getScheme()) ? new File(uri.getPath()).delete() : contentResolver.delete(uri, null, null) == 1) {
      Timber.i("Deleted recording.");
    } else {
      Timber.e("Error deleting recording.");
    }
    return null;
  }
}
