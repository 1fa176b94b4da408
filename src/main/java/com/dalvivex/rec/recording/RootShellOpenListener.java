package com.dalvivex.rec.recording;

import com.dalvivex.rec.data.model2.FlagHolder;

import java.util.List;

class RootShellOpenListener implements b.a.a.o {

    final ShellRecorder recorder;

    RootShellOpenListener(ShellRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void a(int id, int exitcode, List output ) {
        // Exit code 0 means the root shell opened; anything else closes it and posts the true
        // flag.
        if (exitcode == 0) {
            f.a.a_2.a("Opened root shell");
            recorder.startRecording();
        } else {
            f.a.a_2.d("Error opening root shell: exitCode %d", exitcode);
            recorder.closeShell();
            recorder.eventBus.c(new FlagHolder(true));
        }
    }
}
