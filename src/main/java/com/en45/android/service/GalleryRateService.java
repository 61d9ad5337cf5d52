package com.en45.android.service;

import com.en45.android.Api.ViewModels.GallerysRateShowViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;

/**
 * Several classes implement this same GalleryRatingService contract, each sending a different
 * request.
 */
public class GalleryRateService implements com.en45.android.contract.GalleryRatingService {
    @Override
    public void fetchGalleryRating(String username, String mehtod, String digest, String apiVersion, final g.d_2<GallerysRateShowViewModel> callback) {
        ContentService api = new ApiClient().getClient().a(ContentService.class);
        // A new ApiClient is built on every call. The result-taking overload forwards call and
        // result to callback unchanged.
        api.getTopRatedGallery(username, mehtod, digest).a(new g.d_2<GallerysRateShowViewModel>() {
            @Override
            public void a(g.b_2<GallerysRateShowViewModel> call, g.l<GallerysRateShowViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<GallerysRateShowViewModel> call, Throwable t) {

            }
        });
    }
}
