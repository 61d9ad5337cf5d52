/*
 * Runs every warm-up exercise the WarmUp activity can show, each on the items its data file gives
 * for the exercise code. Each exercise is done as a user would do it, through taps, typed text,
 * drags, heard speech and played media. open builds a new WarmUp and waits for its first stage,
 * then swaps in the exercise through loadFragment. It keeps the controller and activity in the
 * fields that shown and next read. Time moves only through until, idle and second, which advance
 * the main looper's clock, so the exercises' delayed marks and question changes happen inside
 * those calls.
 */
package com.en45.android.View;

import static com.en45.android.Screens.imageLoaders;
import static com.en45.android.Screens.newMobile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.StubServer;
import com.en45.android.StubServerRunner;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each exercise code as WarmUp shows it (loadFragment with the stand-in's items for the code),
 * done as a user does it, once wrong where the exercise checks: WarmUp's Next shows when done.
 */
@RunWith(StubServerRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: Robolectric's default one is too short for 102's six words
public class WarmUpExercisesTest {
    /**
     * Controller of the WarmUp built by the last open call. The test never destroys earlier ones,
     * so their views and pending timers keep running on the same looper.
     */
    ActivityController<WarmUp> controller;
    WarmUp warmUp;

    @Before
    public void logIn() throws Exception {
        StubServer.start();
        // The sign-up token is stored under the preference key the app reads, so the exercise
        // screens' calls go out as this user.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGlobals.prefsName, 0).edit()
                .putString("token", StubServer.signUp(newMobile(), "secret9").getMessage()).commit();
        // The tutorials (103, 108, 113, 114) start about 4 s in and run on after the test.
        AppGlobals.networkEnabled = false;
        // Every media source reports 500 ms of length and 10 ms of preparation, so one second of
        // looper time plays a sound to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 10));
        // Granting the microphone lets the speaking exercises start the recognizer without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void restore() {
        // networkEnabled is a shared static, so it is reset here for the tests that follow.
        AppGlobals.networkEnabled = true;
    }

    /** WarmUp, once its first stage is on screen, shows the exercise of the code. */
    <T extends Fragment> T open(int code) throws Exception {
        return open(code, items(code));
    }

    /** The WarmUp, once its first stage is on screen, shows the exercise of the code with the items. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T open(int code, ArrayList<ItemViewModel> items) throws Exception {
        // setup takes the activity through create, start and resume, and WarmUp then adds its
        // first stage by itself.
        controller = Robolectric.buildActivity(WarmUp.class).setup();
        warmUp = controller.get();
        until(() -> shown() != null);
        // Kept so the wait below can tell the exercise's fragment apart from the stage it
        // replaces.
        Fragment first = shown();
        warmUp.loadFragment(code, items);
        until(() -> shown() != first && shown().getView() != null);
        // One more frame lays out the new fragment's views before the test looks them up.
        idle();
        return (T) shown();
    }

    /** The stand-in's items for the code. */
    static ArrayList<ItemViewModel> items(int code) throws Exception {
        // The path is relative to the working directory of the test run, and the file holds a JSON
        // array of items.
        return new Gson().fromJson(new FileReader("stubs/api-server/data/items/" + code + ".json"),
                new TypeToken<ArrayList<ItemViewModel>>() {}.getType());
    }

    Fragment shown() {
        // Returns whatever fragment sits in the loader container: the stage at first, the exercise
        // after open.
        return warmUp.getSupportFragmentManager().findFragmentById(R.id.fragment_items_loader);
    }

    boolean next() {
        return warmUp.findViewById(R.id.container_next_button_warm_up).getVisibility() == View.VISIBLE;
    }

    /** Runs the main looper, its clock at about real speed, until the condition holds. */
    static void until(BooleanSupplier condition) throws Exception {
        // The 20 second cap is wall-clock time, since the looper clock moves only inside this
        // loop.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass advances the looper 20 ms and sleeps 20 ms. This way threads outside the
            // looper, such as players and sync tasks, keep pace with the clock the exercises
            // schedule on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a frame, so that new views are laid out. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper for the second an exercise waits before its next question. */
    static void second() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The shown text view that can be tapped (a chip, an option) with the text, or null. */
    static TextView text(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so the
        // exact text is checked below. Hidden or disabled views, and views without a click
        // listener, are skipped, so used chips are not returned.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found)
            if (view.isShown() && view.isEnabled() && view.hasOnClickListeners() && ((TextView) view).getText().toString().equals(text))
                return (TextView) view;
        return null;
    }

    /** Taps the texts in turn, each once it is shown. */
    static void tap(View root, String... texts) throws Exception {
        for (String text : texts) {
            // A text may appear only after an earlier tap's delay, so each one is waited for
            // first.
            until(() -> text(root, text) != null);
            text(root, text).performClick();
            idle();
        }
    }

    static List<EditText> edits(View root) {
        List<EditText> found = new ArrayList<>();
        // Collected depth first in child order, so index i is the i-th blank in the layout.
        if (root instanceof EditText)
            found.add((EditText) root);
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(edits(((ViewGroup) root).getChildAt(i)));
        return found;
    }

    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends only a finger-down at (5, 5) with no up after it, so the view sees the press but
        // no click follows.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    static void hear(String words) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(words)));
        // The result goes to the latest recognizer, so the record button must have been pressed
        // just before.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        idle();
    }

    /** Drags the card onto the drop target (113, 123). */
    static void drag(View card, View target) {
        // The card is touched first. Then started, drop and ended go to the target in that order,
        // each carrying the card as local state.
        touch(card);
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED})
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(card).build());
        idle();
    }

    @Test
    public void videoSync100EndsWhenTheVideoHasPlayed() throws Exception {
        VideoSyncFragment f = open(100);
        f.playButton.performClick();
        until(this::next);
    }

    @Test
    public void webContent101IsDoneOnceShown() throws Exception {
        open(101);
        until(this::next);
        assertEquals("Grammar", ((TextView) warmUp.findViewById(R.id.stage_title)).getText().toString());
    }

    @Test
    public void sentenceOrder102IsDoneWhenTheWordsAreInOrder() throws Exception {
        SentenceOrderFragment f = open(102);
        int last = f.correctWords.size() - 1;
        // Puts word t of the right sentence at place t, taking it from wherever it stands. Moving
        // the last place to place 0 then breaks the order for one failing check, and moving place
        // 0 back to the end restores it.
        for (int t = 0; t <= last; t++)
            drop(f, f.shuffledWords.indexOf(f.correctWords.get(t)), t);
        drop(f, last, 0);
        f.checkButton.performClick();
        assertFalse(next());
        drop(f, 0, last);
        f.checkButton.performClick();
        until(this::next);
    }

    /** Drops the word at from onto the place to; the drag listener is called as Android would. */
    static void drop(SentenceOrderFragment f, int from, int to) {
        touch(f.wordContainers.get(from));
        View target = f.wordContainers.get(to);
        // The listener is read from the target's private listener info and called directly with a
        // drop event that carries no local state. The touch sent to the source just before it
        // comes first, as in a real drag.
        View.OnDragListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(target, "mListenerInfo"), "mOnDragListener");
        listener.onDrag(target, DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).build());
        idle();
    }

    @Test
    public void wordMatch103IsDoneWhenEveryPairIsMatched() throws Exception {
        WordMatchFragment f = open(103);
        // White is the colour a chip takes while marked, and the checks after the taps read it.
        int white = f.getResources().getColor(R.color.colorWhite);
        tap(f.getView(), "hot", "small");
        assertEquals(0, f.correctCount);
        assertEquals(white, text(f.getView(), "small").getCurrentTextColor()); // marked a second, the screen not held
        tap(f.getView(), "hot", "cold");
        assertEquals(white, f.textViews.get(f.selectedIndex).getCurrentTextColor());
        tap(f.getView(), "big", "small", "up");
        // Two of the three pairs are done, so Next must stay hidden until the last pair.
        assertFalse(next());
        tap(f.getView(), "down");
        until(this::next);
    }

    @Test
    public void speaking104IsDoneWhenEverySentenceIsHeard() throws Exception {
        LessonItemFragment104 f = open(104);
        touch(f.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_104_record_voice));
        hear("I like bananas");
        // Right after the wrong sentence the row's index is -1, and it reaches 0 only after looper
        // time passes, so the next try waits for it.
        assertEquals(-1, f.rows.get(0).getSelectedIndex());
        until(() -> f.rows.get(0).getSelectedIndex() == 0);
        touch(f.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_104_record_voice));
        hear("I like apples");
        assertFalse(next());
        touch(f.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_104_record_voice));
        hear("she reads a book.");
        until(this::next);
    }

    @Test
    public void videoQuiz105IsDoneWhenEachQuestionIsAnswered() throws Exception {
        VideoQuizFragment f = open(105);
        f.playButton.performClick();
        for (int q = 0; q < 2; q++) {
            String question = f.timings.get(q).getText();
            until(() -> f.container.getChildCount() > 1 && ((TextView) f.container.getChildAt(0)).getText().toString().equals(question));
            // answers.get(q) is the index of the right child, and child 0 holds the question. The
            // wrong pick is therefore child 2 when the right answer is 1, and child 1 otherwise.
            f.container.getChildAt(f.answers.get(q) == 1 ? 2 : 1).performClick();
            idle();
            assertFalse(next());
            f.container.getChildAt(f.answers.get(q)).performClick();
        }
        until(this::next);
    }

    @Test
    public void audioChoice106IsDoneWhenEachPictureIsFound() throws Exception {
        AudioChoiceFragment f = open(106);
        for (int q = 0; q < 2; q++) {
            // getCount() less one gives the index of the right picture, so the wrong picture
            // tapped is 1 when the right one is 0, and 0 otherwise.
            int right = f.questions.get(q).getCount() - 1;
            picture(f, right == 0 ? 1 : 0).performClick();
            idle();
            assertFalse(next());
            picture(f, right).performClick();
            // A second of looper time lets the exercise move on to its next question.
            second();
        }
        until(this::next);
    }

    static View picture(AudioChoiceFragment f, int i) {
        // Answer i's layout holds a layout whose first child is the picture that takes the tap.
        return ((ViewGroup) ((ViewGroup) f.answersLayout.getChildAt(i)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void audioTextChoice107IsDoneWhenEachAnswerIsFound() throws Exception {
        AudioTextChoiceFragment f = open(107);
        for (int q = 0; q < 2; q++) {
            int right = f.questions.get(q).getCount() - 1;
            f.answersContainer.getChildAt(right == 0 ? 1 : 0).performClick();
            idle();
            assertFalse(next());
            f.answersContainer.getChildAt(right).performClick();
            second();
        }
        until(this::next);
    }

    @Test
    public void wordQuiz108IsDoneWhenEveryBlankIsFilled() throws Exception {
        WordQuizFragment f = open(108);
        for (int n = 0; n < 3; n++) {
            assertFalse(next());
            // The first shown chip that is not the right answer serves as the wrong pick for this
            // blank.
            for (TextView chip : f.answerViews)
                if (chip.isShown() && !chip.getText().toString().equals(f.correctAnswer)) {
                    chip.performClick();
                    idle();
                    assertEquals(f.getResources().getColor(R.color.colorWhite), chip.getCurrentTextColor()); // marked half a second
                    break;
                }
            idle();
            // Looked up afresh, since text() returns only a shown, enabled, clickable view.
            TextView right = text(f.getView(), f.correctAnswer);
            right.performClick();
            idle();
            assertTrue(right.isShown()); // marked half a second
            second();
        }
        until(this::next);
    }

    /** Marks still to come when the exercise has left the screen do nothing (103, 108). */
    @Test
    public void marksAfterTheExerciseHasLeftDoNothing() throws Exception {
        // The wrong tap leaves a mark timer pending. Replacing the exercise and running a second
        // of looper time fires that timer after the exercise has gone, which must not throw. The
        // right pick in 108 gets the same treatment below.
        tap(open(103).getView(), "hot", "small");
        warmUp.loadFragment(101, items(101));
        second();
        WordQuizFragment f = open(108);
        text(f.getView(), f.correctAnswer).performClick();
        warmUp.loadFragment(101, items(101));
        second();
    }

    @Test
    public void speaking109IsDoneWhenEachPictureIsNamed() throws Exception {
        LessonItemFragment109 f = open(109);
        until(() -> f.recyclerView.findViewHolderForAdapterPosition(1) != null);
        f.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_record).performClick();
        idle();
        // A recognizer error with no match sets the row's progress to -1.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        idle();
        assertEquals(-1, f.rows.get(0).getProgress());
        f.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_record).performClick();
        hear("this is a circle");
        assertFalse(next());
        f.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_record).performClick();
        hear("this is a square");
        until(this::next);
    }

    @Test
    public void itemGrid110IsDoneWhenEverySoundHasPlayed() throws Exception {
        ItemGridFragment f = open(110);
        until(() -> f.recyclerView.findViewHolderForAdapterPosition(2) != null);
        for (int i = 0; i < 3; i++) {
            assertFalse(next());
            f.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_play).performClick();
            // One second is longer than the 500 ms each sound lasts, so each sound ends before the
            // next button is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        until(this::next);
    }

    /** The rows that play a sound (100, 104, 109, 110), bound again as a list does, keep one player each and make no image loader. */
    @Test
    public void rowsBoundAgainKeepOnePlayerEachAndMakeNoImageLoader() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer made from now on, so new players and ended ones can be
        // counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        int[][] lists = {{100, R.id.recycler_view_100}, {104, R.id.recycler_view_104}, {109, R.id.recycler_view_109}, {110, R.id.recycler_view_item_100}};
        for (int[] list : lists) {
            RecyclerView rows = open(list[0]).getView().findViewById(list[1]);
            int made = players.size();
            long live = live(players), loaders = imageLoaders();
            // Rebinding every row makes new players, yet the number not yet ended stays the same,
            // so each rebind ends the player it replaces. The image-loader count must not change
            // either.
            rows.getAdapter().notifyDataSetChanged();
            idle();
            assertTrue(players.size() > made);
            assertEquals(live, live(players));
            assertEquals(loaders, imageLoaders());
        }
    }

    static long live(List<MediaPlayer> players) {
        // A player counts as live until it is released, that is until its state is END.
        return players.stream().filter(player -> shadowOf(player).getState() != ShadowMediaPlayer.State.END).count();
    }

    @Test
    public void choice111IsDoneWhenEveryRowIsRight() throws Exception {
        ChoiceFragment f = open(111);
        // A check with no choices picked must not finish the exercise.
        f.checkButton.performClick();
        assertFalse(next());
        String[] right = {"is", "are", "have"};
        for (int row = 0; row < 3; row++)
            for (TextView choice : f.rowViews.get(row))
                if (choice.getText().toString().equals(right[row]))
                    choice.performClick();
        f.checkButton.performClick();
        until(this::next);
    }

    @Test
    public void soundWord112IsDoneWhenEverySentenceIsBuilt() throws Exception {
        SoundWordFragment f = open(112);
        View check = f.getView().findViewById(R.id.btn_checkandwer_112);
        // The first sentence is built in the wrong order, so the check keeps index 0 and the
        // placed words stay on screen for the mark.
        tap(f.getView(), "am", "I", "a", "student.");
        check.performClick();
        idle();
        assertEquals(0, f.sentenceIndex);
        assertFalse(f.placed.isEmpty()); // marked two seconds, the screen not held
        for (String sentence : new String[]{"I am a student.", "She reads a book.", "We play football on Sunday.",
                "They live in London.", "He drinks tea every morning."}) {
            // The placed words clear after the mark's delay, so the first pass repeats the first
            // sentence once the wrong try has cleared.
            until(() -> f.placed.isEmpty());
            assertFalse(next());
            tap(f.getView(), sentence.split(" "));
            check.performClick();
        }
        until(this::next);
    }

    @Test
    public void dragMatch113IsDoneWhenEveryPictureIsMatched() throws Exception {
        SoundDragMatchFragment f = open(113);
        ViewGroup cards = f.getView().findViewById(R.id.item_113_images);
        View target = f.getView().findViewById(R.id.img_drop_each_item);
        TextView counter = f.getView().findViewById(R.id.item_counter);
        // Drags a card that is not in group 0: card 1 when item 0 is in group 0, else card 0. The
        // counter stays at match 1 and the background shows the wrong mark.
        drag(cards.getChildAt(f.items.get(0).getGroup() == 0 ? 1 : 0), target);
        assertEquals("Match 1 / 3", counter.getText().toString());
        assertEquals(f.getResources().getColor(R.color.colorSecondary), ((ColorDrawable) f.mainContainer.getBackground()).getColor()); // marked half a second
        for (int match = 0; match < 3; match++) {
            for (int i = 0; i < 3; i++)
                if (f.items.get(i).getGroup() == match)
                    drag(cards.getChildAt(i), target);
            assertEquals("Match " + (match + 1) + " / 3", counter.getText().toString()); // marked a second before the next
            int solved = match + 1;
            // The next match begins only when the solved count reaches it, after the second the
            // match stays marked.
            until(() -> f.matchesSolved == solved);
        }
        until(this::next);
    }

    @Test
    public void wordArrange114IsDoneWhenEveryQuestionIsBuilt() throws Exception {
        WordArrangeFragment f = open(114);
        View check = f.getView().findViewById(R.id.btn_checkandwer_114);
        // Built in the wrong order. The placed words stay for the mark, then the loop's first pass
        // repeats this question.
        tap(f.getView(), "do", "Where", "you", "live?");
        check.performClick();
        idle();
        assertFalse(f.placedWords.isEmpty()); // marked two seconds, the screen not held
        for (String question : new String[]{"Where do you live?", "My brother is a doctor.", "It is cold today."}) {
            until(() -> f.placedWords.isEmpty());
            assertFalse(next());
            tap(f.getView(), question.split(" "));
            check.performClick();
            idle();
        }
        until(this::next);
    }

    @Test
    public void typeAnswer116IsDoneWhenEveryWordIsTyped() throws Exception {
        TypeAnswerFragment f = open(116);
        List<EditText> blanks = edits(f.getView().findViewById(R.id.item_115_list));
        // Only the first word is wrong, since fixing blank 0 alone finishes the exercise; so COLD
        // in capitals is accepted.
        String[] words = {"goed", "COLD", "children", "saw"};
        for (int i = 0; i < 4; i++)
            blanks.get(i).setText(words[i]);
        f.getView().findViewById(R.id.item_115_btn_chech_answer).performClick();
        idle();
        assertFalse(next());
        blanks.get(0).setText("went");
        f.getView().findViewById(R.id.item_115_btn_chech_answer).performClick();
        until(this::next);
    }

    @Test
    public void audioQuestion117IsDoneWhenEachQuestionIsAnswered() throws Exception {
        AudioQuestionFragment f = open(117);
        // table is the wrong pick. red and blue together answer the first question, and a second
        // later the second question shows.
        tap(f.getView(), "table", "red", "blue");
        second();
        assertEquals("Which word is an animal?", ((TextView) f.getView().findViewById(R.id.item_116_txt_content)).getText().toString());
        assertFalse(next());
        tap(f.getView(), "horse");
        until(this::next);
    }

    @Test
    public void pictureQuestion118IsDoneWhenEachPictureIsNamed() throws Exception {
        PictureQuestionFragment f = open(118);
        tap(f.getView(), "a dog");
        // The wrong pick leaves the first question on screen.
        assertEquals("Question 1 / 2", ((TextView) f.getView().findViewById(R.id.number_question)).getText().toString());
        tap(f.getView(), "a cat");
        assertFalse(next());
        tap(f.getView(), "the sun");
        until(this::next);
    }

    @Test
    public void imageCard119IsDoneWhenEveryPictureIsFound() throws Exception {
        ImageCardFragment f = open(119);
        ViewGroup cards = f.getView().findViewById(R.id.item_118_list);
        // Card 2 is wrong, and cards 0 and 1 answer the first question. The second question,
        // answered by card 1, shows a second later.
        for (int card : new int[]{2, 0, 1}) {
            ((ViewGroup) cards.getChildAt(card)).getChildAt(0).performClick();
            idle();
        }
        second();
        assertEquals("Tap the sun.", ((TextView) f.getView().findViewById(R.id.item_118_txt_content)).getText().toString());
        assertFalse(next());
        ((ViewGroup) cards.getChildAt(1)).getChildAt(0).performClick();
        until(this::next);
    }

    @Test
    public void question120IsDoneWhenEveryRightAnswerIsPicked() throws Exception {
        LessonItemFragment120 f = open(120);
        // Next stays hidden until banana, the last right pick, is tapped.
        tap(f.getView(), "green", "blue", "apple");
        assertFalse(next());
        tap(f.getView(), "banana");
        until(this::next);
    }

    @Test
    public void item121IsDoneOnceShown() throws Exception {
        Item120Fragment f = open(121);
        assertEquals("Write three sentences about your family.", ((TextView) f.getView().findViewById(R.id.txt_item_120)).getText().toString());
        until(this::next);
    }

    @Test
    public void fillBlank122IsDoneWhenEveryBlankIsRight() throws Exception {
        FillBlankFragment f = open(122);
        assertEquals(3, f.answerContainer.getChildCount()); // P1 to P3, no empty rows
        List<EditText> blanks = edits(f.getView().findViewById(R.id.item_121_list));
        // The third blank is the only wrong one. Its background shows the wrong mark, and fixing
        // it alone finishes the exercise.
        String[] words = {"am", "are", "are", "are"};
        for (int i = 0; i < 4; i++)
            blanks.get(i).setText(words[i]);
        f.getView().findViewById(R.id.item_121_btn_check_answer).performClick();
        idle();
        assertEquals(R.drawable.border_bottom_raduis_wrong, shadowOf(blanks.get(2).getBackground()).getCreatedFromResId()); // marked a second
        assertFalse(next());
        blanks.get(2).setText("is");
        f.getView().findViewById(R.id.item_121_btn_check_answer).performClick();
        until(this::next);
    }

    @Test
    public void dragMatch123IsDoneWhenEveryWordIsMatched() throws Exception {
        DragMatchFragment f = open(123);
        ViewGroup cards = f.getView().findViewById(R.id.item_122_images);
        View target = f.getView().findViewById(R.id.img_drop_each_item);
        TextView question = f.getView().findViewById(R.id.txt_question_each_item);
        // The first card dropped is one whose index is not 0: card 1 when option 0 has index 0,
        // else card 0. The prompt does not move on.
        drag(cards.getChildAt(f.options.get(0).getIndex() == 0 ? 1 : 0), target);
        assertEquals("cat", question.getText().toString());
        assertEquals(f.getResources().getColor(R.color.colorSecondary), ((ColorDrawable) f.rootLayout.getBackground()).getColor()); // marked half a second
        for (int match = 0; match < 3; match++) {
            String prompt = question.getText().toString();
            for (int i = 0; i < 3; i++)
                if (f.options.get(i).getIndex() == match)
                    drag(cards.getChildAt(i), target);
            assertEquals(prompt, question.getText().toString()); // marked a second before the next
            int solved = match + 1;
            // Waits for the solved count, which rises once the match's marked second is over.
            until(() -> f.correctCount == solved);
        }
        until(this::next);
    }

    @Test
    public void itemQuiz125IsDoneWhenEachQuestionIsAnswered() throws Exception {
        ItemQuizFragment f = open(125);
        tap(f.getView(), "a banana", "an apple");
        // This exercise numbers its questions with a bare digit, so the wait ends when 2 shows.
        until(() -> ((TextView) f.getView().findViewById(R.id.question_number)).getText().toString().equals("2"));
        assertFalse(next());
        tap(f.getView(), "a car");
        until(this::next);
    }

    /** WarmUp made again (as on rotation) makes the exercise again, which it then replaces by its stage. */
    @Test
    public void exercisesAreMadeAgainWithWarmUp() throws Exception {
        for (int code : new int[]{100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 116, 117, 118, 119, 120, 121, 122, 123, 125}) {
            open(code);
            // recreate makes a new activity, so the field is read again and the wait looks in the
            // new activity's container.
            controller.recreate();
            idle();
            warmUp = controller.get();
            until(() -> shown() != null && shown().getView() != null);
        }
    }

    /** Play tapped again while the sound is prepared makes no call the player refuses; the sound plays. */
    @Test
    public void playTappedTwiceWhileTheSoundIsPrepared() throws Exception {
        int[][] buttons = {{102, R.id.itme_102_btn_play_sound}, {103, R.id.item_103_play_voice}, {108, R.id.item_108_play},
                {112, R.id.item_112_btn_play_sound}, {113, R.id.img_play_each_item}, {114, R.id.item_114_play}};
        for (int[] button : buttons) {
            Fragment f = open(button[0]);
            MediaPlayer player = ReflectionHelpers.getField(f, "mediaPlayer");
            // With ASSERT, any call the player's current state does not allow fails the test
            // rather than being ignored.
            shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            View play = f.getView().findViewById(button[1]);
            play.performClick();
            // The second tap comes before the 10 ms preparation has passed.
            play.performClick();
            until(player::isPlaying);
        }
    }

    /** A video exercise syncs while on screen: pausing stops its thread until it resumes; leaving it frees its player. */
    @Test
    public void videoExercisesStopSyncingWhenLeft() throws Exception {
        for (int code : new int[]{100, 105}) {
            long before = syncThreads();
            Fragment f = open(code);
            f.getView().findViewById(code == 100 ? R.id.item_100_play : R.id.item_105_play).performClick();
            // Pausing must end the sync thread, resuming must start exactly one, and loading
            // another exercise must end it again. The count taken before open is the baseline for
            // threads started elsewhere.
            controller.pause();
            until(() -> syncThreads() == before);
            controller.resume();
            until(() -> syncThreads() == before + 1);
            warmUp.loadFragment(101, items(101));
            until(() -> syncThreads() == before);
            // Read after the fragment has left the screen; the idle state means the player was
            // stopped.
            SimpleExoPlayer player = ReflectionHelpers.getField(f, "player");
            assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        }
    }

    static long syncThreads() {
        // A thread counts when any frame of its stack belongs to VideoSyncFragment or to
        // SubtitleSyncTask. The name prefix also catches VideoSyncFragment's nested classes.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(frame ->
                frame.getClassName().startsWith(VideoSyncFragment.class.getName()) || frame.getClassName().equals(SubtitleSyncTask.class.getName()))).count();
    }

    /** A word with no match gets no chip, so the other pairs finish the exercise. */
    @Test
    public void wordMatch103IsDoneWhenAWordHasNoMatch() throws Exception {
        ArrayList<ItemViewModel> items = items(103);
        // P4 of the first item is replaced, so one word of the set has no partner.
        ReflectionHelpers.setField(items.get(0), "P4", "fast");
        WordMatchFragment f = open(103, items);
        tap(f.getView(), "hot", "cold", "big", "small", "up", "down");
        until(this::next);
    }

    /** The table's view made again (as a pager makes a page's) is checked on its own inputs. */
    @Test
    public void fillBlank122IsCheckedWhenItsViewIsMadeAgain() throws Exception {
        FillBlankFragment f = open(122);
        // Detach and attach destroy the fragment's view and make a new one, so the blanks are
        // collected only after the attach.
        warmUp.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        warmUp.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        List<EditText> blanks = edits(f.getView().findViewById(R.id.item_121_list));
        // All four answers are right, and the check must read them from the new view's inputs.
        String[] words = {"am", "are", "is", "are"};
        for (int i = 0; i < 4; i++)
            blanks.get(i).setText(words[i]);
        f.getView().findViewById(R.id.item_121_btn_check_answer).performClick();
        until(this::next);
    }

    /** A question with audio after one without has its play button, and the first has its number (117, 118, 119, 125). */
    @Test
    public void aQuestionWithAudioAfterOneWithoutCanBePlayed() throws Exception {
        int[] codes = {117, 118, 119, 125};
        int[] plays = {R.id.item_116_img_play, R.id.img_117, R.id.item_118_img_play, R.id.img_124_play};
        int[] numbers = {R.id.item_116_number_question, R.id.number_question, R.id.question_counter, R.id.question_number};
        String[][] rights = {{"red", "blue"}, {"a cat"}, {}, {"an apple"}};
        for (int c = 0; c < codes.length; c++) {
            ArrayList<ItemViewModel> items = items(codes[c]);
            // the audio (G10, or G1 in 118 and 125, whose second question has none) only on the second question
            if (items.get(1).getG1() == null)
                items.get(1).setG1(items.get(0).getG1());
            items.get(0).setG1(null);
            items.get(0).setG10(null);
            Fragment f = open(codes[c], items);
            // 125 shows a bare number while the others show a Question 1 / 2 label. Either way the
            // label is there for the first question, which has no audio.
            assertEquals(codes[c] == 125 ? "1" : "Question 1 / 2", ((TextView) f.getView().findViewById(numbers[c])).getText().toString());
            assertEquals(View.GONE, f.getView().findViewById(plays[c]).getVisibility());
            // rights holds the first question's right picks as text. 119 has none and taps its
            // first two cards instead.
            tap(f.getView(), rights[c]);
            if (codes[c] == 119)
                for (int card = 0; card < 2; card++)
                    ((ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.item_118_list)).getChildAt(card)).getChildAt(0).performClick();
            // A second after the first question is answered, the second question, which has audio,
            // shows its play button.
            second();
            assertEquals(View.VISIBLE, f.getView().findViewById(plays[c]).getVisibility());
        }
    }

    /** A right answer left empty is not waited for: the question moves on once the others are picked (117, 120). */
    @Test
    public void anEmptyRightAnswerIsNotWaitedFor() throws Exception {
        ArrayList<ItemViewModel> items = items(117);
        // P2 of the first question is emptied, so the taps below are only the right answers that
        // remain.
        items.get(0).setP2("");
        AudioQuestionFragment audio = open(117, items);
        tap(audio.getView(), "red", "blue");
        items = items(120);
        items.get(0).setP2("");
        LessonItemFragment120 question = open(120, items);
        tap(question.getView(), "blue");
        // One second runs the looper that both WarmUps share, so each first question moves on.
        second();
        assertEquals("Which word is an animal?", ((TextView) audio.getView().findViewById(R.id.item_116_txt_content)).getText().toString());
        assertEquals("Which are fruits?", ((TextView) question.getView().findViewById(R.id.item_119_txt_content)).getText().toString());
    }

    /** A right answer stays on screen for a second before the next question comes, and so do 116's marks. */
    @Test
    public void aRightAnswerStaysShownForASecond() throws Exception {
        for (int code : new int[]{106, 107, 117, 118, 119, 120, 125}) {
            Fragment f = open(code);
            ViewGroup cards = f.getView().findViewById(R.id.item_118_list);
            // 117 also needs red, and 119 needs card 0, before the last right pick, which is
            // tapped next.
            if (code == 117)
                tap(f.getView(), "red");
            if (code == 119)
                ((ViewGroup) cards.getChildAt(0)).getChildAt(0).performClick();
            View right = code == 106 ? picture((AudioChoiceFragment) f, 1) : code == 119 ? ((ViewGroup) cards.getChildAt(1)).getChildAt(0)
                    : text(f.getView(), code == 107 ? "I'm fine, thanks." : code == 117 ? "blue" : code == 118 ? "a cat" : code == 120 ? "blue" : "an apple");
            right.performClick();
            idle();
            // The right pick is still attached straight after the tap and gone a second later,
            // when the next question replaces it.
            assertTrue(right.isAttachedToWindow());
            second();
            assertFalse(right.isAttachedToWindow());
        }
        TypeAnswerFragment typed = open(116);
        EditText blank = edits(typed.getView().findViewById(R.id.item_115_list)).get(0);
        // Checking with the blank empty marks it wrong, and the normal background returns a second
        // later.
        typed.checkButton.performClick();
        idle();
        assertEquals(R.drawable.border_bottom_raduis_wrong, shadowOf(blank.getBackground()).getCreatedFromResId());
        second();
        assertEquals(R.drawable.border_bottom_raduis, shadowOf(blank.getBackground()).getCreatedFromResId());
    }

    /** The pictures of 106, 118, 119, 120 and 125 load through the app's one Picasso, which starts no threads for them. */
    @Test
    public void picturesLoadThroughTheAppsOnePicasso() throws Exception {
        // The singleton is fetched first, so its own creation stays out of the count.
        Picasso.get();
        long dispatchers = imageLoaders();
        for (int code : new int[]{106, 118, 119, 120, 125})
            open(code);
        assertEquals(dispatchers, imageLoaders());
    }
}
