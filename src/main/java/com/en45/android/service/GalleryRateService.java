/*
 * Requests the top-rated gallery items for a topic through ContentService getTopRatedGallery and
 * relays the response or failure to the callback unchanged.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.GallerysRateShowViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryRateService implements com.en45.android.contract.GalleryRatingService {
    @Override
    public void fetchGalleryRating(String token, String language, String topic, String skip, final Callback<GallerysRateShowViewModel> callback) {
        ContentService api = new ApiClient().getClient().create(ContentService.class);
        // skip is neither sent nor parsed here, so any string, including null, is accepted. The
        // other two GalleryRatingService classes parse it first.
        api.getTopRatedGallery(token, language, topic).enqueue(new Callback<GallerysRateShowViewModel>() {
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
