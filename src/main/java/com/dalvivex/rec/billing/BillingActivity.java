package com.dalvivex.rec.billing;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.ag;
import android.widget.Toast;

import com.a.a.a.a.d_2;
import com.a.a.a.a.h;
import com.a.a.a.a.j;
import com.a.a.a.a.m;
import com.screen.rec.recorder.R;
import com.dalvivex.rec.ui.dialog.IabErrorDialog;
import com.dalvivex.rec.ui.dialog.ProDialog;
import com.dalvivex.rec.ui.dialog.ProDialogListener;

/**
 * Base activity that sets up in-app billing and handles the upgrade purchase.
 */
public abstract class BillingActivity extends ag implements ProDialogListener {
    final String logTag = getClass().getName();

    j queryListener = new QueryInventoryListener(this);
    h purchaseListener = new PurchaseListener(this);
    d_2 billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String skus = BillingConfig.getSkus();

        // Create the helper:
        f.a.a_2.a(logTag, "Creating IAB helper.");
        billingHelper = new d_2(this, skus);

        // Debug logging stays off.
        billingHelper.a(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        f.a.a_2.a(logTag, "Starting setup.");
        billingHelper.a(new SetupFinishedListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        f.a.a_2.a(logTag, "onActivityResult(%d, %d, %s)", requestCode, resultCode, data);

        // 10001 is the request code used for the purchase flow
        if (requestCode != 10001) {
            f.a.a_2.c("Unknown request code: %d", requestCode);
        } else if (billingHelper != null) {
            if (!billingHelper.a(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                f.a.a_2.a(logTag, "onActivityResult handled by IABUtil.");
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (billingHelper != null) {
            billingHelper.a();
        }
        billingHelper = null;
        super.onDestroy();
    }

    /** Checks a purchase; currently every purchase is accepted. */
    boolean verifyPurchase(m purchase) {
        purchase.c();
        return true;
    }

    public abstract void onPremiumChecked();

    @Override
    public void onPresetSaved(DialogFragment dialog) {
        if (dialog instanceof ProDialog) {
            try {
                billingHelper.a(this, BillingConfig.getUpgradeSku(),
                        10001, purchaseListener, "");
            } catch (IllegalStateException e) {
                f.a.a_2.b(e, "%s", e.getMessage());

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
    public void onPresetCancelled(DialogFragment dialog) {
        dialog.dismiss();
    }
}
