package com.en45.android.Api.ViewModels;

import java.util.ArrayList;

/**
 * Wraps a list of BooksModel. The list is stored and returned by reference rather than copied, so
 * changes made through getBooks are seen by every holder of this object.
 */
public class BooksViewModel extends BaseViewModel {
    ArrayList<BooksModel> books;

    public BooksViewModel(ArrayList<BooksModel> books) {
        this.books = books;
    }

    public ArrayList<BooksModel> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<BooksModel> books) {
        this.books = books;
    }
}
