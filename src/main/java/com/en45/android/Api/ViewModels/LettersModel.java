/*
 * Describes one letter by id, title, text and category name. All four are set by the constructor
 * or the setters and returned unchanged.
 */
package com.en45.android.Api.ViewModels;

public class LettersModel {
    /**
     * The id is a primitive int and cannot be null, unlike the three String fields, which may be.
     */
    int id;
    String title;
    String letterText;
    String categoryName;

    public LettersModel(int id, String title, String letterText, String categoryName) {
        this.id = id;
        this.title = title;
        this.letterText = letterText;
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    public String getLetterText() {
        return letterText;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLetterText(String letterText) {
        this.letterText = letterText;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
