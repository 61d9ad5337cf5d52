package com.en45.android.service;

import com.en45.android.Api.ViewModels.BooksViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;

/**
 * The interface is fully qualified because this class has the same simple name, BooksService.
 */
public class BooksService implements com.en45.android.contract.BooksService {
    @Override
    public void fetchBooks(String username, String method, String apiVersion, final g.d_2<BooksViewModel> callback) {
        ContentService api = new ApiClient().getClient().a(ContentService.class);
        // apiVersion must parse as a decimal int. Otherwise Integer.parseInt throws
        // NumberFormatException before any request is sent.
        api.getBooks(username, method, Integer.parseInt(apiVersion)).a(new g.d_2<BooksViewModel>() {
            @Override
            public void a(g.b_2<BooksViewModel> call, g.l<BooksViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<BooksViewModel> call, Throwable t) {

            }
        });
    }
}
