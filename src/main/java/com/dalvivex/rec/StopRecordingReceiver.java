/*
 * Forwards the stop-recording broadcast and screen-off broadcasts to RecService.stopRecording.
 */
package com.dalvivex.rec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

class StopRecordingReceiver extends BroadcastReceiver {

  final RecService service;

  StopRecordingReceiver(RecService service) {
    this.service = service;
  }

  @Override public void onReceive(Context context, Intent intent) {
    // A null action is ignored, and screen-off only arrives if onCreate added it to the filter
    // because the preference was on.
    if (intent.getAction() != null) {
      if (intent.getAction().equals("com.dalvivex.rec.STOP_RECORDING")) {
        Timber.d("Notification Touched");
        service.stopRecording(null);
      }
      if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
        Timber.d("Screen Off");
        service.stopRecording(null);
      }
    }
  }
}
