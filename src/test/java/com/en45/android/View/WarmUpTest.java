/*
 * Robolectric tests that drive the warm-up flow against StubServer, following each activity the
 * app starts from the account main screen, through BeforeWarmUp, all 24 WarmUp stages, AfterWarmUp
 * and Score, and checking the exit confirmation dialog. The start method must run before each
 * test: it starts the server, opens the app's preferences, turns networking off and fakes media
 * and microphone access. The restore method undoes the network switch afterwards. logIn, newUser,
 * open, openNext, click and dialogMessage come from the static import of Screens.
 */
package com.en45.android.View;

import static com.en45.android.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.StubServer;
import com.en45.android.StubServerRunner;
import com.en45.android.contract.VisibilityListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(StubServerRunner.class)
public class WarmUpTest {
    /**
     * The app's own preferences file; tests read the warmUpNeeded flag from it and write the login
     * token into it.
     */
    SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        StubServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppGlobals.prefsName, 0);
        // The tutorials (103, 108, 113, 114) start about 4 s in and run on after the test.
        AppGlobals.networkEnabled = false;
        // Every media source reports a 500 ms duration and a 10 ms preparation delay, so players
        // in the exercises can prepare without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 10));
        // Granted on the shadow application before any activity starts, so permission checks in
        // the flow already see it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void restore() {
        // networkEnabled is static, so leaving it false would carry over into every later test in
        // the same process.
        AppGlobals.networkEnabled = true;
    }

    /**
     * A user's first main screen opens BeforeWarmUp; Let's go opens WarmUp, which shows the
     * stand-in's warm-up stages one exercise each (the third one last), Next after each exercise
     * is done; after the last, AfterWarmUp, whose Let's go opens Score. The main screen opens it once.
     */
    @Test
    public void theFirstMainScreenLeadsThroughTheWarmUpToScore() throws Exception {
        logIn(newUser(), "secret9");
        open(new Intent(RuntimeEnvironment.getApplication(), AccountMainActivity.class));
        Activity before = openNext(BeforeWarmUp.class);
        // The default is true, so this passes only if the app has already stored false by the time
        // BeforeWarmUp opens.
        assertFalse(prefs.getBoolean("warmUpNeeded", true));
        click(before, R.id.btn_lets_go);
        WarmUp warmUp = (WarmUp) openNext(WarmUp.class);
        assertTrue(before.isFinishing());

        View next = warmUp.findViewById(R.id.container_next_button_warm_up);
        List<String> exercises = new ArrayList<>();
        // A one-element array lets the lambda below store the fragment it finds, since a lambda
        // can't assign a local variable.
        Fragment[] shown = {null};
        for (int stage = 1; stage <= 24; stage++) {
            Fragment last = shown[0];
            // Waits until the loader container holds a different fragment from the last stage; on
            // stage 1 last is null, so any fragment ends the wait.
            StubServer.await(() -> (shown[0] = warmUp.getSupportFragmentManager().findFragmentById(R.id.fragment_items_loader)) != last);
            assertEquals("item " + stage + " of 24", ((TextView) warmUp.findViewById(R.id.number_stages)).getText().toString());
            exercises.add(shown[0].getClass().getSimpleName());
            // Only these two exercise types show Next as soon as they appear; every other exercise
            // keeps it GONE until it is done.
            boolean doneOnceShown = shown[0] instanceof WebContentFragment || shown[0] instanceof Item120Fragment;
            assertEquals(doneOnceShown ? View.VISIBLE : View.GONE, next.getVisibility());
            // Each exercise is done as WarmUpExercisesTest does it; here it reports done as they do.
            ((VisibilityListener) shown[0].getActivity()).onVisibilityChanged(true);
            assertEquals(View.VISIBLE, next.getVisibility());
            click(warmUp, R.id.btn_next_stage);
        }
        // The exact order and count prove that no stage was skipped or repeated; the list must
        // stay 24 long to match the loop bound.
        assertEquals(List.of("VideoSyncFragment", "WebContentFragment", "WordMatchFragment", "LessonItemFragment104",
                "VideoQuizFragment", "AudioChoiceFragment", "AudioTextChoiceFragment", "WordQuizFragment", "LessonItemFragment109",
                "ItemGridFragment", "ChoiceFragment", "SoundWordFragment", "SoundDragMatchFragment", "WordArrangeFragment",
                "TypeAnswerFragment", "AudioQuestionFragment", "PictureQuestionFragment", "ImageCardFragment", "LessonItemFragment120",
                "Item120Fragment", "FillBlankFragment", "DragMatchFragment", "ItemQuizFragment", "SentenceOrderFragment"), exercises);
        // WarmUp finishes itself after the 24th Next.
        assertTrue(warmUp.isFinishing());
        click(openNext(AfterWarmUp.class), R.id.btn_lets_go);
        openNext(Score.class);

        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), AccountMainActivity.class));
        // A filled-in user name shows the main screen has finished loading, so a missing start
        // below means BeforeWarmUp is not opened a second time.
        StubServer.await(() -> ((TextView) main.findViewById(R.id.main_user_name)).getText().length() > 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** BeforeWarmUp's Cancel closes it; WarmUp's exit asks first: No keeps it open, Yes closes it. */
    @Test
    public void cancelClosesAndExitAsksFirst() throws Exception {
        // A token stored straight from signUp lets the warm-up screens be built directly, without
        // going through the main screen.
        prefs.edit().putString("token", StubServer.signUp(newMobile(), "secret9").getMessage()).commit();
        Activity before = Robolectric.buildActivity(BeforeWarmUp.class).setup().get();
        click(before, R.id.btn_cancel);
        assertTrue(before.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        WarmUp warmUp = Robolectric.buildActivity(WarmUp.class).setup().get();
        // Back and the exit button at stage_number_exite both ask for confirmation; the second
        // dialog button keeps WarmUp open and the first closes it.
        warmUp.onBackPressed();
        assertEquals(warmUp.getString(R.string.warmup_wmessage_sure), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_alert_dialog_second).performClick();
        assertFalse(warmUp.isFinishing());
        click(warmUp, R.id.stage_number_exite);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_alert_dialog_first).performClick();
        assertTrue(warmUp.isFinishing());
    }
}
