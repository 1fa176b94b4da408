/*
 * Starts capture on API 21 and above through the system's screen-capture consent screen.
 * startCapture launches the consent intent with request code 1, and getProjection turns the
 * activity result into a MediaProjection. When a MediaProjectionHolder carrying a projection
 * arrives on the bus, this controller posts CaptureReadyEvent(true). Recording itself is left to
 * the base class and its recorder.
 */
package com.dalvivex.rec.recording;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.widget.Toast;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.data.bus.CaptureReadyEvent;
import com.dalvivex.rec.data.bus.MediaProjectionHolder;
import timber.log.Timber;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ProjectionController extends RecordingController {

    private final Bus bus;

    public ProjectionController(Context context, Recorder recorder, String path, Bus bus) {
        super(context, recorder, path);
        this.bus = bus;

        // Registration lets onMediaProjectionObtained receive holder posts.
        bus.register(this);
    }

    @Override
    public void startCapture(Activity activity) {
        MediaProjectionManager mpm = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        try {
            // Request code 1 must match the case in getProjection. A device without the consent
            // activity gets a toast instead.
            activity.startActivityForResult(mpm.createScreenCaptureIntent(), 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.toast_screen_capture_missing, Toast.LENGTH_LONG).show();
        }
    }

    public static MediaProjection getProjection(Activity activity, int requestCode, int resultCode, Intent data) {
        MediaProjection projection = null;

        switch (requestCode) {
            case 1:
                // A denied or cancelled consent shows a toast and returns null.
                if (resultCode != Activity.RESULT_OK) {
                    Toast.makeText(activity, activity.getString(R.string.toast_screen_capture), Toast.LENGTH_LONG).show();
                } else {
                    MediaProjectionManager mpm = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    projection = mpm.getMediaProjection(resultCode, data);

                }
                break;
            // Results with any other request code are logged and yield null.
            default:
                Timber.w("Unknown request code: %d", requestCode);
        }

        return projection;
    }

    @Subscribe
    public void onMediaProjectionObtained(MediaProjectionHolder holder) {
        // propagate result of media projection intent if there was one
        if (holder.getProjection() != null) {
            // Only holders that carry a projection signal readiness; empty ones are ignored.
            bus.post(new CaptureReadyEvent(true));
        }
    }
}
