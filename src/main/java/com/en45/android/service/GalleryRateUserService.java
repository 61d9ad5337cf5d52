/*
 * Requests the getFavoriteGallery list for a topic through ContentService, paged by skip parsed to
 * an int. The response or failure is passed to the caller's callback as received, and the method
 * returns once the call is enqueued.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.GallerysRateShowViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryRateUserService implements com.en45.android.contract.GalleryRatingService {
    @Override
    public void fetchGalleryRating(String token, String language, String topic, String skip, final Callback<GallerysRateShowViewModel> callback) {
        ContentService api = new ApiClient().getClient().create(ContentService.class);
        // skip must parse as an int, or parseInt throws before the request.
        api.getFavoriteGallery(token, language, topic, Integer.parseInt(skip)).enqueue(new Callback<GallerysRateShowViewModel>() {
            // A non-success HTTP status lands here too, so the callback must check the Response
            // before using it.
            @Override
            public void onResponse(Call<GallerysRateShowViewModel> call, Response<GallerysRateShowViewModel> result) {
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<GallerysRateShowViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
