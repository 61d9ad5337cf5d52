/*
 * Screen that lists the user's in-app purchase history from the billing library. onCreate builds a
 * client with this activity as its purchases listener and with pending purchases enabled. It then
 * starts the connection with a BillingClientListener that holds the list and the empty-state text.
 * From there, the history query and the filling of the list run in BillingClientListener and
 * PurchaseHistoryListener.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.en45.android.R;

import java.util.List;

public class Transactions extends AppCompatActivity implements PurchasesUpdatedListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);

        RecyclerView transactionList = findViewById(R.id.transaction_list);
        TextView nothingFoundText = findViewById(R.id.nothing_found);

        ImageView backButton = findViewById(R.id.back_assistance);
        backButton.setOnClickListener(new ImageView.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView toolbarTitle = findViewById(R.id.back_toolbar_title);
        toolbarTitle.setText("Transactions");

        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this);
        // The billing library requires pending purchases to be enabled before build succeeds.
        builder.enablePendingPurchases();
        final BillingClient billingClient = builder.build();

        billingClient.startConnection(new BillingClientListener(
                this,
                billingClient,
                nothingFoundText,
                transactionList));
    }

    /**
     * Purchase updates are ignored, since this screen only reads history and starts no purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

    }
}
