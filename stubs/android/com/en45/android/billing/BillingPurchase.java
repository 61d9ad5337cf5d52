// Stand-in for the app store's in-app purchase (see BillingHelper): the product it bought.
package com.en45.android.billing;

public class BillingPurchase {
    private final String productId;

    public BillingPurchase(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
