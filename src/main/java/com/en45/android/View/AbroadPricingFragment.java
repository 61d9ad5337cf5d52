/*
 * Sells in-app products through Google Play Billing and records each purchase with the app's
 * server. onCreateView reads the auth token and language from shared preferences, connects a
 * BillingClient whose purchase listener is this fragment, queries the product IDs "1", "2" and "3"
 * and lists them through PricingAdapter. A purchase started by purchaseItem comes back in
 * onPurchasesUpdated, which saves the payment on the server. activatePurchase then consumes the
 * purchase in Play and asks the server to confirm it, using the transaction ID the server
 * returned.
 */
package com.en45.android.View;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.PayPalRequestViewModel;
import com.en45.android.R;
import com.en45.android.adapter.PricingAdapter;
import com.en45.android.network.ApiClient;
import com.en45.android.network.PricingService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AbroadPricingFragment extends Fragment implements PurchasesUpdatedListener {
    RecyclerView pricingList;
    View rootView;

    /**
     * Built in onCreateView and ended in onDestroy; every billing call in this fragment goes
     * through this one client.
     */
    BillingClient billingClient;
    /**
     * Sent as the authorization value with each server call: the stored token prefixed with
     * "bearer ".
     */
    String authToken;
    String language;

    @Override
    public void onDestroy() {
        super.onDestroy();
        billingClient.endConnection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_abroad_pricing, container, false);

        pricingList = rootView.findViewById(R.id.pricing_list);

        // Both values come from the app's private preferences; a missing entry yields the fixed
        // fallback string rather than null.
        authToken = "bearer " + getContext().getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getString("token", "adsf");
        language = getContext().getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getString("lang", "adsf");

        BillingClient.Builder builder = BillingClient.newBuilder(getActivity());
        // Registering this fragment routes every purchase result into onPurchasesUpdated.
        builder.setListener(this);
        // Play Billing requires this before build; it lets purchases that are still pending be
        // delivered later.
        builder.enablePendingPurchases();
        billingClient = builder.build();
        // The connection is set up asynchronously; products are queried only after setup reports
        // success, and a lost connection is not retried.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Code 0 is BillingResponseCode.OK; any other setup result leaves the list empty.
                if (billingResult.getResponseCode() == 0) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add("1");
                    skuList.add("2");
                    skuList.add("3");
                    SkuDetailsParams.Builder params =
                            SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList);
                    // "inapp" asks for one-time products rather than subscriptions, which fits the
                    // consume step in activatePurchase.
                    params.setType("inapp");
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                            // A failed query gives no list: no products are shown.
                            if (list == null)
                                return;
                            PricingAdapter adapter = new PricingAdapter(list, AbroadPricingFragment.this);
                            // The layout manager and adapter are set only here, after Play
                            // answers, so the list stays blank until then.
                            pricingList.setLayoutManager(new LinearLayoutManager(getContext()));
                            pricingList.setAdapter(adapter);
                        }
                    });
                }
            }
        });
        return rootView;
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
        // Only code 0 (OK) with a non-null list counts as a purchase; code 1 (USER_CANCELED) shows
        // a toast, and every other code is ignored.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            ApiClient apiClient = new ApiClient();
            PricingService pricingService =
                    apiClient.getClient().create(PricingService.class);
            // Only the first purchase and its first SKU are used. The SKU string is parsed as the
            // server's integer product ID, so "2" becomes 2, and a non-numeric ID throws
            // NumberFormatException.
            pricingService.savePayment(authToken, language, Integer.parseInt(purchases.get(0).getSkus().get(0)), false, true)
                    .enqueue(new Callback<PayPalRequestViewModel>() {
                        @Override
                        public void onResponse(Call<PayPalRequestViewModel> call, Response<PayPalRequestViewModel> response) {
                            // The transaction ID in the server's reply is what activatePurchase
                            // sends for confirmation; if the call fails, the purchase is neither
                            // consumed nor confirmed here.
                            activatePurchase(purchases.get(0), response.body().getTransactionId());
                        }

                        @Override
                        public void onFailure(Call<PayPalRequestViewModel> call, Throwable t) {

                        }
                    });
        } else if (billingResult.getResponseCode() == 1) {

            Toast.makeText(getContext(), "Nothing's been purchased", Toast.LENGTH_SHORT)
                    .show();

        }
    }

    /**
     * Consumes the purchase with Play's own purchase token. Only after Play accepts the
     * consumption does it confirm with the server, passing purchaseToken, which holds the server
     * transaction ID rather than the Play token.
     */
    void activatePurchase(final Purchase purchase, final String purchaseToken) {
        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams flowParams = builder.build();
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String s) {
                // Because consumption comes first, no confirmation is sent for a purchase Play
                // refused to consume; a consumed in-app product can be bought again.
                if (result.getResponseCode() == 0) {
                    ApiClient apiClient = new ApiClient();
                    PricingService pricingService =
                            apiClient.getClient().create(PricingService.class);

                    pricingService.confirmBazaarPurchase(authToken, language, purchaseToken).enqueue(new Callback<BaseViewModel>() {
                        @Override
                        public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                            // A server status of "0" means the purchase is now active; any other
                            // status shows the failure text from resources.
                            if (response.body().getStatus().equals("0"))
                                Toast.makeText(getContext(), "Your purchase is now activated", Toast.LENGTH_SHORT)
                                        .show();
                            else
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.pricing_failpayment), Toast.LENGTH_SHORT)
                                        .show();
                        }

                        @Override
                        public void onFailure(Call<BaseViewModel> call, Throwable t) {

                        }
                    });
                }
            }
        };
        // Play answers asynchronously; the listener above does the rest.
        billingClient.consumeAsync(flowParams, consumeResponseListener);

    }

    /**
     * Opens Play's purchase sheet for one queried product. The result is not read here; it arrives
     * in onPurchasesUpdated.
     */
    public void purchaseItem(SkuDetails skuDetails) {

        FragmentActivity activity = getActivity();
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        BillingFlowParams billingFlowParams = builder.build();
        billingClient.launchBillingFlow(activity, billingFlowParams)
                .getResponseCode();
    }
}
