package com.en45.android.contract;

import com.en45.android.Api.ViewModels.GallerysRateShowViewModel;

public interface GalleryRatingService {
  /**
   * Four same-typed strings before the callback, so argument order is unchecked.
   */
  void fetchGalleryRating(String first, String second, String third, String fourth, retrofit2.Callback<GallerysRateShowViewModel> callback);
}
