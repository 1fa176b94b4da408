/*
 * Callback for opening the root shell. Exit code 0 moves on to ShellRecorder.startRecording; any
 * other code closes the shell and posts RecordingEndedEvent(true).
 */
package com.dalvivex.rec.recording;

import com.dalvivex.rec.data.bus.RecordingEndedEvent;

import java.util.List;
import eu.chainfire.libsuperuser.Shell;
import timber.log.Timber;

class RootShellOpenListener implements Shell.OnCommandResultListener {

    final ShellRecorder recorder;

    RootShellOpenListener(ShellRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onCommandResult(int id, int exitcode, List output ) {
        if (exitcode == 0) {
            Timber.d("Opened root shell");
            recorder.startRecording();
        } else {
            Timber.e("Error opening root shell: exitCode %d", exitcode);
            // Closing first quits the callback thread's looper, so a failed session leaves no
            // thread running.
            recorder.closeShell();
            recorder.eventBus.post(new RecordingEndedEvent(true));
        }
    }
}
