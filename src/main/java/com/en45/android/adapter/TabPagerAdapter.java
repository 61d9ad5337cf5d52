package com.en45.android.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds fragments and their tab titles in two lists kept in step.
 */
public class TabPagerAdapter extends b.k.a.m {

    private final List<b.k.a.d_2> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(b.k.a.i fm) {
        super(fm);
    }

    @Override
    public int a() {
        return this.fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return this.titles.get(position);
    }

    /**
     * Adds to both lists together, so index i of one list always matches index i of the other.
     */
    public void addFragment(b.k.a.d_2 fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public b.k.a.d_2 c(int position) {
        return this.fragments.get(position);
    }
}
