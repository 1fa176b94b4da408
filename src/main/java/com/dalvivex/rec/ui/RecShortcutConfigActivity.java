/*
 * Answers a launcher's create-shortcut request without showing anything. It returns RESULT_OK with
 * an intent holding the shortcut name, the launcher icon resource and an intent that opens
 * RecShortcutLaunchActivity, then finishes.
 */
package com.dalvivex.rec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.screen.rec.recorder.R;

public class RecShortcutConfigActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent shortcutIntent = new Intent(this, RecShortcutLaunchActivity.class);

        final Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcut_name));
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
                this,
                R.drawable.ic_launcher
        );
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        // The result is set before finish so the caller receives it when the activity closes.
        setResult(RESULT_OK, intent);
        finish();
    }
}
