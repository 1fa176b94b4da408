/*
 * Handles the root shell's stderr line by line. Each line is logged as an error unless it is a
 * text-relocation warning, and every line, filtered or not, is written to the recorder's error
 * sink.
 */
package com.dalvivex.rec.recording;

import com.dalvivex.rec.data.bus.RecordingEndedEvent;
import com.dalvivex.rec.data.bus.EnoentErrorEvent;
import com.dalvivex.rec.util.AppUtils;
import eu.chainfire.libsuperuser.Shell;
import timber.log.Timber;

class ShellErrorListener implements Shell.OnCommandLineListener {

    final ShellRecorder recorder;

    ShellErrorListener(ShellRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onCommandResult( int commandCode, int exitCode ) {
        Timber.e("Command code: %d \n Exit code: %d", commandCode, exitCode);
    }

    @Override
    public void onLine(String s) {
        if (!s.contains("text relocations")) {
            Timber.e(new Throwable(s), s);
        }

        // A missing-file error while a specific superuser package is installed ends the recording:
        // an EnoentErrorEvent is posted, then RecordingEndedEvent(true).
        if(s.contains("No such file or directory") &&
                AppUtils.isAppInstalled(recorder.context, "eu.chainfire.supersu")) {
            recorder.eventBus.post(new EnoentErrorEvent());
            recorder.eventBus.post(new RecordingEndedEvent(true));
        }

        recorder.errorSink.write(s);
    }

}
