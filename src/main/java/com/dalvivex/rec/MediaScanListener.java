package com.dalvivex.rec;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dalvivex.rec.data.bus.RecordStoppedEvent;

import timber.log.Timber;

/**
 * Once the media scanner has finished, posts a task to the service's handler
 * that reports the outcome of the recording.
 */
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final RecService service;
    final RecordStoppedEvent stoppedEvent;

    MediaScanListener(RecService service, RecordStoppedEvent stoppedEvent) {
        this.service = service;
        this.stoppedEvent = stoppedEvent;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        Timber.d("Media scanner completed.");
        // The scan callback can arrive off the service's handler thread, so the outcome is posted
        // there instead of reported here.
        service.handler.post(new MediaScanTask(this, uri));
    }
}
