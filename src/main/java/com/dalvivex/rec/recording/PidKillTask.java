/*
 * Kills the screenrecord process off the caller's thread. ShellRecorder.killStaleRecorder creates
 * a HandlerThread for each stop and posts one task to it, and the task shuts that thread down when
 * it is done.
 */
package com.dalvivex.rec.recording;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvivex.rec.data.bus.RecordingEndedEvent;
import com.dalvivex.rec.root.ProcessUtils;

class PidKillTask implements Runnable {
    final ShellRecorder recorder;
    final HandlerThread thread;
    final Looper looper;
    final Handler handler;

    PidKillTask(ShellRecorder recorder, HandlerThread thread, Looper looper, Handler handler) {
        this.recorder = recorder;
        this.thread = thread;
        this.looper = looper;
        this.handler = handler;
    }

    @Override
    public void run() {
        String pids = ProcessUtils.findProcessIds("screenrecord");

        // If no ids are found or the kill fails, the recording ends with
        // RecordingEndedEvent(false); otherwise only the worker thread is stopped.
        if (TextUtils.isEmpty(pids) || !ProcessUtils.killProcesses(pids)) {
            looper.quitSafely();
            handler.removeCallbacksAndMessages(null);
            recorder.eventBus.post(new RecordingEndedEvent(false));
        } else {
            thread.quitSafely();
        }
    }
}
