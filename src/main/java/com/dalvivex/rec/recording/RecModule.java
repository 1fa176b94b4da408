/*
 * Chooses the recording implementation by API level: KitKat gets the shell recorder and the root
 * controller, while Lollipop through Marshmallow get the MediaRecorder recorder and the projection
 * controller. Any other level logs an IllegalStateException without throwing it and falls back to
 * the projection pair. Every method constructs a new object, so each factory get() yields a fresh
 * instance.
 */
package com.dalvivex.rec.recording;

import android.app.Application;
import android.os.Build;

import com.dalvivex.rec.data.log.MessageSink;
import com.dalvivex.rec.data.log.ToastLogger;
import com.squareup.otto.Bus;

import java.util.Locale;

import info.metadude.android.typedpreferences.IntPreference;

import timber.log.Timber;

public class RecModule {

    /**
     * The log level is passed straight to the logger as its level key.
     */
    MessageSink provideMessageSink(Application app, String logLevel) {
        return new ToastLogger(app, logLevel);
    }

    Recorder provideRecorder(Application app, Bus bus, MessageSink messageSink) {
        Recorder recorder;

        // Levels below KitKat and above Marshmallow both fall through to the last branch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            recorder = new ShellRecorder(app, bus, messageSink);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            recorder = new MediaRecorderRecorder(app, bus);
        } else {
            // The exception is created only so it can be logged; it is never thrown.
            IllegalStateException e = new IllegalStateException(String.format(Locale.US, "Unsupported API Level [%d]", Build.VERSION.SDK_INT));
            Timber.e(e, "%s", e.getMessage());

            recorder = new MediaRecorderRecorder(app, bus);
        }

        return recorder;
    }

    RecordingController provideController(Application app, Recorder recorder, String storagePath, IntPreference versionCodePref, Bus bus) {
        RecordingController controller;

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // Uses the same level test as provideRecorder, so a root controller is paired with a
            // shell recorder.
            controller = new RootRecordingController(app, recorder, storagePath, versionCodePref, bus);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            controller = new ProjectionController(app, recorder, storagePath, bus);
        } else {
            IllegalStateException e = new IllegalStateException(String.format(Locale.US, "Unsupported API Level [%d]", Build.VERSION.SDK_INT));
            Timber.e(e, "%s", e.getMessage());

            controller = new ProjectionController(app, recorder, storagePath, bus);
        }

        return controller;
    }
}
