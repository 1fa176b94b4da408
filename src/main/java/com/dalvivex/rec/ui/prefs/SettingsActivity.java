/*
 * Hosts the settings screen: it sets up the toolbar, adds a SettingsFragment under a fixed tag,
 * and handles the results and callbacks the fragment triggers. A folder chosen in the tree picker
 * that the fragment launches comes back here, is stored as a URI string in fileDescriptorPref, and
 * the fragment is then told to refresh its lock state and storage summary. Clicks on locked
 * preferences reach this activity through LockedPreferenceListener and open the pro dialog.
 */
package com.dalvivex.rec.ui.prefs;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.util.AppUtils;
import com.dalvivex.rec.billing.BillingActivity;
import com.dalvivex.rec.di.Injector;
import com.dalvivex.rec.ui.handler.ViewUtils;
import android.support.v4.provider.DocumentFile;
import android.support.v7.app.ActionBar;
import info.metadude.android.typedpreferences.StringPreference;
import timber.log.Timber;

public class SettingsActivity extends BillingActivity implements LockedPreferenceListener {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    StringPreference fileDescriptorPref;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // Injection fills fileDescriptorPref, which onActivityResult writes to.
        Injector.getActivityComponent(this).inject(this);

        // KitKat only: tint the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setStatusBarColor(this, R.color.material_red_600);
        }

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the framework restores the existing fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(
                    R.id.container,
                    new SettingsFragment(),
                    "SettingsFragment"
            ).commit();
        }
    }

    @Override protected void onActivityResult(int code, int result, Intent data) {
        super.onActivityResult(code, result, data);
        // The request code is the one SettingsFragment starts the tree picker with; any other
        // result is passed on untouched.
        if (code == SettingsFragment.OPEN_DOCUMENT_TREE_CODE && result == RESULT_OK) {
            Uri uri = data.getData();
            DocumentFile dir = DocumentFile.fromTreeUri(this, uri);
            Timber.d("Picked directory %s", dir.getName());
            // A persistable read and write grant keeps access to the tree after restarts, so the
            // stored URI stays usable later.
            getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            fileDescriptorPref.set(dir.getUri().toString());
            // Reuses the premium callback so the fragment reloads its storage summary from the new
            // URI.
            onPremiumChecked();
        }
    }

    @Override public void onPremiumChecked() {
        // Looked up by the tag given in onCreate; null if the fragment is not attached yet.
        SettingsFragment settings = (SettingsFragment) getFragmentManager()
                .findFragmentByTag("SettingsFragment");
        if (settings != null) {
            settings.updateUnlockState();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Every locked preference click, whatever the preference, opens the same pro dialog.
     */
    @Override public void onLockedPreferenceClick(Preference preference) {
        AppUtils.showProDialog(this);
    }
}
