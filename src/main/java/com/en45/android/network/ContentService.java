package com.en45.android.network;

import com.en45.android.Api.ViewModels.ApplicationDictionaryModel;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.BooksViewModel;
import com.en45.android.Api.ViewModels.GallerysRateShowViewModel;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.Api.ViewModels.LessonViewModel;
import com.en45.android.Api.ViewModels.LettersViewModel;
import com.en45.android.Api.ViewModels.StageViewModel;
import com.en45.android.Api.ViewModels.VideoTrainingStageViewModel;
import com.en45.android.Api.ViewModels.VideoTrainingViewModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.ArrayList;
import java.util.List;

//api call for getting different content
public interface ContentService {
    //get stages for given level, unit and lesson
    @GET("ApplicationItems/getStage/STAGE_ACCESS_KEY/{LevelNo}/{UnitNo}/{LessonNo}")
    Call<ArrayList<StageViewModel>> getStages(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("LevelNo") Integer levelNo, @Path("UnitNo") Integer unitNo, @Path("LessonNo") Integer lessonNo);

    //get items for each stage step
    @GET("ApplicationItems/getItem/{LevelNo}/{UnitNo}/{LessonNo}/{SubjectNo}/{StageNo}/{ReqNo}")
    Call<ArrayList<ItemViewModel>> getItems(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("LevelNo") Integer levelNo, @Path("UnitNo") Integer unitNo, @Path("LessonNo") Integer lessonNo, @Path("SubjectNo") Integer subjectNo, @Path("StageNo") Integer stageNo, @Path("ReqNo") Long reqNo);

    //get lesson data for given level number
    @GET("ApplicationLessons/trainingLesson/{levelNo}")
    Call<LessonViewModel> getTrainingLesson(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("levelNo") Integer levelNo);

    //get video training for given level number
    @GET("ApplicationLessons/trainingVideo/{levelNo}")
    Call<VideoTrainingViewModel> getTrainingVideo(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("levelNo") Integer levelNo);

    //get stage video for given item code
    @GET("ApplicationItems/getStageVideo/{ItemCode}")
    Call<VideoTrainingStageViewModel> getStageVideo(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("ItemCode") Integer itemCode);

    //get tip
    @GET("ApplicationItems/getTips")
    Call<BaseViewModel> getTips(@Header("Authorization") String token, @Header("Accept-Language") String lang);

    //save learn stages status
    @FormUrlEncoded
    @POST("ApplicationItems/saveStagePass")
    Call<BaseViewModel> saveStagePass(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Field("levelNo") Integer levelNo, @Field("unitNo") Integer unitNo, @Field("lessonno") Integer lessonno, @Field("subjectno") Integer subjectno, @Field("stageNo") Integer stageNo, @Field("rate") Integer rate, @Field("reqNo") Long reqNo);

    //get list of books
    @GET("ApplicationBooks/getBook/{skip}")
    Call<BooksViewModel> getBooks(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("skip") Integer skip);

    //get letters in category
    @GET("ApplicationLetters/{categoryName}/{skip}")
    Call<LettersViewModel> getLetters(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("categoryName") String categoryName, @Path("skip") Integer skip);

    //get top rated galleries
    @GET("ApplicationGallerys/toprate/{type}")
    Call<GallerysRateShowViewModel> getTopRatedGallery(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("type") String type);

    //get bookmarked galleries
    @GET("ApplicationGallerys/favorite/{type}/{skip}")
    Call<GallerysRateShowViewModel> getFavoriteGallery(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("type") String type, @Path("skip") Integer skip);

    //get galleries in group
    @GET("ApplicationGallerys/{topic}/{skip}")
    Call<GallerysRateShowViewModel> getGalleryByTopic(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("topic") String category, @Path("skip") Integer skip);

    //rate gallery
    @POST("ApplicationGallerys/saveRate/{id}")
    Call<BaseViewModel> saveRate(@Header("Authorization") String token, @Header("Accept-Language") String lang, @Path("id") Integer id);

    //get warmup stages
    @GET("ApplicationItems/getStage/warmup")
    Call<ArrayList<StageViewModel>> getWarmupStages(@Header("Authorization") String token, @Header("Accept-Language") String lang);

    //get dictionary lookup result
    @FormUrlEncoded
    @POST("ApplicationDictionary/view")
    Call<List<ApplicationDictionaryModel>> lookupDictionary(@Header("Authorization") String token, @Field("word") String word);


}
