/*
 * Lists the lessons of one course. refreshRows, from ItemBinder, looks up the views and shows a
 * loading overlay. bindRow receives a ready adapter and layout manager, hides the overlay and
 * shows the lesson count. onCreate fills the course and level header, and each onResume clears the
 * list and passes the "levelNo" extra to the presenter.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.R;
import com.en45.android.adapter.LessonAdapter;
import com.en45.android.contract.FileLogger;
import com.en45.android.contract.ItemBinder;
import com.en45.android.presenter.LessonPresenter;

public class LessonGetLessons extends AppCompatActivity implements ItemBinder {

	RecyclerView lessonsRecycler;
	TextView levelText, courseText, lessonsCountText;
	ConstraintLayout loadingContainer;
	ImageView levelImage;
	/**
	 * Typed as the FileLogger interface; logMessage is the only call made through it here.
	 */
	FileLogger presenter;

	/**
	 * Every view field is assigned here. onCreate, onResume and bindRow all use these fields, so
	 * this must run before any of them touches a view.
	 */
	@Override
	public void refreshRows() {
		lessonsRecycler = findViewById(R.id.list_lesson_recycler_view);
		loadingContainer = findViewById(R.id.loading_container);
		loadingContainer.setVisibility(View.VISIBLE);
		// Fixed size skips relayout of the list when items change, and up to 20 off-screen rows
		// stay cached.
		lessonsRecycler.setHasFixedSize(true);
		lessonsRecycler.setItemViewCacheSize(20);
		lessonsRecycler.setDrawingCacheEnabled(true);
		lessonsRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

		levelText = findViewById(R.id.lessons_level);
		courseText = findViewById(R.id.lessons_course);
		levelImage = findViewById(R.id.second_layer_img);
		lessonsCountText = findViewById(R.id.lessons_count_lessons);

		ConstraintLayout backButton = findViewById(R.id.main_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void bindRow(RecyclerView.LayoutManager layoutManager, LessonAdapter lessonAdapter) {
		loadingContainer.setVisibility(View.GONE);
		lessonsRecycler.setAdapter(lessonAdapter);
		lessonsRecycler.setLayoutManager(layoutManager);
		// With 12 items this shows "12 " followed by the setting_lesson string.
		lessonsCountText.setText(lessonAdapter.getItemCount() + " " + getResources().getString(R.string.setting_lesson));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_get_lessons);
		// Between setContentView and the first use of courseText, the only call is this
		// constructor, so the view fields must already be set when it returns.
		presenter = new LessonPresenter(this);

		String courseNumber = getIntent().getStringExtra("courseNumber");
		String level = getIntent().getStringExtra("courseLevel");

		courseText.setText(courseNumber);

		// The six level names map to main_course_1 to 6 and home_1 to 6. Any other value keeps the
		// layout defaults.
		if (level.equals("Beginner")) {
			levelText.setText(getResources().getString(R.string.main_course_1));
			levelImage.setImageDrawable(getResources().getDrawable(R.drawable.home_1));
		} else if (level.equals("Elementary")) {
			levelText.setText(getResources().getString(R.string.main_course_2));
			levelImage.setImageDrawable(getResources().getDrawable(R.drawable.home_2));
		} else if (level.equals("Intermediate")) {
			levelText.setText(getResources().getString(R.string.main_course_3));
			levelImage.setImageDrawable(getResources().getDrawable(R.drawable.home_3));
		} else if (level.equals("Upper Intermediate")) {
			levelText.setText(getResources().getString(R.string.main_course_4));
			levelImage.setImageDrawable(getResources().getDrawable(R.drawable.home_4));
		} else if (level.equals("Advanced")) {
			levelText.setText(getResources().getString(R.string.main_course_5));
			levelImage.setImageDrawable(getResources().getDrawable(R.drawable.home_5));
		} else if (level.equals("Upper Advanced")) {
			levelText.setText(getResources().getString(R.string.main_course_6));
			levelImage.setImageDrawable(getResources().getDrawable(R.drawable.home_6));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each time the screen returns, the loading overlay reappears and the old adapter is
		// dropped so stale rows do not show while the list reloads.
		loadingContainer.setVisibility(View.VISIBLE);
		lessonsRecycler.setAdapter(null);

		String courseId = getIntent().getStringExtra("levelNo");
		presenter.logMessage(courseId);
	}
}
