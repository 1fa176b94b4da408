/*
 * Handles the inventory query started after setup and sets the application's pro flag from whether
 * the inventory holds a purchase of the upgrade SKU.
 */
package com.dalvivex.rec.billing;

import billing.util.IabHelper.QueryInventoryFinishedListener;
import billing.util.IabResult;
import billing.util.Inventory;
import billing.util.Purchase;
import com.dalvivex.rec.RecApp;
import timber.log.Timber;

class QueryInventoryListener implements QueryInventoryFinishedListener {
    final BillingActivity activity;

    QueryInventoryListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Timber.d(activity.logTag, "Query inventory finished.");

        // Skipped entirely once onDestroy has nulled the helper.
        if (activity.billingHelper != null) {

            // Is it a failure?
            if (result.isFailure()) {
                Timber.w(activity.logTag, "Failed to query inventory: %s", result);
                // On failure the pro flag keeps its previous value and onPremiumChecked is not
                // called.
                return;
            }

            Timber.d(activity.logTag, "Query inventory was successful.");

            // Do we have the pro version?
            Purchase proPurchase = inventory.getPurchase(BillingConfig.getUpgradeSku());
            // A missing purchase yields false, so a successful query can also turn the flag off.
            boolean isPremium = (proPurchase != null && activity.verifyPurchase(proPurchase));
            Timber.d(activity.logTag, "User is %s", isPremium ? "PREMIUM" : "NOT PREMIUM");
            ((RecApp) activity.getApplication()).setPro(isPremium);
            // Runs after every successful query, premium or not.
            activity.onPremiumChecked();
        }
    }
}
