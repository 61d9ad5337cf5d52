/*
 * Carries the Transactions screen, its billing client and its two views from connection setup to
 * the purchase-history query. Transactions passes an instance to startConnection. When setup
 * reports OK, it asks for in-app purchase history and hands itself to PurchaseHistoryListener,
 * which reads these fields to fill the list or show the empty-state text.
 */
package com.en45.android.View;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class BillingClientListener implements BillingClientStateListener {
    final Transactions transactions;
    final BillingClient billingClient;
    final TextView nothingFoundView;
    final RecyclerView transactionList;

    BillingClientListener(Transactions transactions, BillingClient billingClient, TextView nothingFoundView, RecyclerView transactionList) {
        this.transactions = transactions;
        this.billingClient = billingClient;
        this.nothingFoundView = nothingFoundView;
        this.transactionList = transactionList;
    }

    /**
     * Nothing reconnects after a disconnect, so the screen keeps whatever it last showed.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Any response code other than OK issues no query, so both views keep their layout state.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // After connection is established correctly...
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
            billingClient.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryListener(this));
    }
}
