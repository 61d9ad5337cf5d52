package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.PayPalRequestViewModel;
import com.en45.android.Api.ViewModels.PricingViewModel;
import com.en45.android.network.ApiClient;

/**
 * The contract is PaymentService. The network interface used below is spelled out in full because
 * its simple name matches this class.
 */
public class PricingService implements com.en45.android.contract.PaymentService {
    @Override
    public void fetchPricing(String username, String method, final g.d_2<PricingViewModel> callback) {
        // Inside this class the short name PricingService means this class, so the network
        // interface must be fully qualified.
        com.en45.android.network.PricingService api = new ApiClient().getClient().a(com.en45.android.network.PricingService.class);
        api.getPricing(username, method).a(new g.d_2<PricingViewModel>() {
            @Override
            public void a(g.b_2<PricingViewModel> call, g.l<PricingViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<PricingViewModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void requestPayPalPayment(String username, String method, Integer Nonce, Boolean tmpPassword, final g.d_2<PayPalRequestViewModel> callback) {
        com.en45.android.network.PricingService api = new ApiClient().getClient().a(com.en45.android.network.PricingService.class);
        // The last argument is always false, and callers cannot change it. Nonce and tmpPassword
        // are passed on as boxed values.
        api.savePayment(username, method, Nonce, tmpPassword, false).a(new g.d_2<PayPalRequestViewModel>() {
            @Override
            public void a(g.b_2<PayPalRequestViewModel> call, g.l<PayPalRequestViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<PayPalRequestViewModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void submitPayment(String username, String method, String Nonce, final g.d_2<BaseViewModel> callback) {
        com.en45.android.network.PricingService api = new ApiClient().getClient().a(com.en45.android.network.PricingService.class);
        // submitPayment sends the confirmBazaarPurchase request with Nonce as a string.
        api.confirmBazaarPurchase(username, method, Nonce).a(new g.d_2<BaseViewModel>() {
            @Override
            public void a(g.b_2<BaseViewModel> call, g.l<BaseViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<BaseViewModel> call, Throwable t) {

            }
        });
    }
}
