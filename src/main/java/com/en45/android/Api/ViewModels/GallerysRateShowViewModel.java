package com.en45.android.Api.ViewModels;

import java.util.ArrayList;

/**
 * Wraps the list of GallerysRateShowModel entries. getGalleryModel returns the same list instance
 * it holds, so editing an entry obtained from it also changes what this object carries.
 */
public class GallerysRateShowViewModel extends BaseViewModel {
    ArrayList<GallerysRateShowModel> galleryModel;

    public GallerysRateShowViewModel(ArrayList<GallerysRateShowModel> galleryModel) {
        this.galleryModel = galleryModel;
    }

    public ArrayList<GallerysRateShowModel> getGalleryModel() {
        return galleryModel;
    }

    public void setGalleryModel(ArrayList<GallerysRateShowModel> galleryModel) {
        this.galleryModel = galleryModel;
    }
}
