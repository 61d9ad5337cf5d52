package com.en45.android.model;

import java.util.ArrayList;

public class Collection {

    String title;
    ArrayList<Answer> items;
    String path;
    int count;

    /**
     * The argument order is title, items, count, path, unlike Folder's count, title, path,
     * entries. count is not checked against items.size().
     */
    public Collection(String title, ArrayList<Answer> items, int count, String path) {
        this.title = title;
        this.items = items;
        this.path = path;
        this.count = count;
    }

    public ArrayList<Answer> getItems() {
        return items;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }
}
