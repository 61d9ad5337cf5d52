/*
 * Shows a course's video trainings in a list whose layout manager the presenter supplies.
 * refreshCells, from GridBinder, looks up the views and shows a loading overlay. bindCell installs
 * the adapter and layout manager, hides the overlay and sets the count. Unlike the lessons screen,
 * the presenter is asked for data only once, in onCreate, with the "levelNo" extra.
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
import com.en45.android.adapter.VideoTrainingAdapter;
import com.en45.android.contract.ConfirmationListener;
import com.en45.android.contract.GridBinder;
import com.en45.android.presenter.VideoTrainingPresenter;

public class LessonGetVideoTrainings extends AppCompatActivity implements GridBinder {

	RecyclerView videoRecycler;
	TextView levelText, courseText, countText;
	ImageView levelImage;
	/**
	 * Typed as ConfirmationListener; onConfirm is the only call made through it here.
	 */
	ConfirmationListener presenter;
	ConstraintLayout loadingContainer;

	/**
	 * Every view field is assigned here. onCreate and bindCell use these fields, so this must run
	 * before either touches a view.
	 */
	@Override
	public void refreshCells() {
		videoRecycler = findViewById(R.id.list_video_training_recycler_view);
		loadingContainer = findViewById(R.id.loading_container);
		loadingContainer.setVisibility(View.VISIBLE);
		// Fixed size skips relayout of the list when items change, and up to 20 off-screen cells
		// stay cached.
		videoRecycler.setHasFixedSize(true);
		videoRecycler.setItemViewCacheSize(20);
		videoRecycler.setDrawingCacheEnabled(true);
		videoRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

		levelText = findViewById(R.id.lessons_level);
		courseText = findViewById(R.id.lessons_course);
		levelImage = findViewById(R.id.second_layer_img);
		countText = findViewById(R.id.lessons_count_lessons);

		ConstraintLayout backButton = findViewById(R.id.main_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void bindCell(RecyclerView.LayoutManager gridLayoutManager, VideoTrainingAdapter videoTrainingAdapter) {
		loadingContainer.setVisibility(View.GONE);
		videoRecycler.setAdapter(videoTrainingAdapter);
		videoRecycler.setLayoutManager(gridLayoutManager);
		// With 8 items this shows "8 " followed by the setting_lesson string.
		countText.setText(videoTrainingAdapter.getItemCount() + " " + getResources().getString(R.string.setting_lesson));
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_get_video_trainings);
		// Between setContentView and the first use of courseText, the only call is this
		// constructor, so the view fields must already be set when it returns.
		presenter = new VideoTrainingPresenter(this);


		String levelNo = getIntent().getStringExtra("levelNo");
		String courseNumber = getIntent().getStringExtra("courseNumber");
		String level = getIntent().getStringExtra("courseLevel");

		courseText.setText(courseNumber);

		// The same six level names as the lessons screen pick the header text and image. Any other
		// value keeps the layout defaults.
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

		// The loading overlay stays visible until bindCell hides it.
		presenter.onConfirm(levelNo);

	}
}
