/*
 * Retrofit declarations for two GET endpoints that return the app version and the country list;
 * each call sends the caller's token as Authorization and a language code as Accept-Language.
 */
package com.en45.android.network;

import com.en45.android.Api.ViewModels.ApplicationVersionViewModel;
import com.en45.android.Api.ViewModels.CountriesViewModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

//api for get information about application
public interface AppInfoService {
    @GET("ApplicationUsers/getVersion")
    Call<ApplicationVersionViewModel> getVersion(@Header("Authorization") String token, @Header("Accept-Language") String lang);

    @GET("ApplicationUsers/getCountry")
    Call<CountriesViewModel> getCountry(@Header("Authorization") String token, @Header("Accept-Language") String lang);
}
