/*
 * Shows one educational assistance section, chosen by the "topic" extra. A ViewPager holds three
 * fragments through TabPagerAdapter and is linked to a TabLayout, so each page gets a tab. The
 * title, header image and first tab icon depend on the topic. The other two tab icons are fixed: a
 * heart and a language icon.
 */
package com.en45.android.View;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.en45.android.R;
import com.en45.android.adapter.TabPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class EducationalAssistance extends AppCompatActivity {

	/**
	 * Holds the "topic" extra. It is public, so other code holding this activity can read it.
	 */
	public String topic;
	TextView titleText;
	ImageView headerImage;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_educational_assistance);

		topic = getIntent().getStringExtra("topic");

		Toolbar myToolbar = findViewById(R.id.my_toolbar);
		ConstraintLayout backButton = findViewById(R.id.main_back);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setSupportActionBar(myToolbar);

		headerImage = findViewById(R.id.second_layer_img);
		titleText = findViewById(R.id.assistance_toolbar_title);
		pager = findViewById(R.id.container);

		// The addFragment order sets the tab positions 0, 1 and 2 that the icon code below relies
		// on.
		final MainFragment videoFragment = new MainFragment();
		final FavoritesFragment favoritesFragment = new FavoritesFragment();
		final TopRatedFragment languageFragment = new TopRatedFragment();

		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

		// Page titles are empty, so the tabs are identified by their icons alone.
		tabPagerAdapter.addFragment(videoFragment,"");
		tabPagerAdapter.addFragment(favoritesFragment,"");
		tabPagerAdapter.addFragment(languageFragment,"");

		pager.setAdapter(tabPagerAdapter);

		TabLayout tabLayout = findViewById(R.id.tabs);
		// This creates one tab for each adapter page, so getTabAt(0) to getTabAt(2) exist only
		// after this call.
		tabLayout.setupWithViewPager(pager);

		tabLayout.getTabAt(1).setIcon(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
		// SRC_IN keeps the icon's shape but paints it fully in the white colour.
		tabLayout.getTabAt(1).getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);

		tabLayout.getTabAt(2).setIcon(getResources().getDrawable(R.drawable.ic_language_white_32dp));
		tabLayout.getTabAt(2).getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);

		// Each known topic sets its own title, header drawable and first tab icon. An unlisted
		// topic matches no case and keeps the layout defaults.
		switch (topic) {
			case "getVideo":
				titleText.setText(getResources().getString(R.string.training_course1));
				headerImage.setImageDrawable(getResources().getDrawable(R.drawable.video_with_text));
				tabLayout.getTabAt(0).setIcon(getResources().getDrawable(R.drawable.ic_ondemand_video_white_32dp));
				tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
				break;

			case "getCartoon":
				titleText.setText(getResources().getString(R.string.training_course3));
				headerImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_with_text));
				tabLayout.getTabAt(0).setIcon(getResources().getDrawable(R.drawable.ic_child_care_white_32dp));
				tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
				break;

			case "getVideoSub":
				titleText.setText(getResources().getString(R.string.training_course4));
				headerImage.setImageDrawable(getResources().getDrawable(R.drawable.video_text));
				tabLayout.getTabAt(0).setIcon(getResources().getDrawable(R.drawable.ic_subtitles_white_32dp));
				tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
				break;

			case "getImage":
				titleText.setText(getResources().getString(R.string.training_course5));
				headerImage.setImageDrawable(getResources().getDrawable(R.drawable.picture_text));
				tabLayout.getTabAt(0).setIcon(getResources().getDrawable(R.drawable.ic_image_white_32dp));
				tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
				break;

			case "getMusic":
				titleText.setText(getResources().getString(R.string.training_course2));
				headerImage.setImageDrawable(getResources().getDrawable(R.drawable.music_text));
				tabLayout.getTabAt(0).setIcon(getResources().getDrawable(R.drawable.ic_music_video_white_32dp));
				tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
				break;
		}
	}
}
