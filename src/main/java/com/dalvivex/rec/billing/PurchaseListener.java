package com.dalvivex.rec.billing;

import android.widget.Toast;

import com.a.a.a.a.h;
import com.a.a.a.a.k;
import com.a.a.a.a.m;
import com.screen.rec.recorder.R;
import com.dalvivex.rec.RecApp;

class PurchaseListener implements h {
    final BillingActivity activity;

    PurchaseListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k result, m purchase) {
        f.a.a_2.a(activity.logTag, "Purchase finished: %s, purchase: %s", result, purchase);

        // If we were disposed of in the meantime, quit
        if (activity.billingHelper != null) {

            if (result.d()) {
                f.a.a_2.c(activity.logTag, "Error purchasing: %s", result);
                // No toast for response code -1005
                if (result.a() != -1005) {
                    Toast.makeText(activity,  activity.getString(R.string.toast_iab_purchase_failure,
                            result.b()), Toast.LENGTH_LONG).show();
                }
                return;
            }

            if (!activity.verifyPurchase(purchase)) {
                f.a.a_2.c(activity.logTag, "Error purchasing. Authenticity verification failed.");
                return;
            }

            f.a.a_2.a(activity.logTag, "Purchase successful.");

            if (purchase.b().equals(BillingConfig.getUpgradeSku())) {
                // bought the premium upgrade!
                f.a.a_2.a(activity.logTag, "Purchase is upgrade. Congratulating user.");
                Toast.makeText(activity, R.string.thanks, Toast.LENGTH_LONG).show();
                ((RecApp) activity.getApplication()).setPro(true);
                activity.onPremiumChecked();
            }
        }
    }
}
