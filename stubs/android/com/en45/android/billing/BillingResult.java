// Stand-in for the app store's in-app billing result (see BillingHelper): failed or not.
package com.en45.android.billing;

public class BillingResult {
    private final boolean failure;

    public BillingResult(boolean failure) {
        this.failure = failure;
    }

    public boolean isFailure() {
        return failure;
    }
}
