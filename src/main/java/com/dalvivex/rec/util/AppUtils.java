/*
 * Static helpers around Android system services: checking for running services and installed apps,
 * opening an email composer or a settings screen, and showing the pro dialog.
 */
package com.dalvivex.rec.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.ui.dialog.ProDialog;

public final class AppUtils {

    /**
     * Check if a particular service is running
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service so none is cut off by a size cap; the
        // match is on the fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void sendFeedbackEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Pairing a mailto: data URI with ACTION_SENDTO limits the choice to email apps.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "support@mail.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // With no activity to handle the intent, startActivity would throw
        // ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, context.getString(R.string.toast_email_error), Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }

    public static void showProDialog(Activity activity) {
        DialogFragment dialog = new ProDialog();
        dialog.setCancelable(false); // Prevent dialog from being dismissed
        dialog.show(activity.getFragmentManager(), ProDialog.TAG);
    }

    public static boolean isAppInstalled(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        Intent appIntent = pm.getLaunchIntentForPackage(pkgName);
        // An app counts as installed only if it has a launch intent that resolves to at least one
        // activity, so a package with no launcher entry gives false.
        return appIntent != null && !pm.queryIntentActivities(appIntent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static Intent createAppInfoIntent(String action) {
        Intent intent = new Intent(action);
        // The package name is fixed, so this always targets com.dalvivex.rec, whatever the running
        // package is.
        intent.setData(Uri.parse("package:com.dalvivex.rec"));
        return intent;
    }

}
