/*
 * Records the screen by pointing a MediaProjection virtual display at a MediaRecorder surface,
 * encoding H.264 video, plus AAC microphone audio when enabled, into an MP4 file. The projection
 * arrives over the bus in onMediaProjectionObtained and must be there before start; otherwise no
 * display is made and a failed RecordingEndedEvent is posted. start builds and prepares the
 * recorder, then creates the display, then starts. stop tears these down, posts the stop and end
 * events and clears the config. The recorder's info and error callbacks both route into stop.
 */
package com.dalvivex.rec.recording;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.provider.DocumentFile;
import android.view.Surface;
import android.widget.Toast;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.model.Resolution;
import com.dalvivex.rec.data.bus.RecordingEndedEvent;
import com.dalvivex.rec.data.bus.MediaProjectionHolder;
import com.dalvivex.rec.data.bus.RecordStoppedEvent;
import com.dalvivex.rec.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaRecorderRecorder implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener, Recorder {

    /**
     * Package-visible so that ToastTask can build its toast with it.
     */
    final Context context;

    private final Bus bus;
    /**
     * Bound to the main looper, so toasts posted through showToast are shown on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set by start and cleared at the end of stop; createRecorder and createVirtualDisplay read
     * it, so they only work inside start.
     */
    private RecordConfig config;
    private MediaRecorder recorder;
    /**
     * Stopped and cleared by stopProjection after each stop or setup failure, so every recording
     * needs a newly obtained projection.
     */
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;
    /**
     * Written by createRecorder; deleteOutput uses it to remove the file of a failed recording.
     */
    private Uri outputUri;
    /**
     * Write descriptor for outputUri, held open while recording and released by closeDescriptor.
     */
    private ParcelFileDescriptor outputDescriptor;

    public MediaRecorderRecorder(Context context, Bus bus) {
        this.context = context;
        this.bus = bus;

        // Registration is what lets onMediaProjectionObtained receive MediaProjectionHolder posts.
        bus.register(this);
    }


    @Override
    public void start(RecordConfig config) {
        this.config = config;
        // createRecorder returns null on any setup failure, after releasing what it had created.
        recorder = createRecorder();

        if (recorder == null) {
            // true marks the end as a failure, matching the failure flag that stop passes.
            bus.post(new RecordingEndedEvent(true));
        } else {
            virtualDisplay = createVirtualDisplay();

            if (virtualDisplay == null) {
                // Reached when there is no projection, the recorder's surface is unavailable, or
                // creating the display throws a SecurityException.
                bus.post(new RecordingEndedEvent(true));
            } else {
                try {
                    recorder.start();
                } catch (IllegalStateException e) {
                    Timber.e(e, "%s", e.getMessage());

                    Toast.makeText(context, context.getString(R.string.toast_mediarecorder_start_error), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void stop() {

        // The projection is stopped even when no recorder exists, so an unused projection is
        // released as well.
        stopProjection();

        boolean failure = false;
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded,
                // for example when stopping right after start; the partial file is then deleted.
                recorder.stop();
            } catch (RuntimeException e) {
                Timber.e(e, "%s", e.getMessage());
                failure = true;

                deleteOutput(outputUri);
            }

            // Nulling the recorder makes a second stop skip this block, for instance an explicit
            // stop after onInfo has already stopped.
            recorder.reset();
            recorder.release();
            recorder = null;

            // Posted only when a recorder existed, whereas the RecordingEndedEvent below is posted
            // on every stop; the first argument is true on success.
            bus.post(new RecordStoppedEvent(!failure, false));
        }

        if (virtualDisplay != null) {
            // The recorder surface that the display wrote into is released together with the
            // display.
            virtualDisplay.getSurface().release();
            virtualDisplay.release();
            virtualDisplay = null;
        }

        closeDescriptor();
        bus.post(new RecordingEndedEvent(failure));

        config = null;
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // Fires when the limit from setMaxDuration elapses, ending the recording through the
        // normal stop path.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stop();
        }
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        Timber.e("[MediaRecorder Error] What: %d, Extra: %d", what, extra);

        Toast.makeText(context, context.getString(R.string.toast_mediarecorder_error, what), Toast.LENGTH_LONG).show();
        // Any recorder error ends the recording; if stop then throws, the output is deleted and
        // the end is reported as a failure.
        stop();
    }

    @Subscribe
    public void onMediaProjectionObtained(MediaProjectionHolder holder) {
        // propagate result of media projection intent if there was one
        if (holder.getProjection() != null) {
            projection = holder.getProjection();
        }
    }

    private MediaRecorder createRecorder() {

        MediaRecorder recorder = new MediaRecorder();

        recorder.setOnInfoListener(this);
        recorder.setOnErrorListener(this);
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);

        // MediaRecorder needs its sources set before setOutputFormat and its encoders after it,
        // which is why the audio check appears twice.
        if (config.isAudioEnabled()) {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }


        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        if (config.isAudioEnabled()) {
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Fixed audio settings: 44.1 kHz sampling at 64 kbit/s.
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(64000);
        }

        recorder.setVideoFrameRate(config.getResolution().getFrameRate());
        recorder.setVideoSize(config.getResolution().getWidth(), config.getResolution().getHeight());
        recorder.setVideoEncodingBitRate((int) config.getBitrate());
        // Seconds are converted to milliseconds, e.g. 180 becomes 180000. The int cast holds
        // durations up to about 24 days.
        recorder.setMaxDuration((int) TimeUnit.MILLISECONDS.convert(config.getDuration(), TimeUnit.SECONDS));

        Uri outputDirUri = config.getOutputUri();
        DocumentFile outputDir;

        // Document tree URIs go through fromTreeUri; any other URI is resolved to a filesystem
        // path first.
        if (DocumentFile.isDocumentUri(context, outputDirUri)) {
            outputDir = DocumentFile.fromTreeUri(context, outputDirUri);
        } else {
            outputDir = DocumentFile.fromFile(new File(FileUtils.getPathFromUri(context, outputDirUri)));
        }

        // A missing directory can only be created through a filesystem path. If the URI has none,
        // or mkdirs fails, the recorder is released, the projection stopped and null returned, so
        // start posts a failed end.
        if (!outputDir.exists()) {
            boolean fail = false;
            String path = FileUtils.getPathFromUri(context, outputDirUri);
            if (path == null) {
                fail = true;
            } else {
                File directory = new File(path);
                if (!directory.mkdirs()) {
                    Timber.e("Failed to create output directory: %s", directory.getAbsolutePath());
                    fail = true;
                }
            }

            if (fail) {
                showToast(context.getString(R.string.toast_mediarecorder_fnf_error));
                recorder.reset();
                recorder.release();
                stopProjection();

                return null;
            }
        }

        // A file named by the config is created inside the directory, and its URI becomes
        // outputUri.
        outputUri = outputDir.createFile("video/mp4", config.getFileName()).getUri();

        try {
            // The descriptor stays open for the whole recording. A missing file is only logged,
            // which leaves the path fallback below.
            outputDescriptor = context.getContentResolver().openFileDescriptor(outputUri, "w");
        } catch (FileNotFoundException e) {
            Timber.e(e, "No file found for Uri: %s", outputUri.toString());
        }

        // Without a descriptor the recorder writes to the resolved file path instead. With no path
        // either, no output file is set and prepare fails below.
        if (outputDescriptor == null) {
            String path = FileUtils.getPathFromUri(context, outputUri);
            String outputPath = path == null ? null : new File(path).getAbsolutePath();
            recorder.setOutputFile(outputPath);
            Timber.i("Output File path: %s", outputPath);
        } else {
            recorder.setOutputFile(outputDescriptor.getFileDescriptor());
            Timber.i("Output FileDescriptor Uri: %s", outputUri.toString());
        }

        // A failed prepare undoes the recorder, output file, projection and descriptor, and the
        // null return makes start post a failed end.
        try {
            recorder.prepare();
        } catch (IOException e) {
            Timber.e(e, "Failed to prepare MediaRecorder: %s", e.getMessage());
            showToast(e instanceof FileNotFoundException
                    ? context.getString(R.string.toast_mediarecorder_fnf_error)
                    : context.getString(R.string.toast_mediarecorder_prepare_error));

            recorder.reset();
            recorder.release();

            deleteOutput(outputUri);

            stopProjection();

            closeDescriptor();

            recorder = null;
        }

        return recorder;
    }

    private VirtualDisplay createVirtualDisplay() {

        // Without a projection from the bus no display can be created.
        if (projection == null) return null;

        VirtualDisplay vd = null;

        Surface surface;

        try {
            surface = recorder.getSurface();
        } catch (IllegalStateException e) { // in case MediaRecorder prepare() failed
            Timber.e(e, "%s", e.getMessage());
            Toast.makeText(context, context.getString(R.string.toast_surface_error), Toast.LENGTH_LONG).show();

            return null;
        }

        try {
            int width = config.getResolution().getWidth();
            int height = config.getResolution().getHeight();
            int density = config.getResolution().getDensity();
            // A configured density of 0 means the device's own density is used.
            if (density == 0) {
                density = Resolution.getDeviceResolution(context).getDensity();
            }
            // AUTO_MIRROR mirrors the screen onto this display, whose frames feed the recorder's
            // surface.
            vd = projection.createVirtualDisplay("RecVirtualDisplay",
                    width,
                    height,
                    density,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    surface,
                    null,
                    null);
        } catch (SecurityException e) {
            Timber.e(e, "%s", e.getMessage());
            Toast.makeText(context, context.getString(R.string.toast_virtual_display_error), Toast.LENGTH_LONG).show();
        }

        return vd;
    }

    private void stopProjection() {
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    /**
     * A null URI is skipped. Providers that reject or don't support deletion only produce a
     * warning.
     */
    private void deleteOutput(Uri outputUri) {
        if (outputUri != null) {
            try {
                int deleted = context.getContentResolver().delete(outputUri, null, null);
                Timber.i("File clean-up %s", deleted > 0 ? "success" : "failure");
            } catch (IllegalArgumentException | UnsupportedOperationException e) {
                Timber.w("%s", e.getMessage());
            }
        }
    }

    private void closeDescriptor() {

        if (outputDescriptor != null) {
            try {
                outputDescriptor.close();
            } catch (IOException e) {
                Timber.e(e, "%s", e.getMessage());
            }
            // Cleared so the next recording does not take the closed descriptor for its own.
            outputDescriptor = null;
        }

    }

    private void showToast(String text) {

        // Posting to the main-looper handler lets callers on any thread show a toast.
        handler.post(new ToastTask(this, text));
    }

}
