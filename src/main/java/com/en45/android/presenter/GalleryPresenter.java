/*
 * Reuses ItemGalleryPresenter's paging unchanged and only swaps the repository after the parent
 * constructor has set its default one.
 */
package com.en45.android.presenter;

import com.en45.android.contract.ListController;
import com.en45.android.service.GalleryRateUserService;

/**
 * Loads the user's favourites of a type (the topic without "get") into FavoritesFragment's list,
 * page by page as ItemGalleryPresenter does.
 */
public class GalleryPresenter extends ItemGalleryPresenter {

    public GalleryPresenter(ListController view) {
        super(view);
        repository = new GalleryRateUserService();
    }
}
