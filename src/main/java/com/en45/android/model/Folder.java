package com.en45.android.model;

import java.util.ArrayList;

public class Folder {

    int count;
    String title;
    String path;
    ArrayList<ImageOption> entries;

    /**
     * count is stored as given and is never checked against entries.size(). entries is kept by
     * reference, not copied.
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
