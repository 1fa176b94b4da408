/*
 * Advances the shared countdown by one 500 ms tick on the main thread.
 */
package com.dalvivex.rec;

import com.screen.rec.recorder.R;

class CountdownRunnable implements Runnable {

  final CountdownTask task;

  CountdownRunnable(CountdownTask task) {
    this.task = task;
  }

  @Override public void run() {
    // With 3 seconds, the ticks at 3000 down to 1000 show 3, 2, 2, 1, 1; the tick at 500 hides the
    // toast, and the tick at 0 stops the timer and starts recording.
    if (task.remainingMillis > 500) {
      task.toast.setText(String.format(task.service.getString(R.string.countdown_text), (task.remainingMillis / 1000)));
      task.toast.show();
    }
    if (task.remainingMillis == 500) {
      task.toast.cancel();
    }
    if (task.remainingMillis == 0) {
      task.service.handler.removeCallbacksAndMessages(null);
      task.service.timer.cancel();
      task.service.timer.purge();

      task.service.startRecording();
    }
    task.remainingMillis -= 500;
  }
}
