/*
 * Builds the Upper Advanced level screen, where each tile opens a list of lessons or video
 * trainings for that level. onCreate inflates the layout, fills the toolbar title, three fixed
 * count labels and the header image, and then attaches one click listener per tile. Each listener
 * passes a fixed level number and a label string to openLessons or openVideoTrainings. Those two
 * methods build an Intent carrying the same three extras and start the matching list activity, so
 * the back button simply finishes this screen to return.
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

public class LessonPageUpperAdvanced extends AppCompatActivity {

    /*
     * Define variables
     * */
    ConstraintLayout mainCourseLayout, videoLayout1, videoLayout2, videoLayout3,
            grammarLayout, storyLayout, aviationLayout, businessLayout, idiomLayout;

    /**
     * drawerBackButton is a TextView used as a clickable back control, not a Button.
     */
    TextView courseNumberView, grammarNumberView, storyNumberView,
            toolbarTitle, drawerBackButton;

    ImageView headerImage;

    //this method opens lesson list
    void openLessons(String levelNo, String courseNumber) {
        //levelNo: number of course level
        //courseNumber: course name
        Intent lessonIntent = new Intent(this, LessonGetLessons.class);
        // The receiving activity reads these exact keys, so renaming a key here breaks the
        // hand-off; levelNo stays a String, never an int.
        lessonIntent.putExtra("levelNo", levelNo);
        // Despite the key name, this extra carries the tile's label text from string resources,
        // not a number.
        lessonIntent.putExtra("courseNumber", courseNumber);
        // Every lesson list opened from this screen is tagged with the same fixed level name.
        lessonIntent.putExtra("courseLevel", "Upper Advanced");
        startActivity(lessonIntent);
    }

    //this method opens video training list
    void openVideoTrainings(String levelNo, String courseNumber) {
        //levelNo: number of course level
        //courseNumber: course name
        Intent lessonIntent = new Intent(this, LessonGetVideoTrainings.class);
        // Same three keys as openLessons, so both list activities receive data in one shape and
        // differ only in the target class.
        lessonIntent.putExtra("levelNo", levelNo);
        lessonIntent.putExtra("courseNumber", courseNumber);
        lessonIntent.putExtra("courseLevel", "Upper Advanced");
        startActivity(lessonIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, because lookups only find views in the
        // inflated layout.
        setContentView(R.layout.activity_lesson_page_upper_advanced);

        drawerBackButton = findViewById(R.id.drawer_back);
        // Finishing pops this activity off the back stack, returning to whichever screen started
        // it.
        drawerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //get layouts from xml file
        mainCourseLayout = findViewById(R.id.uadvanced_main_1);
        videoLayout1 = findViewById(R.id.uadvanced_video_1);
        videoLayout2 = findViewById(R.id.uadvanced_video_2);
        videoLayout3 = findViewById(R.id.uadvanced_video_3);
        grammarLayout = findViewById(R.id.uadvanced_grammar_1);
        storyLayout = findViewById(R.id.uadvanced_story_1);
        aviationLayout = findViewById(R.id.uadvanced_aviation);
        businessLayout = findViewById(R.id.uadvanced_business);
        idiomLayout = findViewById(R.id.uadvanced_idiom_1);

        toolbarTitle = findViewById(R.id.toolbar_title);
        // The title comes from a string resource, so it follows the device language.
        toolbarTitle.setText(getResources().getString(R.string.main_course_6));

        courseNumberView = findViewById(R.id.course_number);
        // The counts are fixed strings shown as-is; nothing here computes them from the lesson
        // data.
        courseNumberView.setText("24");

        grammarNumberView = findViewById(R.id.grammar_number);
        grammarNumberView.setText("6");

        storyNumberView = findViewById(R.id.story_number);
        storyNumberView.setText("36");

        //get imageView from xml and set image to it
        headerImage = findViewById(R.id.full_width_header_image);
        headerImage.setImageDrawable(getResources().getDrawable(R.drawable.upperadvanced_course));


               /*
        * When layout is clicked, then trainings list is opened
        * */
        videoLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video tiles go to the video training list; each passes its own level number, for
                // example "77" for the first video tile, paired with a label resource.
                openVideoTrainings("77", getResources().getString(R.string.level_video_course1));
            }
        });

        videoLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("97", getResources().getString(R.string.level_video_course2));
            }
        });

        videoLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoTrainings("98", getResources().getString(R.string.level_video_course3));
            }
        });

        mainCourseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three video tiles and the six lesson tiles uses a different level
                // number (77, 97, 98, 18, 104, 92, 95, 105, 107), so each tile opens its own list.
                openLessons("18", getResources().getString(R.string.level_main_course1));
            }
        });


        grammarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("104", getResources().getString(R.string.level_grammer));
            }
        });

        storyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("92", getResources().getString(R.string.level_story));
            }
        });

        aviationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The aviation and business tiles reuse openLessons, so they open the ordinary
                // lesson list, just with their own level number and label.
                openLessons("95", getResources().getString(R.string.level_idiom_flight));
            }
        });

        businessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLessons("105", getResources().getString(R.string.level_idiom_work));
            }
        });

        idiomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read from resources at click time, not at setup, so it reflects the
                // current configuration when tapped.
                openLessons("107", getResources().getString(R.string.level_idiom));
            }
        });
    }
}
