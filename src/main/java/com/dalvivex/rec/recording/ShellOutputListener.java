/*
 * Logs each stdout line of the root shell, and each command's result code, at debug level; it
 * reads nothing else from the recorder it holds.
 */
package com.dalvivex.rec.recording;

import eu.chainfire.libsuperuser.Shell;
import timber.log.Timber;

/**
 * Logs lines from the root shell session.
 */
@SuppressWarnings("Java8UnsupportedFeatures")
class ShellOutputListener implements Shell.OnCommandLineListener {

    final ShellRecorder recorder;

    ShellOutputListener(ShellRecorder recorder) {
        this.recorder = recorder;
    }


    @Override
    public void onCommandResult( int commandCode, int exitCode ) {
        Timber.d("Command code: %d \n Exit code: %d", commandCode, exitCode);
    }

    @Override
    public void onLine( String s ) {
        Timber.d(s);
    }
}
