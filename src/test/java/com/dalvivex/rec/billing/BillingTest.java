package com.dalvivex.rec.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import billing.util.Inventory;
import billing.util.Purchase;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.ui.dialog.IabErrorDialog;
import com.dalvivex.rec.ui.dialog.ProDialog;
import com.dalvivex.rec.ui.prefs.SettingsActivity;
import com.screen.rec.recorder.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @After
    public void clearInventory() {
        Inventory.setTestPurchases();
    }

    /** Pro read at start stays off, a locked preference opens the offer, "now" fails unpaid. */
    @Test
    public void lockedPreferenceOffersUpgradeThatFailsUnpaid() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Lets work posted to the main looper during setup finish, so the pro state is settled.
        idle();
        RecApp app = (RecApp) activity.getApplication();
        assertFalse(app.isPro());

        // Clicking a locked preference leaves it unchecked and opens the ProDialog offer.
        CheckBoxPreference shake = clickPreference(activity, R.string.pref_key_shake);
        assertFalse(shake.isChecked());
        DialogFragment offer = (DialogFragment) activity.getFragmentManager().findFragmentByTag(ProDialog.TAG);
        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Formatting with "" gives the message prefix, because the failure detail follows it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
                activity.getString(R.string.toast_iab_purchase_failure, "")));
        assertFalse(app.isPro());
    }

    /** A purchase in the inventory at start turns pro on and unlocks the preferences. */
    @Test
    public void purchaseInInventoryUnlocksPreferences() {
        // Must be added before the activity is built, since pro is read at start.
        Inventory.setTestPurchases(new Purchase(BillingConfig.getUpgradeSku(), ""));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();

        assertTrue(((RecApp) activity.getApplication()).isPro());
        assertTrue(clickPreference(activity, R.string.pref_key_shake).isChecked());
        assertNull(activity.getFragmentManager().findFragmentByTag(ProDialog.TAG));
    }

    /** "Now" before billing is set up shows the error dialog; during the inventory query, the async toast. */
    @Test
    public void upgradeBeforeBillingIsReadyReportsError() {
        // The activity is built without idling, so billing set-up has not finished yet.
        BillingActivity activity = Robolectric.buildActivity(SettingsActivity.class)
                .create().start().postCreate(null).resume().get();

        activity.onProNow(new ProDialog());
        activity.getFragmentManager().executePendingTransactions();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(IabErrorDialog.TAG));

        // One looper task moves billing past set-up into the inventory query, where "now" gives
        // the async toast.
        shadowOf(Looper.getMainLooper()).runOneTask();
        activity.onProNow(new ProDialog());
        assertEquals(activity.getString(R.string.toast_iab_async_error), ShadowToast.getTextOfLatestToast());
    }

    private static CheckBoxPreference clickPreference(SettingsActivity activity, int key) {
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("SettingsFragment");
        CheckBoxPreference preference = (CheckBoxPreference) settings.findPreference(activity.getString(key));
        ListView list = settings.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches by identity to find the row that holds this preference.
            if (adapter.getItem(i) == preference) {
                // Clicks the row as a user tap would, which runs the preference's click handling.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
            }
        }
        idle();
        return preference;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
