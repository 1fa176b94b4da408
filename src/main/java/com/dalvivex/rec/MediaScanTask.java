package com.dalvivex.rec;

import android.net.Uri;

/**
 * Runnable task that's responsible for showing an outcome of the recording.
 */
class MediaScanTask implements Runnable {

    final MediaScanListener listener;
    final Uri uri;

    MediaScanTask(MediaScanListener listener, Uri uri) {
        this.listener = listener;
        this.uri = uri;
    }

    @Override
    public void run() {

        // The notification alarm is scheduled only when this source returns true; otherwise the
        // scan result is dropped.
        if (listener.service.finishedNotifPref.get()) {
            listener.service.scheduleNotificationAlarm(listener.stoppedEvent.isDelayed(), uri);
        }
    }
}
