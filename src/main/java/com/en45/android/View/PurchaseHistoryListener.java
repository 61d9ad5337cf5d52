/*
 * Turns the in-app purchase history returned by the billing client into the Transactions list. It
 * reads the activity, the empty-state text and the RecyclerView from the BillingClientListener
 * that created it, so it keeps no state of its own.
 */
package com.en45.android.View;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.en45.android.adapter.TransactionAdapter;

import java.util.List;

class PurchaseHistoryListener implements PurchaseHistoryResponseListener {
    final BillingClientListener billingClientListener;

    PurchaseHistoryListener(BillingClientListener listener) {
        billingClientListener = listener;
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> history) {
        // A result other than OK changes nothing and leaves both views as the layout set them.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (history.size() > 0) {
                billingClientListener.nothingFoundView.setVisibility(View.GONE);


                // The Transactions activity is the context for both the adapter and the layout
                // manager, and the history list is handed to the adapter as received.
                TransactionAdapter adapter = new TransactionAdapter(billingClientListener.transactions, history);
                billingClientListener.transactionList.setAdapter(adapter);
                billingClientListener.transactionList.setLayoutManager(new LinearLayoutManager(billingClientListener.transactions));

            } else {
                billingClientListener.nothingFoundView.setVisibility(View.VISIBLE);
            }
        }
    }
}
