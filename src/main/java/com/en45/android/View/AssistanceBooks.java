/*
 * Hosts one AssistanceBooksFragment in a tab pager. The fragment is added to a TabPagerAdapter
 * under the same title as the toolbar, the adapter is set on the ViewPager, and the TabLayout is
 * linked to it to draw the tab. Tapping the back layout finishes the activity.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.en45.android.R;
import com.en45.android.adapter.TabPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class AssistanceBooks extends AppCompatActivity {

    TextView titleView;
    private ViewPager viewPager;
    AssistanceBooksFragment bookFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assiatance_books);
        titleView = findViewById(R.id.assistance_toolbar_title);
        titleView.setText(getResources().getString(R.string.training_course5));
        viewPager = findViewById(R.id.container);
        ((ImageView) findViewById(R.id.second_layer_img)).setImageDrawable(getResources().getDrawable(R.drawable.assistance_book));
        bookFragment = new AssistanceBooksFragment();
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(bookFragment, getResources().getString(R.string.training_course5));
        // The adapter must hold the fragment before setupWithViewPager runs, because that call
        // builds its tabs from the adapter's pages.
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        ConstraintLayout backLayout = findViewById(R.id.main_back);
        backLayout.setOnClickListener(v -> {
            finish();
        });
    }

}
