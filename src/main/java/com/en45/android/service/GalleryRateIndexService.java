package com.en45.android.service;

import com.en45.android.Api.ViewModels.GallerysRateShowViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;

public class GalleryRateIndexService implements com.en45.android.contract.GalleryRatingService {
    @Override
    public void fetchGalleryRating(String username, String mehtod, String digest, String apiVersion, final g.d_2<GallerysRateShowViewModel> callback) {
        ContentService api = new ApiClient().getClient().a(ContentService.class);
        // apiVersion must be a decimal int string. A non-numeric or null value throws
        // NumberFormatException before the request is made.
        api.getGalleryByTopic(username, mehtod, digest, Integer.parseInt(apiVersion)).a(new g.d_2<GallerysRateShowViewModel>() {
            // Both outcomes, result or Throwable, are forwarded to callback unchanged.
            @Override
            public void a(g.b_2<GallerysRateShowViewModel> call, g.l<GallerysRateShowViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<GallerysRateShowViewModel> call, Throwable t) {
                callback.a(call, t);
            }
        });
    }
}
