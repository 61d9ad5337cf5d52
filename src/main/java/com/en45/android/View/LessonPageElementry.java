/*
 * Builds the Elementary level's menu screen. onCreate inflates the layout, wires the back button,
 * and looks up nine cards. It also writes fixed counts into two number labels and sets the title
 * and header image. Main, grammar, story and vocabulary cards call openLessons, while the three
 * video cards call openVideoTrainings. Each helper starts its activity with a level string, a
 * resource label and the constant "Elementary" as extras.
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

public class LessonPageElementry extends AppCompatActivity {
    /**
     * Nine tappable cards, all bound in onCreate against activity_lesson_page_elementry; a missing
     * id leaves a field null and makes its setOnClickListener throw.
     */
    ConstraintLayout mainCard1, mainCard2, mainCard3, videoCard1, videoCard2, videoCard3, grammarCard1, storyCard1, vocabCard1;

    /**
     * backButton is kept as a field here, and grammarNumber and storyNumber are labels filled once
     * with fixed values.
     */
    TextView backButton, toolbarTitle, grammarNumber, storyNumber;
    ImageView headerImage;

    /**
     * Puts levelno, coursno and "Elementary" into the "levelNo", "courseNumber" and "courseLevel"
     * extras, then starts LessonGetLessons.
     */
    void openLessons(String levelno, String coursno) {
        Intent launchActivity = new Intent(LessonPageElementry.this, LessonGetLessons.class);
        launchActivity.putExtra("levelNo", levelno);
        launchActivity.putExtra("courseNumber", coursno);
        launchActivity.putExtra("courseLevel", "Elementary");
        startActivity(launchActivity);
    }
    /**
     * Same extras as openLessons, but the target is LessonGetVideoTrainings.
     */
    void openVideoTrainings(String levelno, String coursno) {
        Intent launchActivity = new Intent(LessonPageElementry.this, LessonGetVideoTrainings.class);
        launchActivity.putExtra("levelNo", levelno);
        launchActivity.putExtra("courseNumber", coursno);
        launchActivity.putExtra("courseLevel", "Elementary");
        startActivity(launchActivity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout before any lookup, since every findViewById below depends on it.
        setContentView(R.layout.activity_lesson_page_elementry);

        backButton = findViewById(R.id.drawer_back);


        // Only the back button's own reference is needed for this listener, so attaching it before
        // the cards are looked up is harmless.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mainCard1 = findViewById(R.id.elementary_main_1);
        mainCard2 = findViewById(R.id.elementary_main_2);
        mainCard3 = findViewById(R.id.elementary_main_3);

        videoCard1 = findViewById(R.id.elementary_video_1);
        videoCard2 = findViewById(R.id.elementary_video_2);
        videoCard3 = findViewById(R.id.elementary_video_3);

        grammarCard1 = findViewById(R.id.elementry_grammar_1);
        storyCard1 = findViewById(R.id.elementary_story_1);
        vocabCard1 = findViewById(R.id.elementary_vocab_1);

        grammarNumber = findViewById(R.id.grammar_number);
        // Appending "" turns the int into a String. TextView.setText(int) treats an int as a
        // string resource id, so passing the bare number would look up a resource rather than show
        // digits.
        grammarNumber.setText(16 + "");
        storyNumber = findViewById(R.id.story_number);
        // Same int-to-String conversion as above, so 56 is shown as text and not read as a
        // resource id.
        storyNumber.setText(56 + "");

        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.main_course_2));
        headerImage = findViewById(R.id.full_width_header_image);


        headerImage.setImageDrawable(getResources().getDrawable(R.drawable.elementary_course));


        mainCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first main card sends levelNo "6" together with the text of
                // level_main_course1.
                openLessons("6", getResources().getString(R.string.level_main_course1));

            }
        });

        mainCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("7", getResources().getString(R.string.level_main_course2));
            }
        });

        mainCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("8", getResources().getString(R.string.level_main_course3));
            }
        });

        videoCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video cards use openVideoTrainings with their own level strings.
                openVideoTrainings("45", getResources().getString(R.string.level_video_course1));
            }
        });

        videoCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("79", getResources().getString(R.string.level_video_course2));

            }
        });

        videoCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("84", getResources().getString(R.string.level_video_course3));
            }
        });

        grammarCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grammar, story and vocabulary cards each open LessonGetLessons with one
                // level string and the matching category label resource.
                openLessons("90", getResources().getString(R.string.level_grammer));

            }
        });

        storyCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("88", getResources().getString(R.string.level_story));
            }
        });

        vocabCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("74", getResources().getString(R.string.level_word));
            }
        });


    }
}
