package com.dalvivex.rec.recording;

/**
 * Logs lines from the root shell session.
 */
@SuppressWarnings("Java8UnsupportedFeatures")
class ShellOutputListener implements b.a.a.n {

    final ShellRecorder recorder;

    ShellOutputListener(ShellRecorder recorder) {
        this.recorder = recorder;
    }


    @Override
    public void a( int commandCode, int exitCode ) {
        f.a.a_2.a("Command code: %d \n Exit code: %d", commandCode, exitCode);
    }

    @Override
    public void a( String s ) {
        f.a.a_2.a(s);
    }
}
