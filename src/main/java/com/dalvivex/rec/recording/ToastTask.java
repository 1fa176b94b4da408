/*
 * Runnable that shows a long toast with the given message using the recorder's context;
 * MediaRecorderRecorder posts it to its main-looper handler.
 */
package com.dalvivex.rec.recording;

import android.widget.Toast;

class ToastTask implements Runnable {

    final MediaRecorderRecorder recorder;
    final String message;

    ToastTask(MediaRecorderRecorder recorder, String message) {
        this.recorder = recorder;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(recorder.context, message, Toast.LENGTH_LONG).show();
    }
}
