/*
 * Drives the pricing screen of a PricingFragment. clearKeys loads the pricing plans into a list.
 * generateKey starts a payment either in an external browser or through a PayPal request followed
 * by BillingHelper.purchase. loadKey submits a completed purchase to the server. The constructor
 * calls refreshItems first and then reads the token and language from private preferences into a
 * bearer header shared by all three requests. Results come back through selectItem, openDetail and
 * removeItem. Every use casts the view to PricingFragment, and getContext() returns null for a
 * fragment with no context.
 */
package com.en45.android.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.PayPalRequestViewModel;
import com.en45.android.Api.ViewModels.PricingViewModel;
import com.en45.android.R;
import com.en45.android.View.PricingFragment;
import com.en45.android.adapter.PricingModelAdapter;
import com.en45.android.billing.BillingHelper;
import com.en45.android.billing.BillingPurchase;
import com.en45.android.billing.BillingResult;
import com.en45.android.contract.ItemListPresenter;
import com.en45.android.contract.KeyManager;
import com.en45.android.contract.PaymentService;
import com.en45.android.service.PricingService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class PaymentPresenter implements KeyManager {
    ItemListPresenter view;
    PaymentService repository;
    String authHeader;
    String language;
    public PaymentPresenter(ItemListPresenter view) {
        this.view=view;
        repository=new PricingService();

        // refreshItems runs before authHeader and language are assigned, so anything it triggers
        // synchronously would see them null.
        view.refreshItems();

        SharedPreferences sharedPref = ((PricingFragment)view).getContext().getSharedPreferences(
                AppGlobals.prefsName, Context.MODE_PRIVATE);
        String token=sharedPref.getString("token","adsf");
        authHeader="bearer "+token;
        language=sharedPref.getString("lang","adsf");
    }
    private void openChromePayment(final Integer chargeType)
    {
        // AppGlobals.userId is read at call time, so it reflects the last user-information load.
        String url= "https://payments.example/callappbank/post?chargeType="+chargeType+"&userID="+ AppGlobals.userId;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the browser activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // absent. The catch below relies on that exception.
        intent.setPackage("com.android.chrome");
        try {
           ((PricingFragment)view).startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            intent.setPackage(null);
            ((PricingFragment)view).startActivity(intent);
        }
    }
    @Override
    public void clearKeys() {
        // Fetches the plan list and binds it through a new adapter that also receives the
        // fragment.
        repository.fetchPricing(authHeader,language,new Callback<PricingViewModel>() {
            @Override
            public void onResponse(Call<PricingViewModel> call, Response<PricingViewModel> response) {
                // An error status (an expired token) lists no plans.
                if (!response.isSuccessful())
                    return;
                final PricingModelAdapter adapter = new PricingModelAdapter(response.body().getPricingModel(), ((PricingFragment)view));
                final LinearLayoutManager layoutManager = new LinearLayoutManager(((PricingFragment)view).getContext());

                view.bindItem(adapter,layoutManager);
            }

            @Override
            public void onFailure(Call<PricingViewModel> call, Throwable t) {


            }
        });
    }



    @Override
    public void generateKey(final Integer chargeType, final Boolean usePayPal, final BillingHelper billingHelper) throws InvalidKeySpecException, NoSuchAlgorithmException {
        // usePayPal false takes the browser path with no server call. A null Boolean throws
        // NullPointerException on unboxing here.
        if(usePayPal==false){
            openChromePayment(chargeType);
        }
        else {
        // With usePayPal true the server response comes first. purchase then gets
        // chargeType.toString(), 1 and the response's transaction id as arguments.
        repository.requestPayPalPayment(authHeader, language, chargeType, usePayPal, new Callback<PayPalRequestViewModel>() {
            @Override
            public void onResponse(Call<PayPalRequestViewModel> call, final Response<PayPalRequestViewModel> response) {
                // A body reporting failure sends a fixed error string through selectItem and stops
                // before any billing call.
                if(!response.body().isSuccess())
                {
                    view.selectItem("خطا در ارتباط با سرور");
                    return;
                }
                try {
                    Log.i("LOG399",billingHelper.toString());
                    billingHelper.purchase(((PricingFragment)view).getActivity(), chargeType.toString(), 1, new BillingHelper.PaymentCallback() {

                        @Override
                        public void onResult(BillingResult result, BillingPurchase purchase) {
                            // The billing result, the purchase, the transaction id from the outer
                            // server response and the charge type all reach openDetail together.
                            view.openDetail(response.body().getTransactionId(),result,purchase,chargeType);
                        }
                    }, response.body().getTransactionId());
                } catch (Exception e) {
                    // Any exception in the try block goes to removeItem with its message. This
                    // includes a null billingHelper failing at toString above.
                    view.removeItem(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PayPalRequestViewModel> call, Throwable t) {

            }
        });
        }
    }
    @Override
    public void loadKey(String purchase) {
        // The purchase string is submitted to the server. Status "0" selects a fixed string, and
        // any other status selects the pricing_failpayment resource.
        repository.submitPayment(authHeader, language, purchase, new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {

                String message=response.body().getStatus().equals("0")?"پرداخت انجام شد.":((PricingFragment) view).getContext().getResources().getString(R.string.pricing_failpayment);
                view.selectItem(message);
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {


            }
        });
    }
}
