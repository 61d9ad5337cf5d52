// Stand-in for Google Play's billing library: see BillingClient.
package com.android.billingclient.api;

public class BillingFlowParams {
    public static class Builder {
        /**
         * Discards the product, unlike the library's builder, which keeps it for the flow.
         */
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
