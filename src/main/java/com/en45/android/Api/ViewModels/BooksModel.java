/*
 * Describes one book by name, image path, file path and page count. All four are stored as given
 * by the constructor or setters, with no checks.
 */
package com.en45.android.Api.ViewModels;

public class BooksModel {
    String name;
    String imagePath;
    String filePath;
    /**
     * A primitive int, so it cannot be null. Nothing here rejects a zero or negative count, so
     * code that builds a page range from it has to guard that case itself.
     */
    int countOfPages;

    public BooksModel(String name, String imagePath, String filePath, int countOfPages) {
        this.name = name;
        this.imagePath = imagePath;
        this.filePath = filePath;
        this.countOfPages = countOfPages;
    }

    public int getCountOfPages() {
        return countOfPages;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public void setCountOfPages(int countOfPages) {
        this.countOfPages = countOfPages;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setName(String name) {
        this.name = name;
    }
}
