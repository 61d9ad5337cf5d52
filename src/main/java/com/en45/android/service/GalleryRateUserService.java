package com.en45.android.service;

import com.en45.android.Api.ViewModels.GallerysRateShowViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;

public class GalleryRateUserService implements com.en45.android.contract.GalleryRatingService {
    @Override
    public void fetchGalleryRating(String username, String mehtod, String digest, String apiVersion, final g.d_2<GallerysRateShowViewModel> callback) {
        ContentService api = new ApiClient().getClient().a(ContentService.class);
        // digest is passed before mehtod here. apiVersion must parse as an int, or parseInt throws
        // before the request.
        api.getFavoriteGallery(username, digest, mehtod, Integer.parseInt(apiVersion)).a(new g.d_2<GallerysRateShowViewModel>() {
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
