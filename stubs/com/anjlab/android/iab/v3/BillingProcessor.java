/*
 * Stand-in for the anjlab in-app billing library's processor (no store here). It answers unpaid:
 * it is ready at once, every purchase ends in onBillingError and a restore finds no product.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BillingProcessor {
    /**
     * What a purchase reports: the store cannot be reached.
     */
    public static final int BILLING_ERROR_UNAVAILABLE = 3;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
        handler.onBillingInitialized();
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public boolean purchase(Activity activity, String productId) {
        handler.onBillingError(BILLING_ERROR_UNAVAILABLE, null);
        return false;
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        handler.onPurchaseHistoryRestored();
        return true;
    }

    /**
     * Nothing is ever owned here.
     */
    public List<String> listOwnedProducts() {
        return new ArrayList<>();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
    }
}
