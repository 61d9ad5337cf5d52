/*
 * Builds the Advanced level's menu screen. onCreate inflates the layout, sets the toolbar title
 * and header image, and attaches click listeners to the back control and ten cards. Each card
 * listener calls openLessons or openVideoTrainings with a fixed level string and the text of a
 * string resource. Those helpers start LessonGetLessons or LessonGetVideoTrainings, passing the
 * two values plus the constant "Advanced" as intent extras. The card fields are assigned only in
 * onCreate, so every listener depends on that method having run to completion.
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

public class LessonPageAdvanced extends AppCompatActivity {

    TextView toolbarTitle;
    ImageView headerImage;

    /**
     * Card containers looked up from activity_lesson_page_advanced; findViewById returns null for
     * an id absent from that layout, and the later setOnClickListener call on it would then throw
     * a NullPointerException.
     */
    ConstraintLayout mainCard1, mainCard2, mainCard3;
    ConstraintLayout videoCard1, videoCard2, videoCard3;
    ConstraintLayout grammarCard1, storyCard1, vocabCard1, idiomCard1;


    /**
     * Packs levelno under "levelNo", coursno under "courseNumber" and the literal "Advanced" under
     * "courseLevel", then starts LessonGetLessons. For example, mainCard2 passes "16" and the text
     * of level_main_course2. Callers here always pass resource text as coursno.
     */
    void openLessons(String levelno, String coursno) {
        Intent launchActivity = new Intent(LessonPageAdvanced.this, LessonGetLessons.class);
        launchActivity.putExtra("levelNo", levelno);
        launchActivity.putExtra("courseNumber", coursno);
        launchActivity.putExtra("courseLevel", "Advanced");
        startActivity(launchActivity);
    }
    /**
     * Uses the same three extras as openLessons; the only difference is the target activity,
     * LessonGetVideoTrainings.
     */
    void openVideoTrainings(String levelno, String coursno) {
        Intent launchActivity = new Intent(LessonPageAdvanced.this, LessonGetVideoTrainings.class);
        launchActivity.putExtra("levelNo", levelno);
        launchActivity.putExtra("courseNumber", coursno);
        launchActivity.putExtra("courseLevel", "Advanced");
        startActivity(launchActivity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because those lookups search the view
        // hierarchy this call inflates.
        setContentView(R.layout.activity_lesson_page_advanced);

        TextView drawerBackBTN = findViewById(R.id.drawer_back);

        mainCard1 = findViewById(R.id.advanced_main_1);
        mainCard2 = findViewById(R.id.advanced_main_2);
        mainCard3 = findViewById(R.id.advanced_main_3);

        videoCard1 = findViewById(R.id.advanced_video_1);
        videoCard2 = findViewById(R.id.advanced_video_2);
        videoCard3 = findViewById(R.id.advanced_video_3);

        grammarCard1 = findViewById(R.id.advanced_grammer_1);
        storyCard1 = findViewById(R.id.advanced_story_1);
        vocabCard1 = findViewById(R.id.advanced_vocab_1);
        idiomCard1 = findViewById(R.id.advanced_idiom_1);

        drawerBackBTN = findViewById(R.id.drawer_back);
        /// on Click Listeners
        drawerBackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen, so the user returns to whichever activity launched it.
                finish();
            }
        });

        toolbarTitle = findViewById(R.id.toolbar_title);
        // The title comes from a string resource, so it follows the device locale rather than
        // being fixed in code.
        toolbarTitle.setText(getResources().getString(R.string.main_course_5));
        headerImage = findViewById(R.id.full_width_header_image);

        headerImage.setImageDrawable(getResources().getDrawable(R.drawable.advance_course));

        mainCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getResources is called when the card is tapped, not when the listener is
                // created, so the label passed reflects the resources current at tap time.
                openLessons("15", getResources().getString(R.string.level_main_course1));
            }
        });

        mainCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("16", getResources().getString(R.string.level_main_course2));

            }
        });
        mainCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("17", getResources().getString(R.string.level_main_course3));

            }
        });

        // The video cards go through openVideoTrainings, not openLessons, and each has its own
        // level string.
        videoCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("76", getResources().getString(R.string.level_video_course1));
            }
        });

        videoCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("82", getResources().getString(R.string.level_video_course2));

            }
        });
        videoCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("87", getResources().getString(R.string.level_video_course3));
            }
        });

        // The grammar, story, vocabulary and idiom cards each open LessonGetLessons with one level
        // string and a category label resource.
        grammarCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("52", getResources().getString(R.string.level_grammer));

            }
        });
        storyCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("62", getResources().getString(R.string.level_story));

            }
        });

        vocabCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("54", getResources().getString(R.string.level_word));

            }
        });

        idiomCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("73", getResources().getString(R.string.level_idiom));

            }
        });

    }
}
