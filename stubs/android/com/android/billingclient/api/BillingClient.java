// Stand-in for Google Play's billing library (com.android.billingclient 4.0.0), whose service, the
// Play store, can't be had here. It is a store that is always reachable and takes no payment: its
// products are those of catalogue.properties, every purchase flow ends with nothing bought, and its
// purchase history holds nothing unless a test's own call (recordPurchase) put a purchase there.
// Like the library, it answers its listeners on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without any checks here, whereas the library's build throws when no listener was
         * set or enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** The purchases the store holds. */
    private static final List<PurchaseHistoryRecord> held = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For a test only: the store holds a purchase made at the time (epoch ms). */
    public static void recordPurchase(long purchaseTime) {
        held.add(new PurchaseHistoryRecord(purchaseTime, UUID.randomUUID().toString()));
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * Does nothing here, whereas the library closes its connection to the store.
     */
    public void endConnection() {
    }

    /** Answers those of the requested products that the catalogue holds, with their titles and prices. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        Properties catalogue = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.properties")) {
            catalogue.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<SkuDetails> products = new ArrayList<>();
        for (String sku : params.skus)
            if (catalogue.containsKey(sku + ".title"))
                products.add(new SkuDetails(catalogue.getProperty(sku + ".title"), catalogue.getProperty(sku + ".price")));
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), products));
    }

    /** The flow starts, and ends with nothing bought. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (PurchaseHistoryRecord purchase : held)
            if (purchase.purchaseToken.equals(params.purchaseToken))
                code = BillingResponseCode.OK;
        BillingResult result = new BillingResult(code);
        main.post(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }

    /**
     * The type is ignored and every held purchase is reported, whereas the library returns only
     * those of the requested type.
     */
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> history = new ArrayList<>(held);
        main.post(() -> responseListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), history));
    }
}
