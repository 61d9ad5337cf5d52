/*
 * Exercises the assistance section of the main screen: video and music topics, likes with
 * favourites and top rated, books, and letter examples. Every test starts from the seeded user
 * logged in, with the assistance section showing in main. The helpers find a fragment's
 * RecyclerView once its adapter is bound, scroll it to load a further page, click a row and return
 * the intent it started. Another helper reads which drawable resource an image was made from.
 * Scrolls and playback move only as the test advances the main looper with idleFor, and server
 * answers are polled with StubServer.await.
 */
package com.en45.android.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.en45.android.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.StubServer;
import com.en45.android.StubServerRunner;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(StubServerRunner.class)
public class AssistanceScreensTest {
    /**
     * The main screen opened before each test; tests click its buttons to reach each list.
     */
    Activity main;

    /** The seeded, verified user on the main screen. */
    @Before
    public void logInToTheMainScreen() throws Exception {
        StubServer.start();
        logIn("09121111111", "secret1");
        main = openMain();
        // Switches the main screen to the assistance section, whose buttons the tests click.
        section(main, AssistanceHolderFragment.class);
    }

    /** The rows of the fragment's list once its first page is shown. */
    static RecyclerView rows(Activity activity, Class<? extends Fragment> type, int id) throws Exception {
        // A one-slot array, because the lambda can only capture effectively final locals yet must
        // hand the view back.
        RecyclerView[] list = {null};
        StubServer.await(() -> {
            // Every fragment of the activity is checked on each poll, so the list is found in
            // whatever order fragments were added; with several matches the last one wins.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
                if (type.isInstance(fragment))
                    list[0] = fragment.requireView().findViewById(id);
            // Done only when the view is found and its adapter is set, that is, once the first
            // page is bound.
            return list[0] != null && list[0].getAdapter() != null;
        });
        return list[0];
    }

    /** Scrolls to the bottom as a user would; the next page comes, and the list scrolls on into it. */
    static void nextPage(RecyclerView list, int rows) throws Exception {
        // Scrolls to the last row, for example position 9 of a 10-row page, which brings the next
        // page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // The smooth scroll runs on the paused main looper; three seconds of looper time let it
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Done when the adapter holds the expected count, such as 12 after a 10-row page, and the
        // list can still scroll down into the new rows.
        StubServer.await(() -> list.getAdapter().getItemCount() == rows && list.canScrollVertically(1));
    }

    static Intent clickRow(RecyclerView list, int position) throws Exception {
        // The row must be laid out, or findViewHolderForAdapterPosition returns null; the intent
        // its click started is handed back.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return started();
    }

    static int resource(Drawable drawable) {
        // The resource id Robolectric recorded when the drawable was loaded, so tests compare
        // images by id rather than by drawable object.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void aTopicShowsItsFirstPageWhoseRowsPlayTheirVideoThenTheNextPage() throws Exception {
        click(main, R.id.video_text);
        RecyclerView list = rows(openNext(EducationalAssistance.class), MainFragment.class, R.id.educational_assistance_recycler_view);
        // The first page holds 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        Intent row = clickRow(list, 0);
        assertEquals(AssistanceVideoAndText.class.getName(), row.getComponent().getClassName());
        ActivityController<AssistanceVideoAndText> video = Robolectric.buildActivity(AssistanceVideoAndText.class, row).setup();
        click(video.get(), R.id.video_training_play_icon);
        assertEquals(View.GONE, video.get().findViewById(R.id.video_training_play_icon).getVisibility());
        // Closed by the system, not by Back or the exit icon, the screen releases its player.
        video.destroy();
        // Reads the player's private flag to confirm it was released.
        assertTrue(ReflectionHelpers.getField(video.get().player, "playerReleased"));

        // The list still pages after the video screen came and went: 10 rows grow to 12.
        nextPage(list, 12);
    }

    @Test
    public void aRowOpensTheMusicScreenThatPlaysIt() throws Exception {
        click(main, R.id.music_text);
        Intent row = clickRow(rows(openNext(EducationalAssistance.class), MainFragment.class, R.id.educational_assistance_recycler_view), 0);
        // Registers the row's large URL resolved against baseUrl, with a 1000 ms duration and a
        // 500 ms preparation delay; without it the shadow player has no media to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppGlobals.baseUrl + row.getStringExtra("urlLarg")), new ShadowMediaPlayer.MediaInfo(1000, 500));
        assertEquals(AssistanceMusicAndText.class.getName(), row.getComponent().getClassName());
        ActivityController<AssistanceMusicAndText> controller = Robolectric.buildActivity(AssistanceMusicAndText.class, row).setup();
        AssistanceMusicAndText music = controller.get();
        assertEquals("Row, row, row your boat, gently down the stream.", ((TextView) music.findViewById(R.id.video_training_stage_text)).getText().toString());
        // From here any player call made in a state that does not allow it fails the test instead
        // of being ignored.
        shadowOf(music.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        click(music, R.id.educational_assistance_forward);
        // Robolectric's clock moves only when the looper is advanced, so an unchanged uptime shows
        // the tap returned without waiting out the 500 ms preparation.
        long tapped = SystemClock.uptimeMillis();
        click(music, R.id.educational_assistance_play_pause);
        // The stream prepares in the background: the tap does not wait for it.
        assertEquals(tapped, SystemClock.uptimeMillis());
        // The button already shows pause while the stream is still preparing.
        assertEquals(R.drawable.pause_button, resource(((ImageView) music.findViewById(R.id.educational_assistance_play_pause)).getDrawable()));
        // One second covers the 500 ms preparation delay, after which playback has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music.mediaPlayer).getState());
        controller.destroy();
        // END means the player was released when the screen was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music.mediaPlayer).getState());
    }

    @Test
    public void aLikeShowsInTheFavouritesAndLeadsTheTopRated() throws Exception {
        click(main, R.id.music_text);
        // The topic intent is kept so the same topic can be opened a second time below.
        Intent topic = started();
        // Row 1 of the music topic is liked; its ID is what favourites and top rated must show
        // first afterwards.
        Intent row = clickRow(rows(open(topic), MainFragment.class, R.id.educational_assistance_recycler_view), 1);
        Activity music = open(row);
        click(music, R.id.img_assistance_like);
        // The like goes to the server, so the icon's resource is polled until it becomes
        // ic_favorite_white_24dp.
        StubServer.await(() -> resource(music.findViewById(R.id.img_assistance_like).getBackground()) == R.drawable.ic_favorite_white_24dp);

        Activity again = open(topic);
        // Reopening the topic builds fresh lists. The first favourite must be the liked item,
        // marked isLiked and opening the music screen.
        Intent favourite = clickRow(rows(again, FavoritesFragment.class, R.id.educational_assistance_recycler_view), 0);
        assertEquals(row.getIntExtra("ID", 0), favourite.getIntExtra("ID", -1));
        assertTrue(favourite.getBooleanExtra("isLiked", false));
        assertEquals(AssistanceMusicAndText.class.getName(), favourite.getComponent().getClassName());
        ((TabLayout) again.findViewById(R.id.tabs)).getTabAt(2).select();
        // With tab 2 selected, top rated must list the liked item first.
        Intent top = clickRow(rows(again, TopRatedFragment.class, R.id.educational_assistance_recycler_view), 0);
        assertEquals(row.getIntExtra("ID", 0), top.getIntExtra("ID", -1));
    }

    @Test
    public void theMusicAndBookListsShareTheAppsImageLoader() throws Exception {
        // The number of image loaders before either list draws.
        long loaders = imageLoaders();
        click(main, R.id.music_text);
        RecyclerView music = rows(openNext(EducationalAssistance.class), MainFragment.class, R.id.educational_assistance_recycler_view);
        click(main, R.id.book_assistance);
        RecyclerView books = rows(openNext(AssistanceBooks.class), AssistanceBooksFragment.class, R.id.assistance_book_recycler_view);
        // Rows are laid out in both lists, so both have asked for their pictures.
        StubServer.await(() -> music.getChildCount() > 1 && books.getChildCount() > 1);
        // At most one loader is added across both lists, so they share it.
        assertTrue(imageLoaders() <= loaders + 1);
    }

    @Test
    public void booksAndLetterCategoriesAreLockedForAnInactiveUser() throws Exception {
        click(main, R.id.book_assistance);
        RecyclerView books = rows(openNext(AssistanceBooks.class), AssistanceBooksFragment.class, R.id.assistance_book_recycler_view);
        // Row 0's lock cover is visible for this user and takes the tap itself.
        View lock = books.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lock_cover);
        assertEquals(View.VISIBLE, lock.getVisibility());
        // Tapping the cover shows the lesson message instead of opening the book.
        lock.performClick();
        assertEquals(main.getString(R.string.school_lessonMessage1), dialogMessage());

        click(main, R.id.letter_example);
        Activity letters = openNext(LetterExample.class);
        assertEquals(View.VISIBLE, letters.findViewById(R.id.lock_cover_1).getVisibility());
        click(letters, R.id.letter_example_banking);
        assertEquals(main.getString(R.string.school_lessonMessage1), dialogMessage());
        // No screen was started after the locked category was tapped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLetterCategoryListsItsLettersAndOneOpensItsContent() throws Exception {
        // Opened directly with a category and a title extra.
        Activity list = open(new Intent(main, LetterExampleList.class).putExtra("category", "banking").putExtra("title", "(Banking)"));
        RecyclerView letters = list.findViewById(R.id.letter_example_list_recyler_view);
        StubServer.await(() -> letters.getAdapter() != null);
        assertEquals(10, letters.getAdapter().getItemCount());
        // A drag at the bottom changes the scroll state more than once, and the next page comes once.
        letters.scrollToPosition(9);
        // Lets the jump to row 9 lay out before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        // A finger pressed at y 300 and moved up to y 100 over a second drags the list on past its
        // last row.
        letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 100, 0));
        // Waits for any page request the drag caused before the count is read.
        StubServer.awaitCalls();
        assertEquals(12, letters.getAdapter().getItemCount());

        letters.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The click goes to the row's text view, which opens the letter.
        letters.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.txt_letter_list).performClick();
        Activity content = openNext(LetterContent.class);
        assertEquals("Asking for a meeting", ((TextView) content.findViewById(R.id.title_letter_in_letter_content)).getText().toString());
        // The toolbar joins the course title with the title extra passed in.
        assertEquals(main.getString(R.string.training_course6) + " (Banking)", ((TextView) content.findViewById(R.id.assistance_toolbar_title)).getText().toString());
        String offer = "<p>10% off order #12</p>";
        // HTML holding "%" and "#", characters that need escaping when loaded as a data URL.
        WebView text = open(new Intent(main, LetterContent.class).putExtra("letterContent", offer)).findViewById(R.id.letter_content_content);
        // The HTML reaches the WebView unchanged through loadDataWithBaseURL.
        assertEquals(offer, shadowOf(text).getLastLoadDataWithBaseURL().data);
    }

    /** A token the server no longer knows gets an error status with no body: the list stays empty. */
    @Test
    public void withAnExpiredTokenTheLetterListStaysEmpty() throws Exception {
        // Replaces the stored token; the list screen reads it when it makes its request.
        main.getSharedPreferences(AppGlobals.prefsName, 0).edit().putString("token", "expired").commit();
        Activity list = open(new Intent(main, LetterExampleList.class).putExtra("category", "banking").putExtra("title", "(Banking)"));
        // Waits for the request to be answered, so a null adapter means the error left the list
        // unbound, not that the answer is still on its way.
        StubServer.awaitCalls();
        assertNull(((RecyclerView) list.findViewById(R.id.letter_example_list_recyler_view)).getAdapter());
    }
}
