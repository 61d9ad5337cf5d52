/*
 * Makes three payment requests over the network PricingService interface, each with a fresh
 * Retrofit proxy. fetchPricing loads prices for a user and method, requestPayPalPayment sends
 * savePayment, and submitPayment sends confirmBazaarPurchase with a nonce string. Responses are
 * handed to the caller's callback as received. The methods keep no state and return once their
 * call is enqueued.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.PayPalRequestViewModel;
import com.en45.android.Api.ViewModels.PricingViewModel;
import com.en45.android.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PricingService implements com.en45.android.contract.PaymentService {
    @Override
    public void fetchPricing(String username, String method, final Callback<PricingViewModel> callback) {
        // The fully qualified name separates the Retrofit interface from this class, which has the
        // same simple name.
        com.en45.android.network.PricingService api = new ApiClient().getClient().create(com.en45.android.network.PricingService.class);
        api.getPricing(username, method).enqueue(new Callback<PricingViewModel>() {
            @Override
            public void onResponse(Call<PricingViewModel> call, Response<PricingViewModel> result) {
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<PricingViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    @Override
    public void requestPayPalPayment(String username, String method, Integer Nonce, Boolean tmpPassword, final Callback<PayPalRequestViewModel> callback) {
        com.en45.android.network.PricingService api = new ApiClient().getClient().create(com.en45.android.network.PricingService.class);
        // Nonce and tmpPassword are passed on as boxed values without checks. A constant false is
        // always sent as the fifth argument, so callers cannot set it.
        api.savePayment(username, method, Nonce, tmpPassword, false).enqueue(new Callback<PayPalRequestViewModel>() {
            @Override
            public void onResponse(Call<PayPalRequestViewModel> call, Response<PayPalRequestViewModel> result) {
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<PayPalRequestViewModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void submitPayment(String username, String method, String Nonce, final Callback<BaseViewModel> callback) {
        com.en45.android.network.PricingService api = new ApiClient().getClient().create(com.en45.android.network.PricingService.class);
        // Here the nonce is a String, unlike the Integer nonce of requestPayPalPayment, and it
        // goes out unparsed.
        api.confirmBazaarPurchase(username, method, Nonce).enqueue(new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> result) {
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {

            }
        });
    }
}
