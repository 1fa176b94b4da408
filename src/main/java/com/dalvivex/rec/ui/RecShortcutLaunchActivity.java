/*
 * Starts or stops a recording from a launcher shortcut without a form of its own. onCreate builds
 * the config from the current preset, fitted to the screen when auto-rotate is on. If RecService
 * already runs, it posts StopRecordingEvent and finishes; otherwise it requests missing
 * permissions or starts capture at once. Permission results may then start capture or show a
 * snackbar, and the projection result is posted as a MediaProjectionHolder. Bus events arrive only
 * between onStart and onStop: a false SuResultEvent raises a notification, and a true
 * CaptureReadyEvent starts RecService with recordConfig.
 */
package com.dalvivex.rec.ui;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_SETTINGS;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.RecService;
import com.dalvivex.rec.data.dao.PresetDao;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.model.Resolution;
import com.dalvivex.rec.data.bus.CaptureReadyEvent;
import com.dalvivex.rec.data.bus.SuResultEvent;
import com.dalvivex.rec.data.bus.StopRecordingEvent;
import com.dalvivex.rec.data.bus.MediaProjectionHolder;
import com.dalvivex.rec.recording.ProjectionController;
import com.dalvivex.rec.recording.RecordingController;
import com.dalvivex.rec.util.AppUtils;
import com.dalvivex.rec.util.IntentClickListener;
import com.dalvivex.rec.util.PermissionHelper;
import com.dalvivex.rec.di.Injector;

import java.util.List;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;
import timber.log.Timber;

public class RecShortcutLaunchActivity extends Activity {

    Bus eventBus;
    PermissionHelper permissionHelper;
    RecordingController controller;
    BooleanPreference autoRotatePref;
    StringPreference fileDescriptorPref;
    StringPreference storageLocationPref;
    BooleanPreference touchesPref;

    /**
     * Built in onCreate and passed to RecService once capture is ready; a denied RECORD_AUDIO
     * replaces it with a copy that has audio off.
     */
    private RecordConfig recordConfig;
    /**
     * Kept so onSuResult can cancel the toast when a root result arrives.
     */
    private Toast permissionToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, since the preferences, controller and bus used below are null until
        // injected.
        Injector.getActivityComponent(this).inject(this);
        PresetDao preset = PresetDao.getCurrent();
        if (preset == null) {
            recordConfig = RecordConfig.builder(this, storageLocationPref.get(), Uri.parse(fileDescriptorPref.get())).build();
        } else {
            recordConfig = RecordConfig.fromPreset(this, preset, storageLocationPref.get(), Uri.parse(fileDescriptorPref.get()));
        }

        // When auto-rotate is on, the preset size is fitted to this screen.
        if (autoRotatePref.get()) {
            // fitToScreen is given this activity, and the config returned by withResolution
            // replaces recordConfig.
            Resolution resolution = recordConfig.getResolution().fitToScreen(this);
            recordConfig = recordConfig.withResolution(resolution);
        }

        //stop recording if it's already running
        if (AppUtils.isServiceRunning(this, RecService.class)) {
            //send stop broadcast
            eventBus.post(new StopRecordingEvent());
            // The activity finishes and returns at once, so a tap while recording only stops it
            // and never reaches the permission check.
            Toast.makeText(getApplicationContext(), R.string.toast_shortcut_stopped, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The list depends on the config and on whether show-touches is on, so it is built after
        // the config is final.
        List<String> permissions = permissionHelper.buildPermissionList(recordConfig, touchesPref.get());

        // When every permission is held, capture starts now; otherwise it waits for
        // onRequestPermissionsResult.
        if (!permissionHelper.hasPermissions(permissions)) {
            permissionHelper.requestPermissions(permissions);
        } else {
            showPermissionToast();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The holder is posted whether or not a projection came back; only a null projection also
        // finishes the activity.
        final MediaProjection projection = ProjectionController.getProjection(this, requestCode, resultCode, data);
        if (projection != null) {
            eventBus.post(new MediaProjectionHolder(projection));
        } else {
            eventBus.post(new MediaProjectionHolder(null));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        // Handles request code 0 only; results for other codes are ignored.
        if (requestCode == 0) {
            // extAllowed starts from the current storage grant and is set to true below when this
            // result grants it.
            boolean extAllowed = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            int permissionsLength = permissions.length;
            int deniedCount = 0;

            // Traced with [WRITE_EXTERNAL_STORAGE granted, RECORD_AUDIO denied]: audio is switched
            // off, and the last entry is denied with deniedCount 1, so the audio snackbar is shown
            // with extAllowed true. With the order reversed, audio is still switched off, but the
            // last entry is granted and storage is allowed, so capture starts and no snackbar
            // appears.
            for (int i = 0; i < permissionsLength; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Timber.i("%s permission granted", permission);
                    if (permission.equals(WRITE_EXTERNAL_STORAGE)) {
                        extAllowed = true;
                    }
                    if (i == permissionsLength - 1 && extAllowed) {
                        showPermissionToast();
                    }
                } else {
                    Timber.w("%s permission denied", permission);
                    deniedCount += 1;
                    // Turns off show-touches when system-settings write access is still
                    // missing.
                    if (permission.equals(WRITE_SETTINGS) && !permissionHelper.canWriteSettings()) {
                        touchesPref.set(false);
                    }
                    if (permission.equals(RECORD_AUDIO)) {
                        recordConfig = recordConfig.withAudioEnabled(false);
                    }
                    // A snackbar appears only when the last entry is denied; denials earlier in
                    // the list followed by a granted last entry show none.
                    if (i == permissionsLength - 1 && deniedCount >= 1) {
                        IntentClickListener clickListener;
                        // Defaults to the multiple-permissions message with a listener opening the
                        // app's details settings. When exactly one entry was denied, it is this
                        // last one, so its name picks a specific message. For WRITE_SETTINGS it
                        // also picks a ShortcutClickListener for the manage-write-settings screen.
                        int messageId = R.string.snackbar_multiple_permissions;
                        clickListener = new IntentClickListener(this, android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        if (deniedCount == 1) {
                            if (permission.equals(WRITE_SETTINGS)) {
                                messageId = R.string.snackbar_system_settings_permission;
                                clickListener = new ShortcutClickListener(
                                        this, this, android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            }
                            if (permission.equals(RECORD_AUDIO)) {
                                messageId = R.string.snackbar_audio_permission;
                            }
                            if (permission.equals(WRITE_EXTERNAL_STORAGE)) {
                                messageId = R.string.snackbar_storage_permission;
                            }
                        }

                        // The snackbar is attached to the window's content view, and extAllowed is
                        // handed to ShortcutSnackbarCallback for its dismiss handling.
                        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                                messageId,
                                Snackbar.LENGTH_LONG)
                                .setAction(R.string.action_settings, clickListener)
                                .setCallback(new ShortcutSnackbarCallback(this, extAllowed))
                                .show();
                    }
                }
            }
        }
    }

    /**
     * Starts capture through the controller, then shows a toast and keeps it so onSuResult can
     * cancel it.
     */
    final void showPermissionToast() {
        controller.startCapture(this);
        permissionToast = Toast.makeText(getApplicationContext(), R.string.toast_shortcut_permission, Toast.LENGTH_SHORT);
        permissionToast.show();
    }

    @Subscribe
    public void onSuResult(SuResultEvent msg) {
        if (permissionToast != null) {
            permissionToast.cancel();
        }
        // getValue is a Boolean: null and true leave the activity open, and only false raises the
        // root notification and finishes.
        if (msg.getValue() != null && !msg.getValue()) {
            Toast.makeText(getApplicationContext(), R.string.toast_root_shortcut, Toast.LENGTH_LONG).show();
            // Tapping the notification opens RecActivity through the root intent;
            // PendingIntent.FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent
            // with request code 0.
            Intent intent = RecActivity.createRootIntent(this);
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_stat_rec)
                    .setTicker(getString(R.string.error_ticker))
                    .setContentTitle(getString(R.string.root_dialog_title))
                    .setContentText(getString(R.string.details))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(3, notification);
            finish();
        }
    }

    @Subscribe
    public void onPermissionRequested(CaptureReadyEvent msg) {
        // A false value leaves the activity open; a true one starts RecService with recordConfig,
        // including any audio change from the permission step, and finishes.
        if (msg.getValue()) {
            RecService.start(getApplicationContext(), recordConfig);
            if (!RecApp.fromContext(this).isPro()) {
            }
            finish();
        }
    }
}
