// Stand-in for Google Play's billing library: see BillingClient.
package com.android.billingclient.api;

public class SkuDetails {
    private final String title, price;

    SkuDetails(String title, String price) {
        this.title = title;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
