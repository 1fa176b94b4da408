/*
 * Checks and requests the runtime permissions a recording needs, for one activity.
 * buildPermissionList decides which are needed from the config, hasPermissions checks them, and
 * requestPermissions asks only for those still missing.
 */
package com.dalvivex.rec.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dalvivex.rec.data.model.RecordConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

public class PermissionHelper {

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean hasPermissions(List<String> permissions) {
        // An empty list counts as granted, and the loop stops at the first missing permission.
        boolean granted = true;
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        return granted;
    }

    public void requestPermissions(List<String> permissions) {
        if (!hasPermissions(permissions)) {
            Iterator<String> iterator = permissions.iterator();
            while (iterator.hasNext()) {
                String permission = iterator.next();
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    // This removes items from the caller's own list, so the list must be
                    // modifiable; afterwards it holds only the permissions still denied.
                    iterator.remove();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // The rationale is only logged; the request below is sent either way.
                    Timber.d("Explain %s", permission);
                }
            }
            // Request code 0 is what the activity receives back in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 0);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean canWriteSettings() {
        // Up to API 22 this is always true, so canWrite is only reached on API 23 and later.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ||
                Settings.System.canWrite(activity);
    }

    public List<String> buildPermissionList(RecordConfig config, boolean includeWriteSettings) {
        List<String> permissions = new ArrayList<>();

        if (config.isAudioEnabled()) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        if (includeWriteSettings) {
            permissions.add(Manifest.permission.WRITE_SETTINGS);
        }

        // Storage write is always requested; the list order is audio, settings, storage.
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return permissions;
    }
}
