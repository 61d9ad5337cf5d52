// Stand-in for the app store's in-app billing helper, which can't be had here: no store answers, so
// every purchase ends unpaid (a failed result). Only a test's own call (answerPaid) sets it otherwise.
package com.en45.android.billing;

import android.app.Activity;

public class BillingHelper {
    public interface PaymentCallback {
        void onResult(BillingResult result, BillingPurchase purchase);
    }

    public interface PurchaseCallback {
        void onPurchaseHandled(BillingPurchase purchase, BillingResult result);
    }

    private BillingPurchase paid;

    /** For a test only: the next purchases answer as paid by the store with this purchase. */
    public void answerPaid(BillingPurchase purchase) {
        paid = purchase;
    }

    /** Buys productId; the result comes to callback: a failure unless a test called answerPaid. */
    public void purchase(Activity activity, String productId, int requestCode, PaymentCallback callback, String payload) {
        callback.onResult(new BillingResult(paid == null), paid);
    }

    /** Consumes a paid purchase so that it can be bought again. */
    public void handlePurchase(BillingPurchase purchase, PurchaseCallback callback) {
        callback.onPurchaseHandled(purchase, new BillingResult(false));
    }
}
