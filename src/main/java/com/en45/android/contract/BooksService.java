package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BooksViewModel;

/**
 * Loads a page of the books list.
 */
public interface BooksService {
  void fetchBooks(String token, String language, String skip, retrofit2.Callback<BooksViewModel> callback);
}
