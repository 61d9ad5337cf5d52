package com.en45.android.model;

import java.util.ArrayList;

public class Category {

    String name;
    String code;
    ArrayList<TextOption> items;
    int count;

    /**
     * An audio question: name is the path of its audio on the media host, code is its text, items
     * are its options and count is how many right options the user must pick.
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
