/*
 * Exercises the lesson screens reached from the Beginner page. These are the lesson and
 * video-training lists with their locks, the tip shown first in Persian, and the lesson stage
 * screen with its exercises, report and dictionary. Before each test a new user is signed up and
 * marked verified on the server, then logged in, with the Beginner page started. prefs holds the
 * app's preferences, so tests can switch language or token. Some tests call the server's API
 * directly to mark stages passed and then reopen a list to see the effect. Bound views and server
 * answers are polled, and tests that cut the server off call start again in finally.
 */
package com.en45.android.View;

import static com.en45.android.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.DB.Entities.Cards;
import com.en45.android.DB.RoomDB;
import com.en45.android.R;
import com.en45.android.StubServer;
import com.en45.android.StubServerRunner;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

@RunWith(StubServerRunner.class)
public class LessonsTest {
    /**
     * The app's preferences, read from the main screen before each test; writes here take effect
     * on the next screen that reads them.
     */
    SharedPreferences prefs;

    /** A new verified user logged in, on the main screen's lessons section, opens the Beginner page. */
    @Before
    public void openBeginner() throws Exception {
        StubServer.start();
        String mobile = newMobile();
        StubServer.signUp(mobile, "secret9");
        // start also hands back the server, whose user record is marked verified directly, so no
        // verification screen comes between login and the main screen.
        StubServer.start().users.find(mobile).verified = true;
        logIn(mobile, "secret9");
        Activity main = openMain();
        prefs = main.getSharedPreferences(AppGlobals.prefsName, 0);
        // Starts the Beginner page, which each test then opens with openNext.
        click(main, R.id.Beginner);
    }

    /** The rows of the list once the server's answer is bound. */
    static RecyclerView rows(Activity list, int id, int count) throws Exception {
        RecyclerView recycler = list.findViewById(id);
        // getChildCount counts laid-out rows, so count must cover the whole list on screen, and it
        // matches only once the server's rows are bound.
        StubServer.await(() -> recycler.getAdapter() != null && recycler.getChildCount() == count);
        return recycler;
    }

    static Intent startedLessonStage() throws Exception {
        // Checks the stage was started for level 2, lesson 1, the first lesson of the Beginner
        // page, and hands back its intent.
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
        // The count label joins the number with the lesson string.
        assertEquals("3 " + list.getString(R.string.setting_lesson), ((TextView) list.findViewById(R.id.lessons_count_lessons)).getText().toString());
        // For a new user only the first lesson is unlocked.
        assertEquals(View.INVISIBLE, lessons.getChildAt(0).findViewById(R.id.lesson_img_lock).getVisibility());
        assertEquals(View.VISIBLE, lessons.getChildAt(1).findViewById(R.id.lesson_img_lock).getVisibility());

        lessons.getChildAt(1).performClick();
        // Lesson 2 shows school_lessonMessage2 and lesson 3 school_lessonMessage1, two different
        // refusals.
        assertEquals(list.getString(R.string.school_lessonMessage2), dialogMessage());
        lessons.getChildAt(2).performClick();
        assertEquals(list.getString(R.string.school_lessonMessage1), dialogMessage());
        lessons.getChildAt(0).performClick();
        startedLessonStage();

        // A ContentService from the app's own ApiClient, used to record passes through the API.
        ContentService api = new ApiClient().getClient().create(ContentService.class);
        // The stored token with a "bearer " prefix, the form the service is given it in.
        String token = "bearer " + prefs.getString("token", "");
        int[][] stages = {{1, 1}, {1, 2}, {2, 3}};
        // Three stages of lesson 1 are recorded as passed, each with 60, which the reopened list
        // shows as "60%".
        for (int[] stage : stages)
            assertEquals("0", StubServer.<BaseViewModel>call(cb -> api.saveStagePass(token, "en-US", 2, 1, 1, stage[0], stage[1], 60, 1L).enqueue(cb)).body().getStatus());
        // Reopens the list with its original intent so it fetches the new progress.
        lessons = rows(open(list.getIntent()), R.id.list_lesson_recycler_view, 3);
        assertEquals("60%", ((TextView) lessons.getChildAt(0).findViewById(R.id.lesson_rate)).getText().toString());
        lessons.getChildAt(1).performClick();
        // Lesson 2 now starts its stage instead of showing a refusal.
        assertEquals(2, started().getIntExtra("LessonNo", 0));
    }

    @Test
    public void inPersianATipLeadsOnToTheLessonStage() throws Exception {
        // In Persian the first lesson shows a tip before the stage.
        prefs.edit().putString("lang", "fa-IR").commit();
        click(openNext(LessonPageBeginner.class), R.id.beginner_main_1);
        rows(openNext(LessonGetLessons.class), R.id.list_lesson_recycler_view, 3).getChildAt(0).performClick();
        Activity tip = openNext(TipShow.class);
        TextView tipText = tip.findViewById(R.id.tip_text);
        // The tip text comes from the server, so it is polled before the stage start is checked.
        StubServer.await(() -> tipText.getText().length() > 0);
        startedLessonStage();
    }

    /** A tip that does not come, for a token the server no longer knows or with no connection, says so. */
    @Test
    public void aTipThatDoesNotComeSaysSo() throws Exception {
        Intent tip = new Intent(RuntimeEnvironment.getApplication(), TipShow.class);
        String error = RuntimeEnvironment.getApplication().getString(R.string.setting_errormessage);
        // With a token the server no longer knows, the tip request fails and the error is shown.
        prefs.edit().putString("token", "expired").commit();
        open(tip);
        assertEquals(error, dialogMessage());
        // The first failure's dialog is kept: the second shows the same text, so only a different
        // dialog proves it came.
        Dialog expired = ShadowDialog.getLatestDialog();
        StubServer.unreachable();
        try {
            open(tip);
            // Polled, because the connection failure is reported after the screen opens.
            StubServer.await(() -> ShadowDialog.getLatestDialog() != expired);
            assertEquals(error, dialogMessage());
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void aVideoTrainingPlaysItsServedVideoUnderItsText() throws Exception {
        click(openNext(LessonPageBeginner.class), R.id.beginner_video_1);
        Activity list = openNext(LessonGetVideoTrainings.class);
        // Three rows: row 2 is locked and shows the lesson message, and row 0 opens its training.
        RecyclerView videos = rows(list, R.id.list_video_training_recycler_view, 3);
        videos.getChildAt(2).performClick();
        assertEquals(list.getString(R.string.school_lessonMessage1), dialogMessage());
        videos.getChildAt(0).performClick();

        Intent training = started();
        assertEquals(VideoTrainingStage.class.getName(), training.getComponent().getClassName());
        ActivityController<VideoTrainingStage> controller = Robolectric.buildActivity(VideoTrainingStage.class, training).setup();
        Activity stage = controller.get();
        assertEquals("At the airport", ((TextView) stage.findViewById(R.id.stage_lesson_title)).getText().toString());
        ViewGroup text = stage.findViewById(R.id.video_training_stage_text);
        // The text views are added after the server answers; four are expected, the last reading
        // "five?".
        StubServer.await(() -> text.getChildCount() == 4);
        assertEquals("five?", ((TextView) text.getChildAt(3)).getText().toString());
        click(stage, R.id.video_training_play_icon);
        PlayerView player = stage.findViewById(R.id.video_training_stage_video);
        // Playback uses the served path resolved against baseUrl.
        assertEquals(AppGlobals.baseUrl + "/media/video_training.mp4",
                player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // A rotation, not Back or the exit icon, ends the screen: its player is released.
        controller.recreate();
        // The player of the old activity is read, since recreate builds a new one.
        assertTrue(ReflectionHelpers.getField(player.getPlayer(), "playerReleased"));
        // The recreated screen must still handle the exit icon.
        click(controller.get(), R.id.stage_number_exite);
    }

    /** An unknown token: the server answers 401, and the video list and a video's screen stay as they are. */
    @Test
    public void withAnUnknownTokenTheVideoTrainingScreensStay() throws Exception {
        // Only this test's token is replaced.
        prefs.edit().putString("token", "unknown").commit();
        click(openNext(LessonPageBeginner.class), R.id.beginner_video_1);
        Activity list = openNext(LessonGetVideoTrainings.class);
        // The stage screen is opened with itemCode 1 alone.
        Activity stage = open(new Intent(list, VideoTrainingStage.class).putExtra("itemCode", 1));
        // Waits for the 401 answers, so the empty list and text show what the screens keep after
        // them.
        StubServer.awaitCalls();
        assertNull(((RecyclerView) list.findViewById(R.id.list_video_training_recycler_view)).getAdapter());
        assertEquals(0, ((ViewGroup) stage.findViewById(R.id.video_training_stage_text)).getChildCount());
    }

    /** The lesson and video lists load their pictures off the main thread, with the app's one image loader. */
    @Test
    public void theListsLoadTheirPicturesOffTheMainThread() throws Exception {
        // URIs whose proxy was chosen on the main thread; HTTP clients ask the default selector
        // when connecting, so this records any request made from that thread.
        List<URI> onMain = new ArrayList<>();
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (Looper.myLooper() == Looper.getMainLooper())
                    onMain.add(uri);
                // Defers to the system selector, so connections go on as before.
                return system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                system.connectFailed(uri, address, e);
            }
        });
        long loaders = imageLoaders();
        try {
            Activity page = openNext(LessonPageBeginner.class);
            click(page, R.id.beginner_main_1);
            rows(openNext(LessonGetLessons.class), R.id.list_lesson_recycler_view, 3);
            click(page, R.id.beginner_video_1);
            rows(openNext(LessonGetVideoTrainings.class), R.id.list_video_training_recycler_view, 3);
        } finally {
            // Restores the system selector even when the lists fail to load, since the setting is
            // JVM-wide.
            ProxySelector.setDefault(system);
        }
        // No connection was made from the main thread.
        assertEquals(List.of(), onMain);
        // Both lists together add at most one image loader.
        assertTrue(imageLoaders() <= loaders + 1);
    }

    /** Lesson 1's stages (exercises 101, 121 and 111) done one by one lead to its result, and lesson 2 opens. */
    @Test
    public void aLessonsStagesDoneOneByOneEndInItsResultAndOpenTheNextLesson() throws Exception {
        click(openNext(LessonPageBeginner.class), R.id.beginner_main_1);
        Activity list = openNext(LessonGetLessons.class);
        rows(list, R.id.list_lesson_recycler_view, 3).getChildAt(0).performClick();
        LessonStage stage = (LessonStage) open(startedLessonStage());
        for (int i = 1; i <= 3; i++) {
            // Waits until the stage has loaded: either exercise 111's check button is there or
            // isEmpty reports true.
            StubServer.await(() -> stage.findViewById(R.id.btn_checkandwer_111) != null || stage.isEmpty());
            // The counter reads "item 1 of 3" through "item 3 of 3" as the loop moves on.
            assertEquals("item " + i + " of 3", ((TextView) stage.findViewById(R.id.number_stage_of_all)).getText().toString());
            if (i == 3) {
                // The third stage must be exercise 111.
                assertFalse(stage.isEmpty());
                View exercise = stage.findViewById(R.id.item_111_linear);
                ArrayList<View> words = new ArrayList<>();
                // findViewsWithText matches text containing the word, ignoring case, and appends
                // every match, so views repeat across rows.
                for (String word : new String[]{"is", "are", "have"})
                    exercise.findViewsWithText(words, word, View.FIND_VIEWS_WITH_TEXT);
                // found: is, is, are, are, have; row 1 takes the first "is", row 2 the second "are"
                for (int w : new int[]{0, 3, 4})
                    words.get(w).performClick();
                click(stage, R.id.btn_checkandwer_111);
                // Next is pressed only once the checked answer makes isEmpty report true.
                StubServer.await(stage::isEmpty);
            }
            // Moves to the following stage, or after the third to the result.
            click(stage, R.id.btn_next_stage);
        }
        StubServer.await(() -> stage.findViewById(R.id.passed_message) != null);
        assertEquals("Passed", ((TextView) stage.findViewById(R.id.passed_message)).getText().toString());
        RecyclerView results = rows(stage, R.id.items_result_pass, 3);
        // The third stage's row shows "100 %" for the fully correct answer.
        assertEquals("100 %", ((TextView) results.getChildAt(2).findViewById(R.id.items_result_pass_row_rate_stage)).getText().toString());
        // Tapping the passed message closes the stage screen.
        click(stage, R.id.passed_message_container);
        assertTrue(stage.isFinishing());

        RecyclerView lessons = rows(open(list.getIntent()), R.id.list_lesson_recycler_view, 3);
        // Lesson 1 now shows "100%", with no space, unlike the result row, and lesson 2 is
        // unlocked.
        assertEquals("100%", ((TextView) lessons.getChildAt(0).findViewById(R.id.lesson_rate)).getText().toString());
        assertEquals(View.INVISIBLE, lessons.getChildAt(1).findViewById(R.id.lesson_img_lock).getVisibility());
        lessons.getChildAt(1).performClick();
        assertEquals(2, started().getIntExtra("LessonNo", 0));
    }

    /**
     * An intent straight to lesson 1 of level 2, unit 1, the lesson the Beginner list's first row
     * starts.
     */
    static Intent lessonOne() {
        return new Intent(RuntimeEnvironment.getApplication(), LessonStage.class)
                .putExtra("levelNo", 2).putExtra("UnitNo", 1).putExtra("LessonNo", 1);
    }

    static LessonStage openLessonOne() throws Exception {
        return (LessonStage) open(lessonOne());
    }

    /** The report flag before any stage is passed: the result says "Not yet" and stays. */
    @Test
    public void theReportBeforeAnyStageIsPassedSaysNotYet() throws Exception {
        LessonStage stage = openLessonOne();
        // Waits for isEmpty to report true before the flags are read.
        StubServer.await(stage::isEmpty);
        // The stage list holds four rows, the three stages and the report; row 3's flag opens the
        // report.
        rows(stage, R.id.stage_adapter, 4).getChildAt(3).findViewById(R.id.stage_flag_end).performClick();
        StubServer.await(() -> stage.findViewById(R.id.passed_message) != null);
        assertEquals("Not yet", ((TextView) stage.findViewById(R.id.passed_message)).getText().toString());
        click(stage, R.id.passed_message_container);
        // For a lesson not passed, tapping the message leaves the screen open.
        assertFalse(stage.isFinishing());
    }

    /** On the report the forward arrow keeps to it and the back arrow leads to the last stage; the report is made again as on rotation. */
    @Test
    public void theReportKeepsItsArrowsInTheLessonAndIsMadeAgain() throws Exception {
        ActivityController<LessonStage> controller = Robolectric.buildActivity(LessonStage.class, lessonOne()).setup();
        LessonStage stage = controller.get();
        StubServer.await(stage::isEmpty);
        rows(stage, R.id.stage_adapter, 4).getChildAt(3).findViewById(R.id.stage_flag_end).performClick();
        // Two forward taps on the report keep it; the back tap after them goes to the third stage.
        click(stage, R.id.stage_number_inc);
        click(stage, R.id.stage_number_inc);
        click(stage, R.id.stage_number_dec);
        StubServer.await(() -> stage.findViewById(R.id.btn_checkandwer_111) != null);
        assertEquals("item 3 of 3", ((TextView) stage.findViewById(R.id.number_stage_of_all)).getText().toString());
        click(stage, R.id.stage_number_inc);
        StubServer.await(() -> stage.findViewById(R.id.passed_message) != null);
        // The check after recreate polls the new activity, not the old one.
        controller.recreate();
        StubServer.await(controller.get()::isEmpty);
    }

    @Test
    public void inPersianAWordLookedUpGoesToTheFlashcardsAtLevelOne() throws Exception {
        prefs.edit().putString("lang", "fa-IR").commit();
        // Clears every table so no earlier card for "book" turns the first add into a duplicate.
        RoomDB.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        Activity stage = openLessonOne();
        click(stage, R.id.dictionary_icon);
        type(stage, R.id.txt_dictionary_word, "book");
        click(stage, R.id.btn_dictionary_word);
        TextView meanings = stage.findViewById(R.id.tv_translation_words);
        // The meanings come from the server and are polled.
        StubServer.await(() -> meanings.length() > 0);
        assertEquals("کتاب, رزرو کردن", meanings.getText().toString());
        click(stage, R.id.btn_add_to_lightener);
        // The card is looked up in Room by its front.
        Cards card = RoomDB.getInstance(stage).getCardDao().getCardByFront("book");
        assertEquals("کتاب, رزرو کردن", card.getBack());
        // A new card starts at level 1.
        assertEquals(1, card.getLevel());
        click(stage, R.id.btn_add_to_lightener);
        // A second add of the same front is refused with a toast.
        assertEquals(stage.getString(R.string.lightener_duplicated_word_message), ShadowToast.getTextOfLatestToast());
    }
}
