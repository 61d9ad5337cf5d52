package com.en45.android.contract;

import com.en45.android.Api.ViewModels.GallerysRateShowViewModel;

public interface GalleryRatingService {
  /**
   * Loads a page of a topic's galleries.
   */
  void fetchGalleryRating(String token, String language, String topic, String skip, retrofit2.Callback<GallerysRateShowViewModel> callback);
}
