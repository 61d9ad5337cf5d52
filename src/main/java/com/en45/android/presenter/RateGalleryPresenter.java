/*
 * Changes ItemGalleryPresenter only in the repository and in how later answers merge into the
 * rows.
 */
package com.en45.android.presenter;

import com.en45.android.Api.ViewModels.GallerysRateShowModel;
import com.en45.android.contract.ListController;
import com.en45.android.service.GalleryRateService;

import java.util.ArrayList;

/**
 * Loads the most liked galleries of a type (the topic without "get") into TopRatedFragment's list.
 * The top-rated call takes no skip: each later answer is the whole list again and replaces the rows.
 */
public class RateGalleryPresenter extends ItemGalleryPresenter {

    public RateGalleryPresenter(ListController view) {
        super(view);
        repository = new GalleryRateService();
    }

    @Override
    void addPage(ArrayList<GallerysRateShowModel> page) {
        // Clearing before the inherited append leaves only the latest answer; with 10 rows shown
        // and a new answer of 10, the list stays at 10, not 20.
        adapter.items.clear();
        super.addPage(page);
    }
}
