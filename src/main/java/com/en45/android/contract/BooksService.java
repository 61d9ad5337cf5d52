package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BooksViewModel;

/**
 * Same-typed string arguments compile even when passed in the wrong order.
 */
public interface BooksService {
  void fetchBooks(String first, String second, String third, retrofit2.Callback<BooksViewModel> callback);
}
