package com.en45.android.model;

import java.util.ArrayList;

public class Category {

    String name;
    String code;
    ArrayList<TextOption> items;
    int count;

    /**
     * count is stored as given and is never checked against items.size(). items is kept by
     * reference, not copied.
     */
    public Category(String name, String code, ArrayList<TextOption> items, int count) {
        this.name = name;
        this.code = code;
        this.items = items;
        this.count = count;
    }

    public ArrayList<TextOption> getItems() {
        return items;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
