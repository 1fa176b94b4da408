/*
 * Counts down the recording's remaining seconds when run by a java.util.Timer, rewriting the
 * service's notification on each tick with a progress bar and a "-MM:SS" label.
 */
package com.dalvivex.rec;

import java.util.Locale;
import java.util.TimerTask;

class NotificationTimerTask extends TimerTask {

    final RecService service;
    int remainingSeconds;

    NotificationTimerTask(RecService service) {
        this.service = service;
        remainingSeconds = service.duration;
    }

    @Override
    public void run() {
        if (remainingSeconds == 0) {
            this.cancel();
        }

        // The post-decrement shows the current value and then lowers it, so the tick that reaches
        // 0 cancels the task but still shows "-00:00" once. For example, 90 seconds first shows
        // "-01:30".
        updateNotification(service.duration, remainingSeconds--);
    }

    private void updateNotification(int max, int current) {
        String mins = String.format(Locale.ENGLISH,"%02d", current / 60);
        String secs = String.format(Locale.ENGLISH,"%02d", current % 60);

        service.notificationBuilder.setProgress(max, current, false);
        service.notificationBuilder.setContentInfo(String.format("-%s:%s", mins, secs));

        service.notificationManager.notify(6, service.notificationBuilder.build());
    }

}
