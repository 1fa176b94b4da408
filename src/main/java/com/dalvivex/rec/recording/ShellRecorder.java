/*
 * Runs screenrecord in a root shell and reports progress on the event bus. start saves the config
 * and opens the shell with RootShellOpenListener, which calls startRecording to queue the command.
 * When the command ends, RecordingStopListener calls stop, which kills any remaining screenrecord
 * processes on their own thread and closes the shell. Shell callbacks arrive on a HandlerThread
 * created for each session, and its looper and handler are kept in the volatile fields.
 */
package com.dalvivex.rec.recording;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dalvivex.rec.data.log.MessageSink;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.bus.RecordingEndedEvent;
import com.dalvivex.rec.util.FileUtils;
import eu.chainfire.libsuperuser.Shell;
import timber.log.Timber;
import com.squareup.otto.Bus;

/**
 * Wrapper for native screenrecord
 */
public class ShellRecorder implements Recorder {

    /**
     * Static, so every ShellRecorder shares one session; closeShell sets it to null, and
     * startRecording refuses to run while it is null.
     */
    private static Shell.Interactive shell;

    final Context context;
    final Bus eventBus;
    final MessageSink errorSink;
    /**
     * Set by start and read by buildCommand and RecordingStopListener, so start must run before
     * either of them.
     */
    RecordConfig config;

    private volatile Handler handler;
    private volatile Looper looper;

    public ShellRecorder(Context context, Bus eventBus, MessageSink errorSink) {
        this.context = context;
        this.eventBus = eventBus;
        this.errorSink = errorSink;
    }

    @Override
    public void start(RecordConfig config) {
        this.config = config;
        startShell(new RootShellOpenListener(this));
    }

    @Override
    public void stop() {
        // Kill the recorder process by PID
        killStaleRecorder();
        // Close the root shell session
        closeShell();
    }

    private void startShell(final Shell.OnCommandResultListener callback) {
        // Each call creates a new thread; closeShell quits its looper, which ends the thread.
        HandlerThread shellCallbackHandler = new HandlerThread("ShellCallbackHandler");
        shellCallbackHandler.start();
        looper = shellCallbackHandler.getLooper();
        handler = new Handler(looper);

        shell = new Shell.Builder().useSU()
                .setWantSTDERR(true)
                .setMinimalLogging(true)
                .setHandler(handler)
                .setOnSTDOUTLineListener(new ShellOutputListener(this))
                .setOnSTDERRLineListener(new ShellErrorListener(this))
                .open(callback);
    }

    final void startRecording() {
        if (shell == null) {
            Timber.e("Root shell session must be open before starting recording");
            closeShell();
            eventBus.post(new RecordingEndedEvent(true));
            return;
        }

        String command = buildCommand();
        Timber.d("%s", command);

        // 5 is the command code passed back to the listeners along with the result.
        shell.addCommand(command, 5, new RecordingStopListener(this));
        Timber.d("Recording started");
    }

    private void killStaleRecorder() {
        HandlerThread pidKillThread = new HandlerThread("PidKillThread");
        pidKillThread.start();
        Looper backgroundLooper = pidKillThread.getLooper();
        Handler backgroundHandler = new Handler(backgroundLooper);
        // The kill runs on its own thread so stop returns at once; PidKillTask receives the
        // thread, looper and handler so it can shut them down itself.
        backgroundHandler.post(new PidKillTask(this, pidKillThread, backgroundLooper, backgroundHandler));
    }

    final void closeShell() {
        if (shell != null) {
            shell.close();
        }
        shell = null;
        // quitSafely lets messages that are already due run before the thread stops; removing
        // callbacks then drops anything still queued.
        if (looper != null) {
            looper.quitSafely();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds, for example, ".../app_bin/screenrecord --verbose --size <size> --bit-rate 4000000
     * --time-limit 180 --audio '<path>'". The output path is single-quoted (a quote inside it as
     * '\''), so the shell passes a path with spaces as one argument.
     */
    private String buildCommand() {
        String binary = FileUtils.getBinaryPath(context);
        return binary +
                " --verbose" +
                " --size " + config.getResolution().getSizeString() +
                " --bit-rate " + config.getBitrate() +
                " --time-limit " + config.getDuration() +
                (config.isAudioEnabled() ? " --audio" : "") +
                " '" + config.getOutputPath().replace("'", "'\\''") + "'";
    }

}
