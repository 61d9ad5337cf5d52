package com.en45.android.model;

import java.util.ArrayList;

public class Folder {

    int count;
    String title;
    String path;
    ArrayList<ImageOption> entries;

    /**
     * A question with picture cards: count is how many right cards the user must tap, title is
     * its text, path is the path of its audio on the media host and entries are its cards.
     */
    public Folder(int count, String title, String path, ArrayList<ImageOption> entries) {
        this.count = count;
        this.title = title;
        this.path = path;
        this.entries = entries;
    }

    public ArrayList<ImageOption> getEntries() {
        return entries;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
