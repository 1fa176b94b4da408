package com.dalvivex.rec.recording;

import android.app.Activity;
import android.content.Context;

import com.dalvivex.rec.data.log.RemoteLogTree;
import com.dalvivex.rec.data.model.RecordConfig;

import java.io.File;
import timber.log.Timber;

/**
 * Base abstract class for recording controller implementations.
 */
public abstract class RecordingController {

    protected Context context;
    protected Recorder recorder;
    private final String storagePath;

    protected RecordingController(Context context, Recorder recorder, String storagePath) {
        this.context = context;
        this.recorder = recorder;
        this.storagePath = storagePath;
    }

    /**
     * Ensure the "Rec" output directory exists below the given path.
     *
     * @param path Base directory.
     */
    protected void ensureOutputDir(String path) {
        // Appends "Rec" to the base path, so "/sdcard" gives "/sdcard/Rec".
        File output = new File(path + File.separator + "Rec");

        Timber.d("%s", output.getPath());
        // Failure is only logged; recording still starts.
        if (!output.isDirectory() && !output.mkdirs()) {
            Timber.e("Failed to create output directory: %s", output.getAbsolutePath());
        }
    }

    /**
     * Entry point to start the process of capturing.
     *
     * @param activity An activity context object needed for starting
     *                 the capture process.
     */
    public abstract void startCapture(Activity activity);

    /**
     * Start the recording process.
     *
     * @param config Screen recording configuration.
     */
    public void start(RecordConfig config) {
        // The config is logged before the directory is prepared and the recorder is started.
        RemoteLogTree.logConfig(config);

        ensureOutputDir(storagePath);
        recorder.start(config);
    }

    /**
     * Stop screen recording.
     */
    public void stop() {
        recorder.stop();
    }
}
