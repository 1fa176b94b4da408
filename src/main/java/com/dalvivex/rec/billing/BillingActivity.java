/*
 * Sets up in-app billing for every screen that subclasses it and drives the upgrade purchase.
 * onCreate builds the helper and starts asynchronous setup. SetupFinishedListener then queries
 * inventory, and QueryInventoryListener stores the pro flag and calls onPremiumChecked. Choosing
 * "pro now" in ProDialog launches the purchase, whose result comes back through onActivityResult
 * to the helper and on to PurchaseListener. All listeners read billingHelper, which onDestroy
 * nulls so late callbacks do nothing.
 */
package com.dalvivex.rec.billing;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import billing.util.IabHelper;
import billing.util.IabHelper.OnIabPurchaseFinishedListener;
import billing.util.IabHelper.QueryInventoryFinishedListener;
import billing.util.Purchase;
import com.screen.rec.recorder.R;
import com.dalvivex.rec.ui.dialog.IabErrorDialog;
import com.dalvivex.rec.ui.dialog.ProDialog;
import com.dalvivex.rec.ui.dialog.ProDialogListener;
import timber.log.Timber;

/**
 * Base activity that sets up in-app billing and handles the upgrade purchase.
 */
public abstract class BillingActivity extends AppCompatActivity implements ProDialogListener {
    /**
     * getClass() yields the concrete subclass name, so logs show which screen is billing.
     */
    final String logTag = getClass().getName();

    /**
     * Both listeners keep this activity and read its billingHelper and logTag; each is built once
     * per instance and reused.
     */
    QueryInventoryFinishedListener queryListener = new QueryInventoryListener(this);
    OnIabPurchaseFinishedListener purchaseListener = new PurchaseListener(this);
    IabHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String skus = BillingConfig.getSkus();

        // Create the helper:
        Timber.d(logTag, "Creating IAB helper.");
        // The first argument is the string BillingConfig.getSkus assembles from its fragments.
        billingHelper = new IabHelper(this, skus);

        // Debug logging stays off.
        billingHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Timber.d(logTag, "Starting setup.");
        billingHelper.startSetup(new SetupFinishedListener(this));
    }

    /**
     * Only request code 10001 reaches the helper; any other code is logged and goes no further,
     * and a null helper drops the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        Timber.d(logTag, "onActivityResult(%d, %d, %s)", requestCode, resultCode, data);

        // 10001 is the request code used for the purchase flow
        if (requestCode != 10001) {
            Timber.w("Unknown request code: %d", requestCode);
        } else if (billingHelper != null) {
            // Only when the helper reports false does the base class get the result.
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Timber.d(logTag, "onActivityResult handled by IABUtil.");
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (billingHelper != null) {
            billingHelper.dispose();
        }
        billingHelper = null;
        super.onDestroy();
    }

    /** Checks a purchase; currently every purchase is accepted. */
    boolean verifyPurchase(Purchase purchase) {
        purchase.getDeveloperPayload();
        return true;
    }

    /**
     * Called once the application's pro flag has been set by an inventory query or an upgrade
     * purchase.
     */
    public abstract void onPremiumChecked();

    @Override
    public void onProNow(DialogFragment dialog) {
        if (dialog instanceof ProDialog) {
            try {
                // The code 10001 must match the one onActivityResult forwards, or the purchase
                // result is never handled.
                billingHelper.launchPurchaseFlow(this, BillingConfig.getUpgradeSku(),
                        10001, purchaseListener, "");
            } catch (IllegalStateException e) {
                Timber.e(e, "%s", e.getMessage());

                // The helper's state is read from the message text: "set up" shows the error
                // dialog, "async" shows a toast, both can fire, and any other message is only
                // logged.
                if (e.getMessage().contains("set up")) {
                    new IabErrorDialog().show(getFragmentManager(), IabErrorDialog.TAG);
                }

                if (e.getMessage().contains("async")) {
                    Toast.makeText(this, getString(R.string.toast_iab_async_error),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onProLater(DialogFragment dialog) {
        dialog.dismiss();
    }
}
