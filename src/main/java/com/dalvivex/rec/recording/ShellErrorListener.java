package com.dalvivex.rec.recording;

import com.dalvivex.rec.data.model2.FlagHolder;
import com.dalvivex.rec.data.model2.RelayPlaceholder;
import com.dalvivex.rec.util.AppUtils;

class ShellErrorListener implements b.a.a.n {

    final ShellRecorder recorder;

    ShellErrorListener(ShellRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void a( int commandCode, int exitCode ) {
        f.a.a_2.d("Command code: %d \n Exit code: %d", commandCode, exitCode);
    }

    @Override
    public void a(String s) {
        // Lines with "text relocations" still go to the sink but are not logged as throwables.
        if (!s.contains("text relocations")) {
            f.a.a_2.b(new Throwable(s), s);
        }

        // A missing-file error while SuperSU is installed posts both events, in that order.
        if(s.contains("No such file or directory") &&
                AppUtils.isAppInstalled(recorder.context, "eu.chainfire.supersu")) {
            recorder.eventBus.c(new RelayPlaceholder());
            recorder.eventBus.c(new FlagHolder(true));
        }

        recorder.errorSink.write(s);
    }

}
