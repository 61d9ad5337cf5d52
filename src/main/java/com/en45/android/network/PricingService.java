package com.en45.android.network;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.PayPalRequestViewModel;
import com.en45.android.Api.ViewModels.PricingViewModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

//api call for get pricing plans and changing them
public interface PricingService {

    //get plans
    @GET("ApplicationPricing/getPricingNew")
    Call<PricingViewModel> getPricing(@Header("Authorization") String token, @Header("Accept-Language") String lang);

    //create a saman payment
    @FormUrlEncoded
    @POST("ApplicationPricing/saveSaman")
    Call<PayPalRequestViewModel> savePayment(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Field("chargeType") Integer chargeType, @Field("bazzar") Boolean bazzar, @Field("googlePlay") Boolean googlePlay);

    //confirm bazar payment
    @FormUrlEncoded
    @POST("ApplicationPricing/bazzar")
    Call<BaseViewModel> confirmBazaarPurchase(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Field("transactionId") String transactionId);

}
