/*
 * Fetches a page of books for a token and language, turning the string skip into an int offset
 * before the ContentService request is enqueued. The Retrofit response or failure is relayed to
 * the caller's callback unchanged, and fetchBooks returns without waiting.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.BooksViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BooksService implements com.en45.android.contract.BooksService {
    @Override
    public void fetchBooks(String token, String language, String skip, final Callback<BooksViewModel> callback) {
        ContentService api = new ApiClient().getClient().create(ContentService.class);
        // skip must parse as a decimal int. Otherwise Integer.parseInt throws
        // NumberFormatException before any request is sent.
        api.getBooks(token, language, Integer.parseInt(skip)).enqueue(new Callback<BooksViewModel>() {
            // An HTTP error status still arrives here, not in onFailure, so callback must check
            // the Response.
            @Override
            public void onResponse(Call<BooksViewModel> call, Response<BooksViewModel> result) {
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<BooksViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
