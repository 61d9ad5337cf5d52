// Stand-in for Google Play's billing library: see BillingClient.
// The store makes none: no purchase flow here ends with something bought.
package com.android.billingclient.api;

import java.util.List;

public abstract class Purchase {
    public abstract List<String> getSkus();

    public abstract String getPurchaseToken();
}
