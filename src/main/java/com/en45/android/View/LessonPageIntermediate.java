/*
 * Builds the Intermediate level's menu screen. It inflates its layout, wires the back button,
 * looks up eight cards and sets the title, a fixed story count and the header image. Each card's
 * listener calls openLessons or openVideoTrainings with a fixed level string and a resource label.
 * Each helper starts its target activity with those values plus "Intermediate" as extras.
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

public class LessonPageIntermediate extends AppCompatActivity {
    /**
     * storyNumber is set once to a fixed count; backButton is the toolbar control that closes this
     * screen.
     */
    TextView toolbarTitle, storyNumber, backButton;
    ImageView headerImage;

    ConstraintLayout mainCard1, mainCard2, mainCard3;
    ConstraintLayout videoCard1, videoCard2, videoCard3;
    ConstraintLayout grammarCard1, storyCard1;

    /**
     * Starts LessonGetLessons with "levelNo", "courseNumber" and "courseLevel" extras, the last
     * always "Intermediate" in this class.
     */
    void openLessons(String levelno, String coursno) {
        Intent launchActivity = new Intent(LessonPageIntermediate.this, LessonGetLessons.class);
        launchActivity.putExtra("levelNo", levelno);
        launchActivity.putExtra("courseNumber", coursno);
        launchActivity.putExtra("courseLevel", "Intermediate");
        startActivity(launchActivity);
    }
    /**
     * Identical extras to openLessons, sent instead to LessonGetVideoTrainings.
     */
    void openVideoTrainings(String levelno, String coursno) {
        Intent launchActivity = new Intent(LessonPageIntermediate.this, LessonGetVideoTrainings.class);
        launchActivity.putExtra("levelNo", levelno);
        launchActivity.putExtra("courseNumber", coursno);
        launchActivity.putExtra("courseLevel", "Intermediate");
        startActivity(launchActivity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, since they search this inflated layout.
        setContentView(R.layout.activity_lesson_page_intermediate);

        backButton = findViewById(R.id.drawer_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this activity so the previous screen on the back stack is shown again.
                finish();
            }
        });
        mainCard1 = findViewById(R.id.intermediate_main_1);
        mainCard2 = findViewById(R.id.intermediate_main_2);
        mainCard3 = findViewById(R.id.intermediate_main_3);

        videoCard1 = findViewById(R.id.intermediate_video_1);
        videoCard2 = findViewById(R.id.intermediate_video_2);
        videoCard3 = findViewById(R.id.intermediate_video_3);

        grammarCard1 = findViewById(R.id.intermediate_grammar_1);
        storyCard1 = findViewById(R.id.intermediate_story_1);


        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.main_course_3));

        storyNumber = findViewById(R.id.story_number);
        // The int is concatenated with "" so setText receives a String. An int argument would be
        // taken as a string resource id instead.
        storyNumber.setText(48 + "");

        headerImage = findViewById(R.id.full_width_header_image);

        headerImage.setImageDrawable(getResources().getDrawable(R.drawable.intermediate_course));

        mainCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first main card sends levelNo "9" and the text of
                // level_main_course1.
                openLessons("9", getResources().getString(R.string.level_main_course1));
            }
        });

        mainCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("10", getResources().getString(R.string.level_main_course2));

            }
        });

        mainCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("11", getResources().getString(R.string.level_main_course3));

            }
        });

        videoCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three video cards route through openVideoTrainings with level strings "46",
                // "80" and "85".
                openVideoTrainings("46", getResources().getString(R.string.level_video_course1));

            }
        });

        videoCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("80", getResources().getString(R.string.level_video_course2));

            }
        });

        videoCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("85", getResources().getString(R.string.level_video_course3));

            }
        });

        grammarCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grammar and story cards open the lesson list via openLessons, each with its
                // own level string and category label.
                openLessons("51", getResources().getString(R.string.level_grammer));

            }
        });

        storyCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("61", getResources().getString(R.string.level_story));

            }
        });

    }
}
