/*
 * Called when the helper's asynchronous setup ends; on success it starts the inventory query
 * handled by the activity's queryListener.
 */
package com.dalvivex.rec.billing;

import android.widget.Toast;

import billing.util.IabHelper.OnIabSetupFinishedListener;
import billing.util.IabResult;
import com.screen.rec.recorder.R;
import timber.log.Timber;

class SetupFinishedListener implements OnIabSetupFinishedListener {
    final BillingActivity activity;

    SetupFinishedListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        Timber.d(activity.logTag, "Setup finished.");

        // A failed setup is only logged, so no inventory query runs and onPremiumChecked is not
        // reached from this path.
        if (!result.isSuccess()) {
            Timber.w(activity.logTag, "Problem setting up In-App Billing: %s", result);
        } else if (activity.billingHelper != null) {
            Timber.d(activity.logTag, "Setup successful. Querying inventory.");
            try {
                // The false argument requests purchases without SKU details.
                activity.billingHelper.queryInventoryAsync(false, activity.queryListener);
            } catch (IllegalStateException e) {
                // Only a message containing "async" shows a short toast; any other
                // IllegalStateException is swallowed without a log.
                if (e.getMessage().contains("async")) {
                    Toast.makeText(activity, activity.getString(R.string.toast_iab_async_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
