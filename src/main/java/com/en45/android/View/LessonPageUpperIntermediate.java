/*
 * Builds the Upper Intermediate level screen and works the same way as the Upper Advanced screen,
 * with a different set of tiles. onCreate inflates the layout, sets the title, three fixed count
 * labels and the header image, then wires ten tiles to launch lists. Three main-course tiles, the
 * grammar, story and vocabulary tiles call openLessons, and four video tiles call
 * openVideoTrainings. Both helpers send levelNo, a label string under the key courseNumber, and
 * the fixed level name "Upper Intermediate".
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

public class LessonPageUpperIntermediate extends AppCompatActivity {

    /*
     * Define variables
     * */
    ConstraintLayout mainLayout1, mainLayout2, mainLayout3, videoLayout1, videoLayout2,
            videoLayout3, videoLayout4, grammarLayout,
            storyLayout, vocabLayout;

    /**
     * Unlike the advanced screen, the first count label here is a video count bound to the
     * video_number view.
     */
    TextView videoNumberView, grammarNumberView, storyNumberView,
            toolbarTitle, drawerBackButton;

    ImageView headerImage;

    //this method opens lesson list
    void openLessons(String levelNo, String courseNumber) {
        //levelNo: number of course level
        //courseNumber: course name
        Intent lessonIntent = new Intent(this, LessonGetLessons.class);
        // The levelNo string goes through unchanged; the lesson list activity decides how to use
        // it.
        lessonIntent.putExtra("levelNo", levelNo);
        lessonIntent.putExtra("courseNumber", courseNumber);
        // This fixed level name is the only extra that differs from the advanced screen's version
        // of this method.
        lessonIntent.putExtra("courseLevel", "Upper Intermediate");
        startActivity(lessonIntent);
    }

    //this method opens video training list
    void openVideoTrainings(String levelNo, String courseNumber) {
        //levelNo: number of course level
        //courseNumber: course name
        Intent lessonIntent = new Intent(this, LessonGetVideoTrainings.class);
        // Same keys as openLessons, so one tile can be switched between the two list types by
        // changing only which method it calls.
        lessonIntent.putExtra("levelNo", levelNo);
        lessonIntent.putExtra("courseNumber", courseNumber);
        lessonIntent.putExtra("courseLevel", "Upper Intermediate");
        startActivity(lessonIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or every findViewById below returns null and the
        // setText or listener calls that follow crash.
        setContentView(R.layout.activity_lesson_page_upper_intermediate);

        drawerBackButton = findViewById(R.id.drawer_back);
        // Back only finishes this activity; no result is returned to the caller.
        drawerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //get layouts from xml file
        mainLayout1 = findViewById(R.id.uintermediate_main_1);
        // Each tile field must match an id in this screen's layout, or the setOnClickListener call
        // on it will throw.
        mainLayout2 = findViewById(R.id.uintermediate_main_2);
        mainLayout3 = findViewById(R.id.uintermediate_main_3);
        videoLayout1 = findViewById(R.id.uintermediate_video_1);
        videoLayout2 = findViewById(R.id.uintermediate_video_2);
        videoLayout3 = findViewById(R.id.uintermediate_video_3);
        videoLayout4 = findViewById(R.id.uintermediate_video_4);
        grammarLayout = findViewById(R.id.uintermediate_grammar_1);
        storyLayout = findViewById(R.id.uintermediate_story_1);
        vocabLayout = findViewById(R.id.uintermediate_vocab_1);

        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.main_course_4));

        videoNumberView = findViewById(R.id.video_number);
        // These three counts are hard-coded strings, so they must be changed by hand if the lists
        // grow.
        videoNumberView.setText("96");

        grammarNumberView = findViewById(R.id.grammar_number);
        grammarNumberView.setText("12");

        storyNumberView = findViewById(R.id.story_number);
        storyNumberView.setText("52");

        //get imageView from xml and set image to it
        headerImage = findViewById(R.id.full_width_header_image);
        // The header image is the only per-level artwork on this screen.
        headerImage.setImageDrawable(getResources().getDrawable(R.drawable.upperintermediate));


               /*
        * When layout is clicked, then trainings list is opened
        * */
        mainLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three main-course tiles use consecutive level numbers 12, 13 and 14, each
                // paired with its own label resource.
                openLessons("12", getResources().getString(R.string.level_main_course1));
            }
        });

        mainLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile differs from the first only in its level number and label, so the same
                // lesson list opens with a different levelNo.
                openLessons("13", getResources().getString(R.string.level_main_course2));
            }
        });

        mainLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("14", getResources().getString(R.string.level_main_course3));
            }
        });

        videoLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video tiles call openVideoTrainings, so they open the video list instead of
                // the lesson list.
                openVideoTrainings("47", getResources().getString(R.string.level_video_course1));
            }
        });

        videoLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("81", getResources().getString(R.string.level_video_course2));
            }
        });

        videoLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("86", getResources().getString(R.string.level_video_course3));
            }
        });

        videoLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fourth video tile has no counterpart on the advanced screen, which has three
                // video tiles.
                openVideoTrainings("101", getResources().getString(R.string.level_video_course4));
            }
        });



        grammarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grammar content opens the ordinary lesson list, distinguished only by level
                // number 102.
                openLessons("102", getResources().getString(R.string.level_grammer));
            }
        });

        storyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("90", getResources().getString(R.string.level_story));
            }
        });

        vocabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vocabulary tile uses level number 55. All ten tiles on this screen use
                // different numbers, so no two open the same list.
                openLessons("55", getResources().getString(R.string.level_word));
            }
        });
    }
}
