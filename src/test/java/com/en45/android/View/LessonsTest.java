package com.en45.android.View;

import static com.en45.android.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.R;
import com.en45.android.StubServer;
import com.en45.android.StubServerRunner;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(StubServerRunner.class)
public class LessonsTest {
    SharedPreferences prefs;

    /** A new verified user logged in, on the main screen's lessons section, opens the Beginner page. */
    @Before
    public void openBeginner() throws Exception {
        StubServer.start();
        String mobile = newMobile();
        StubServer.signUp(mobile, "secret9");
        StubServer.start().users.find(mobile).verified = true;
        logIn(mobile, "secret9");
        Activity main = openMain();
        prefs = main.getSharedPreferences(AppGlobals.prefsName, 0);
        click(main, R.id.Beginner);
    }

    /** The rows of the list once the server's answer is bound. */
    static RecyclerView rows(Activity list, int id, int count) throws Exception {
        RecyclerView recycler = list.findViewById(id);
        StubServer.await(() -> recycler.getAdapter() != null && recycler.getChildCount() == count);
        return recycler;
    }

    static Intent startedLessonStage() throws Exception {
        Intent stage = started();
        assertEquals("com.en45.android.View.LessonStage", stage.getComponent().getClassName());
        assertEquals(2, stage.getIntExtra("levelNo", 0));
        assertEquals(1, stage.getIntExtra("LessonNo", 0));
        return stage;
    }

    @Test
    public void aLessonOpensWhenFreeAndThePreviousOneIsPassed() throws Exception {
        click(openNext(LessonPageBeginner.class), R.id.beginner_main_1);
        Activity list = openNext(LessonGetLessons.class);
        RecyclerView lessons = rows(list, R.id.list_lesson_recycler_view, 3);
        assertEquals("3 " + list.getString(R.string.setting_lesson), ((TextView) list.findViewById(R.id.lessons_count_lessons)).getText().toString());
        assertEquals(View.INVISIBLE, lessons.getChildAt(0).findViewById(R.id.lesson_img_lock).getVisibility());
        assertEquals(View.VISIBLE, lessons.getChildAt(1).findViewById(R.id.lesson_img_lock).getVisibility());

        lessons.getChildAt(1).performClick();
        assertEquals(list.getString(R.string.school_lessonMessage2), dialogMessage());
        lessons.getChildAt(2).performClick();
        assertEquals(list.getString(R.string.school_lessonMessage1), dialogMessage());
        lessons.getChildAt(0).performClick();
        startedLessonStage();

        ContentService api = new ApiClient().getClient().create(ContentService.class);
        String token = "bearer " + prefs.getString("token", "");
        int[][] stages = {{1, 1}, {1, 2}, {2, 3}};
        for (int[] stage : stages)
            assertEquals("0", StubServer.<BaseViewModel>call(cb -> api.saveStagePass(token, "en-US", 2, 1, 1, stage[0], stage[1], 60, 1L).enqueue(cb)).body().getStatus());
        lessons = rows(open(list.getIntent()), R.id.list_lesson_recycler_view, 3);
        assertEquals("60%", ((TextView) lessons.getChildAt(0).findViewById(R.id.lesson_rate)).getText().toString());
        lessons.getChildAt(1).performClick();
        assertEquals(2, started().getIntExtra("LessonNo", 0));
    }

    @Test
    public void inPersianATipLeadsOnToTheLessonStage() throws Exception {
        prefs.edit().putString("lang", "fa-IR").commit();
        click(openNext(LessonPageBeginner.class), R.id.beginner_main_1);
        rows(openNext(LessonGetLessons.class), R.id.list_lesson_recycler_view, 3).getChildAt(0).performClick();
        Activity tip = openNext(TipShow.class);
        TextView tipText = tip.findViewById(R.id.tip_text);
        StubServer.await(() -> tipText.getText().length() > 0);
        startedLessonStage();
    }

    @Test
    public void aVideoTrainingPlaysItsServedVideoUnderItsText() throws Exception {
        click(openNext(LessonPageBeginner.class), R.id.beginner_video_1);
        Activity list = openNext(LessonGetVideoTrainings.class);
        RecyclerView videos = rows(list, R.id.list_video_training_recycler_view, 3);
        videos.getChildAt(2).performClick();
        assertEquals(list.getString(R.string.school_lessonMessage1), dialogMessage());
        videos.getChildAt(0).performClick();

        Activity stage = openNext(VideoTrainingStage.class);
        assertEquals("At the airport", ((TextView) stage.findViewById(R.id.stage_lesson_title)).getText().toString());
        ViewGroup text = stage.findViewById(R.id.video_training_stage_text);
        StubServer.await(() -> text.getChildCount() == 4);
        assertEquals("five?", ((TextView) text.getChildAt(3)).getText().toString());
        click(stage, R.id.video_training_play_icon);
        PlayerView player = stage.findViewById(R.id.video_training_stage_video);
        assertEquals(AppGlobals.baseUrl + "/media/video_training.mp4",
                player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        click(stage, R.id.stage_number_exite);
    }
}
