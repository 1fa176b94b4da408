package com.dalvivex.rec.ui.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalvivex.rec.ui.dialog.ShowTouchesDialog;
import com.screen.rec.recorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Lets the work posted during setup finish, so the fragment and its summaries exist before
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SettingsFragment fragment(Activity activity) {
        // SettingsActivity has to add its fragment under this tag, or every test gets null here.
        return (SettingsFragment) activity.getFragmentManager().findFragmentByTag("SettingsFragment");
    }

    private static Preference pref(SettingsFragment f, int key) {
        // Keys are string resources, so the preference is looked up by the resolved key text.
        return f.findPreference(f.getString(key));
    }

    /** Taps the preference's row in the settings list, as the user does. */
    private static void click(SettingsFragment f, int key) {
        Preference p = pref(f, key);
        ListView list = (ListView) f.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches by identity because the adapter's items are the preference objects
            // themselves; performItemClick runs the same click path as a tap.
            if (adapter.getItem(i) == p) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** List summaries (countdown zero/other, log level, root fixed) and the storage summary before and after a folder pick. */
    @Test
    public void summariesAndFolderPick() {
        // Written before the activity opens so the summaries are built from these values, not the
        // defaults.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_key_countdown", "5").putString("pref_key_log_level", "all").commit();
        SettingsActivity activity = open();
        SettingsFragment f = fragment(activity);

        assertEquals("Recording starts after 5 seconds", pref(f, R.string.pref_key_countdown).getSummary());
        assertEquals("All", pref(f, R.string.pref_key_log_level).getSummary());
        Preference countdown = pref(f, R.string.pref_key_countdown);
        // Calls the change listener directly, so the summary must follow the value given to it; 0
        // has its own wording.
        countdown.getOnPreferenceChangeListener().onPreferenceChange(countdown, "0");
        assertEquals("Recording starts at once", countdown.getSummary());
        // The root preference is not on the screen, but a value is still stored under its key.
        assertNull(pref(f, R.string.pref_key_root));
        assertEquals("record", f.getPreferenceManager().getSharedPreferences().getString("pref_key_root", null));
        String movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath();
        // With no folder picked, the summary is the public Movies folder plus /Rec.
        assertEquals(movies + "/Rec", pref(f, R.string.pref_key_storage_location).getSummary());

        click(f, R.string.pref_key_storage_location);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        assertEquals(SettingsFragment.OPEN_DOCUMENT_TREE_CODE, pick.requestCode);

        // Registers the external-storage documents provider under its authority, so the picked
        // tree Uri names a provider the package manager knows.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.android.externalstorage.documents";
        provider.packageName = provider.name = "com.android.externalstorage";
        shadowOf(activity.getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(activity.getPackageManager()).addIntentFilterForProvider(new ComponentName(provider.packageName,
                provider.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // %3A is an encoded colon, so the tree's document id is primary:Movies.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMovies");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(tree));
        shadowOf(Looper.getMainLooper()).idle();

        // The stored value is the document Uri built from the tree, not the tree Uri itself.
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(tree, "primary:Movies").toString(),
                f.fileDescriptorPref.get());
        // The document id primary:Movies shows as the external storage root plus /Movies.
        assertEquals(Environment.getExternalStorageDirectory() + "/Movies",
                pref(f, R.string.pref_key_storage_location).getSummary());
    }

    /** Show touches, share, contact e-mail. */
    @Test
    public void clicks() {
        SettingsActivity activity = open();
        SettingsFragment f = fragment(activity);

        click(f, R.string.pref_key_touches);
        assertNotNull(activity.getFragmentManager().findFragmentByTag(ShowTouchesDialog.TAG));

        click(f, R.string.pref_key_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Record your screen with Rec.", share.getStringExtra(Intent.EXTRA_TEXT));

        click(f, R.string.pref_key_contact);
        // Nothing in the test package manager handles the mail intent, so the fallback toast is
        // expected.
        assertEquals("No e-mail app found", ShadowToast.getTextOfLatestToast());
    }
}
