/*
 * Shows a long toast saying the recording service was killed; RecService posts it to its
 * main-thread handler.
 */
package com.dalvivex.rec;

import android.widget.Toast;

import com.screen.rec.recorder.R;

class ServiceKilledToast implements Runnable {

  final RecService service;

  ServiceKilledToast(RecService service) {
    this.service = service;
  }

  @Override public void run() {
    Toast.makeText(service,
        service.getString(R.string.toast_service_killed), Toast.LENGTH_LONG).show();
  }
}
