/*
 * Drives root-based capture for KitKat. The constructor installs the bundled screenrecord binary
 * when it is missing or the installed version code is newer than the stored one. startCapture then
 * runs a root check task whose SuResultEvent, when it carries a value, is forwarded as a
 * CaptureReadyEvent. Starting a new check cancels and unregisters the previous one, so at most one
 * task is tracked.
 */
package com.dalvivex.rec.recording;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalvivex.rec.data.bus.CaptureReadyEvent;
import com.dalvivex.rec.data.bus.SuResultEvent;
import com.dalvivex.rec.di.Injector;
import com.dalvivex.rec.root.RootCheckTask;
import com.dalvivex.rec.util.FileUtils;

import java.io.File;
import info.metadude.android.typedpreferences.IntPreference;
import timber.log.Timber;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class RootRecordingController extends RecordingController {

    private final IntPreference versionCodePref;
    private final Bus bus;

    private RootCheckTask rootCheckTask;

    public RootRecordingController(Context context, Recorder recorder, String path, IntPreference versionCodePref, Bus bus) {
        super(context, recorder, path);
        this.versionCodePref = versionCodePref;
        this.bus = bus;

        bus.register(this);
        setupBinary();
    }

    private void setupBinary() {
        File bin = new File(FileUtils.getBinaryPath(context));
        // Stays -1 if the package lookup fails. A copy made then stores -1, so the next successful
        // lookup triggers another copy.
        int version = -1;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "%s", e.getMessage());
        }

        // copy the binary again when it is missing or the app was updated
        if (!bin.exists() || versionCodePref.get() < version) {
            FileUtils.copyAsset(context, "screenrecord", "bin");

            // Access is granted on the copied file under the app_bin directory; a failure is only
            // logged.
            File fbin = new File(context.getApplicationInfo().dataDir + File.separator + "app_bin" + File.separator + "screenrecord");
            boolean success = FileUtils.grantFullAccess(fbin);
            if (!success) {
                Timber.w("Failed to set permissions on screenrecord binary");
            }

            // Storing the version after the copy means later constructions skip copying until the
            // app is updated or the binary is gone.
            versionCodePref.set(version);
        }

    }

    @Override
    public void startCapture(Activity activity) {
        startRootCheck();
    }

    @Subscribe
    public void onSuResult(SuResultEvent su) {
        // Only a non-null value is forwarded; a null value posts nothing.
        if (su.getValue() != null) {
            bus.post(new CaptureReadyEvent(su.getValue()));
        }
    }

    private void startRootCheck() {
        // Cancelling first means repeated startCapture calls never leave two tasks registered on
        // the bus.
        cancelRootCheck();
        rootCheckTask = Injector.getRecordingComponent(context).getRootCheckTask();
        bus.register(rootCheckTask);
        rootCheckTask.execute();
    }

    private void cancelRootCheck() {
        if (rootCheckTask != null) {
            // cancel(true) may interrupt a running check; the task is then unregistered and
            // dropped.
            rootCheckTask.cancel(true);
            bus.unregister(rootCheckTask);
            rootCheckTask = null;
        }
    }

}
