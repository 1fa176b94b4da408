/*
 * Receives the result of the purchase flow started in BillingActivity.onProNow. A failed result,
 * or one verifyPurchase rejects, ends with a log and possibly a toast. A successful purchase of
 * the upgrade SKU marks the application as pro and calls onPremiumChecked, while any other SKU is
 * only logged.
 */
package com.dalvivex.rec.billing;

import android.widget.Toast;

import billing.util.IabHelper.OnIabPurchaseFinishedListener;
import billing.util.IabResult;
import billing.util.Purchase;
import com.screen.rec.recorder.R;
import com.dalvivex.rec.RecApp;
import timber.log.Timber;

class PurchaseListener implements OnIabPurchaseFinishedListener {
    final BillingActivity activity;

    PurchaseListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Timber.d(activity.logTag, "Purchase finished: %s, purchase: %s", result, purchase);

        // If we were disposed of in the meantime, quit
        if (activity.billingHelper != null) {

            if (result.isFailure()) {
                Timber.w(activity.logTag, "Error purchasing: %s", result);
                // No toast for response code -1005
                if (result.getResponse() != -1005) {
                    // The helper's message text fills the toast's format argument.
                    Toast.makeText(activity,  activity.getString(R.string.toast_iab_purchase_failure,
                            result.getMessage()), Toast.LENGTH_LONG).show();
                }
                return;
            }

            if (!activity.verifyPurchase(purchase)) {
                Timber.w(activity.logTag, "Error purchasing. Authenticity verification failed.");
                return;
            }

            Timber.d(activity.logTag, "Purchase successful.");

            // The SKU is decoded again here; if decoding gives null, equals returns false and the
            // purchase is not treated as the upgrade.
            if (purchase.getSku().equals(BillingConfig.getUpgradeSku())) {
                // bought the premium upgrade!
                Timber.d(activity.logTag, "Purchase is upgrade. Congratulating user.");
                Toast.makeText(activity, R.string.thanks, Toast.LENGTH_LONG).show();
                ((RecApp) activity.getApplication()).setPro(true);
                activity.onPremiumChecked();
            }
        }
    }
}
