/*
 * Declares the server calls behind payment: submitting a payment, requesting a PayPal payment and
 * fetching pricing, each answered asynchronously through a Retrofit callback.
 */
package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.PayPalRequestViewModel;
import com.en45.android.Api.ViewModels.PricingViewModel;

public interface PaymentService {
  void submitPayment(String first, String second, String third, retrofit2.Callback<BaseViewModel> callback);

  /**
   * Its result comes as a PayPalRequestViewModel, unlike submitPayment's BaseViewModel.
   */
  void requestPayPalPayment(String first, String second, Integer third, Boolean fourth, retrofit2.Callback<PayPalRequestViewModel> callback);

  void fetchPricing(String first, String second, retrofit2.Callback<PricingViewModel> callback);
}
