/*
 * Runs on the Timer thread at each tick and posts a CountdownRunnable to the service's main
 * handler, which reads and updates this task's remaining time and toast.
 */
package com.dalvivex.rec;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.screen.rec.recorder.R;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

  final RecService service;
  final int seconds;
  int remainingMillis;
  @SuppressLint("ShowToast")
  Toast toast;

  CountdownTask(RecService service, int seconds) {
    this.service = service;
    this.seconds = seconds;
    // Stored in milliseconds so each tick can subtract 500; 3 seconds gives 3000.
    remainingMillis = seconds * 1000;
    toast = Toast.makeText(service,
        String.format(service.getString(R.string.countdown_text), remainingMillis), Toast.LENGTH_SHORT);
  }

  @Override public void run() {
    service.handler.post(new CountdownRunnable(this)); //UI stuff happens on the UI thread.
  }
}
