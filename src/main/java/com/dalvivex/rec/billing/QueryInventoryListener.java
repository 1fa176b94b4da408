package com.dalvivex.rec.billing;

import com.a.a.a.a.j;
import com.a.a.a.a.k;
import com.a.a.a.a.l;
import com.a.a.a.a.m;
import com.dalvivex.rec.RecApp;

class QueryInventoryListener implements j {
    final BillingActivity activity;

    QueryInventoryListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k result, l inventory) {
        f.a.a_2.a(activity.logTag, "Query inventory finished.");

        if (activity.billingHelper != null) {

            // Is it a failure?
            if (result.d()) {
                f.a.a_2.c(activity.logTag, "Failed to query inventory: %s", result);
                return;
            }

            f.a.a_2.a(activity.logTag, "Query inventory was successful.");

            // Do we have the pro version?
            m proPurchase = inventory.a(BillingConfig.getUpgradeSku());
            boolean isPremium = (proPurchase != null && activity.verifyPurchase(proPurchase));
            f.a.a_2.a(activity.logTag, "User is %s", isPremium ? "PREMIUM" : "NOT PREMIUM");
            ((RecApp) activity.getApplication()).setPro(isPremium);
            activity.onPremiumChecked();
        }
    }
}
