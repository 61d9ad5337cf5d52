// Stand-in for Google Play's billing library: see BillingClient.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final long purchaseTime;
    /**
     * Read only inside this package, whereas the library's record has a public getPurchaseToken.
     */
    final String purchaseToken;

    PurchaseHistoryRecord(long purchaseTime, String purchaseToken) {
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
