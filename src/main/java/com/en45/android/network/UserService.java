package com.en45.android.network;

import com.en45.android.Api.ViewModels.ApplicationAffiliateActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationAffiliateChargeDayViewModel;
import com.en45.android.Api.ViewModels.ApplicationCertificateViewModel;
import com.en45.android.Api.ViewModels.ApplicationReportsAllActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationReportsLastWeekActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationTicketRowRecordViewModel;
import com.en45.android.Api.ViewModels.ApplicationTicketRowViewModel;
import com.en45.android.Api.ViewModels.ApplicationTicketViewModel;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.UserInformationViewModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

//api call for get user data for login
public interface UserService {

    //login user
    @FormUrlEncoded
    @POST("ApplicationUsers/login")
    Call<BaseViewModel> login(@Header("Accept-Language") String lang,
                             @Field("Email") String email,
                             @Field("Mobile") String mobile,
                             @Field("Password") String pass,
                             @Field("LoginType") String loginType);

    //register user
    @FormUrlEncoded
    @POST("ApplicationUsers/register")
    Call<BaseViewModel> register(@Header("Accept-Language") String lang,
                                @Field("FirstName") String firstName,
                                @Field("Email") String email,
                                @Field("Mobile") String mobile,
                                @Field("Password") String password,
                                @Field("RegisterType") String registerType,
                                @Field("VipCode") String vipCode,
                                @Field("AffiliateCode") String affiliateCode,
                                @Field("AffiliateCheck") Boolean affiliateCheck);

    //verify previously registered user
    @GET("ApplicationUsers/verification/{verificationCode}")
    Call<BaseViewModel> verifyAccount(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("verificationCode") String vcode);

    //check if username exists
    @FormUrlEncoded
    @POST("ApplicationUsers/findByUserName")
    Call<BaseViewModel> findUserByName(@Header("Accept-Language") String lang,
                                      @Field("Email") String email,
                                      @Field("Mobile") String mobile,
                                      @Field("FindType") String registerType);

    //get user information
    @GET("ApplicationUsers/userInfo")
    Call<UserInformationViewModel> getUserInfo(@Header("Authorization") String token, @Header("Accept-Language") String lang);

    //verify password reset code for given username
    @FormUrlEncoded
    @POST("ApplicationUsers/forgotpassword/verify")
    Call<BaseViewModel> verifyPasswordReset(@Header("Accept-Language") String lang,
                                           @Field("UserName") String username,
                                           @Field("VerificationCode") String vcode);

    //request password reset for given account
    @FormUrlEncoded
    @POST("ApplicationUsers/forgotpassword")
    Call<BaseViewModel> requestPasswordReset(@Header("Accept-Language") String lang,
                                            @Field("Email") String email,
                                            @Field("Mobile") String mobile,
                                            @Field("ForgotPassType") String registerType);

    //reset account's password
    @FormUrlEncoded
    @POST("ApplicationUsers/forgotpassword/reset")
    Call<BaseViewModel> resetPassword(@Header("Accept-Language") String lang,
                                     @Field("UserId") String userId,
                                     @Field("UserName") String username,
                                     @Field("Password") String password,
                                     @Field("ConfirmPassword") String confirmPassword);

    //save user's profile
    @FormUrlEncoded
    @POST("ApplicationUsers/saveProfile")
    Call<BaseViewModel> saveProfile(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Field("firstName") String firstName, @Field("email") String email, @Field("mobile") String mobile, @Field("day") String day, @Field("month") String month, @Field("year") String year, @Field("gender") Integer gender, @Field("country") String countryId);

    //resend account verification code
    @GET("ApplicationUsers/verification/resend")
    Call<BaseViewModel> resendVerification(@Header("Authorization") String token, @Header("Accept-Language") String lang);

    //change account's password
    @FormUrlEncoded
    @POST("ApplicationUsers/changePassword")
    Call<BaseViewModel> changePassword(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword, @Field("confirmPassword") String confirmPassword);

    //get certificate information
    @GET("ApplicationCertificate/getCertificate")
    Call<ApplicationCertificateViewModel> getCertificate(@Header("Authorization") String token, @Header("Accept-Language") String lang);

    //request for saving certificate
    @FormUrlEncoded
    @POST("ApplicationCertificate/saveCertificate")
    Call<BaseViewModel> saveCertificate(@Header("Authorization") String token,
                                       @Header("Accept-Language") String lang,
                                       @Field("levelNo") Integer levelNo,
                                       @Field("name") String name,
                                       @Field("family") String family,
                                       @Field("nameEn") String nameEn,
                                       @Field("familyEn") String familyEn,
                                       @Field("address") String address,
                                       @Field("zipCode") String zipCode,
                                       @Field("mobile") String mobile);

    //save report ticket
    @FormUrlEncoded
    @POST("ApplicationTickets/saveTicket")
    Call<BaseViewModel> saveTicket(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Field("section") Integer section, @Field("title") String title, @Field("prior") Integer prior, @Field("dsc") String dsc, @Field("tarjomeFlag") Integer tarjomeFlag);

    //add extra information for the report ticket
    @FormUrlEncoded
    @POST("ApplicationTickets/saveTicketRow")
    Call<ApplicationTicketRowRecordViewModel> saveTicketRow(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Field("ticketNo") Long ticketNo, @Field("dsc") String dsc);

    //get report data for given report id
    @GET("ApplicationTickets/getTicketRow/{ticketNo}")
    Call<ApplicationTicketRowViewModel> getTicketRow(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("ticketNo") Long ticketNo);

    //get all of the user reports
    @GET("ApplicationTickets/getTickets")
    Call<ApplicationTicketViewModel> getTickets(@Header("Authorization") String token, @Header("Accept-Language") String lang);

    //get daily charge data for affiliates
    @GET("ApplicationAffiliates/getAffiliateChargeDay")
    Call<ApplicationAffiliateChargeDayViewModel> getAffiliateChargeDay(@Header("Authorization") String token, @Header("Accept-Language") String lang);

    //get last week user activity data
    @GET("ApplicationReports/getLastWeekActivity")
    Call<ApplicationReportsLastWeekActivityViewModel> getLastWeekActivity(@Header("Authorization") String token, @Header("Accept-Language") String lang);

    //get users activity for given range of days
    @GET("ApplicationReports/getAllActivity/{fromDay}/{toDay}")
    Call<ApplicationReportsAllActivityViewModel> getAllActivity(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("fromDay") Integer fromDay, @Path("toDay") Integer toDay);

    //save affiliate activity for given serial number
    @GET("ApplicationAffiliates/saveAffiliateActivity/{serialNo}")
    Call<BaseViewModel> saveAffiliateActivity(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("serialNo") Integer serialNo);

    //get affiliate activity
    @GET("ApplicationAffiliates/getAffiliateActivity")
    Call<ApplicationAffiliateActivityViewModel> getAffiliateActivity(@Header("Authorization") String token, @Header("Accept-Language") String lang);

}
