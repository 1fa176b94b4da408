package com.dalvivex.rec.billing;

import android.widget.Toast;

import com.a.a.a.a.i;
import com.a.a.a.a.k;
import com.screen.rec.recorder.R;

class SetupFinishedListener implements i {
    final BillingActivity activity;

    SetupFinishedListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k result) {
        f.a.a_2.a(activity.logTag, "Setup finished.");

        if (!result.c()) {
            f.a.a_2.c(activity.logTag, "Problem setting up In-App Billing: %s", result);
        } else if (activity.billingHelper != null) {
            f.a.a_2.a(activity.logTag, "Setup successful. Querying inventory.");
            try {
                activity.billingHelper.a(false, activity.queryListener);
            } catch (IllegalStateException e) {
                if (e.getMessage().contains("async")) {
                    Toast.makeText(activity, activity.getString(R.string.toast_iab_async_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
