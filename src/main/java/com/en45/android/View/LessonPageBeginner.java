/*
 * Builds the Beginner level's menu screen. It inflates its layout, sets the title and header
 * image, and wires the back control and eight cards. Three main cards and the grammar and story
 * cards open LessonGetLessons. Three video cards open LessonGetVideoTrainings. Every launch
 * carries a fixed level string, a resource label and the constant "Beginner".
 */
package com.en45.android.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.en45.android.R;

public class LessonPageBeginner extends AppCompatActivity {
    TextView toolbarTitle;
    ImageView headerImage;

    /**
     * All eight cards are declared together and assigned only in onCreate. Each must exist in
     * activity_lesson_page_beginner, or its listener setup throws.
     */
    ConstraintLayout mainCard1, mainCard2, mainCard3, videoCard1, videoCard2, videoCard3, grammarCard1, storyCard1;


    /**
     * Starts LessonGetLessons with extras "levelNo", "courseNumber" and "courseLevel". The last is
     * always "Beginner" here, which lets the target screen tell which level page launched it.
     */
    void openLessons(String levelno, String coursno) {
        Intent launchActivity = new Intent(LessonPageBeginner.this, LessonGetLessons.class);
        launchActivity.putExtra("levelNo", levelno);
        launchActivity.putExtra("courseNumber", coursno);
        launchActivity.putExtra("courseLevel", "Beginner");
        startActivity(launchActivity);
    }
    /**
     * Mirrors openLessons with identical extras but launches LessonGetVideoTrainings instead.
     */
    void openVideoTrainings(String levelno, String coursno) {
        Intent launchActivity = new Intent(LessonPageBeginner.this, LessonGetVideoTrainings.class);
        launchActivity.putExtra("levelNo", levelno);
        launchActivity.putExtra("courseNumber", coursno);
        launchActivity.putExtra("courseLevel", "Beginner");
        startActivity(launchActivity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call in this method, since those
        // lookups read from it.
        setContentView(R.layout.activity_lesson_page_beginner);
        TextView drawerBackBTN = findViewById(R.id.drawer_back);

        /// card ids
        mainCard1 = findViewById(R.id.beginner_main_1);
        mainCard2 = findViewById(R.id.beginner_main_2);
        mainCard3 = findViewById(R.id.beginner_main_3);

        videoCard1 = findViewById(R.id.beginner_video_1);
        videoCard2 = findViewById(R.id.beginner_video_2);
        videoCard3 = findViewById(R.id.beginner_video_3);

        grammarCard1 = findViewById(R.id.beginner_grammer_1);
        storyCard1 = findViewById(R.id.beginner_story_1);

        drawerBackBTN = findViewById(R.id.drawer_back);
        /// on Click Listeners
        drawerBackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends this activity and returns to the previous screen on the back stack.
                finish();
            }
        });

        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.main_course_1));
        headerImage = findViewById(R.id.full_width_header_image);


        // The header drawable differs per level page; this one uses course, with the title set to
        // main_course_1 just above.
        headerImage.setImageDrawable(getResources().getDrawable(R.drawable.course));
        mainCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the first main card sends levelNo "2" and courseNumber set to
                // the text of level_main_course1.
                openLessons("2", getResources().getString(R.string.level_main_course1));
            }
        });

        mainCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("3", getResources().getString(R.string.level_main_course2));
            }
        });

        mainCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("4", getResources().getString(R.string.level_main_course3));
            }
        });

        videoCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video cards pass their own level strings ("58", "78", "83") through
                // openVideoTrainings.
                openVideoTrainings("58", getResources().getString(R.string.level_video_course1));
            }
        });

        videoCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("78", getResources().getString(R.string.level_video_course2));

            }
        });

        videoCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("83", getResources().getString(R.string.level_video_course3));
            }
        });

        grammarCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grammar and story cards reuse openLessons, so they open the same lesson list
                // screen as the main cards, each with its own level string and label.
                openLessons("50", getResources().getString(R.string.level_grammer));

            }
        });

        storyCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("60", getResources().getString(R.string.level_story));
            }
        });

    }
}
