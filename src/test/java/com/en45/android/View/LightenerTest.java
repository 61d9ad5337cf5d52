/*
 * Drives the card box from the main screen end to end. A new user logs in against the stub server
 * and types cards into the add fields. The first section is then reviewed with show-answer, know
 * and don't-know taps. Finally the stored levels are read straight from the Room database to see
 * what each answer did.
 */
package com.en45.android.View;

import static com.en45.android.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.en45.android.DB.RoomDB;
import com.en45.android.DB.dao.CardDao;
import com.en45.android.R;
import com.en45.android.StubServer;
import com.en45.android.StubServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(StubServerRunner.class)
public class LightenerTest {

    /**
     * Fills the front and back, then taps add; the toast this raises is what the callers check.
     */
    static void addCard(Activity main, String front, String back) {
        type(main, R.id.txt_lightener_add_word, front);
        type(main, R.id.txt_lightener_add_word_back, back);
        click(main, R.id.btn_lightener_add_word);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsAreAddedAndReviewedFromTheMainScreen() throws Exception {
        StubServer.start();
        String mobile = newUser();
        logIn(mobile, "secret9");
        // Empties every table before the main screen opens, so the first section holds only the
        // cards added below, in the order the assertions expect.
        RoomDB.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        Activity main = openMain();

        // The front is given with spaces but is read back and matched as apple, and the plain
        // apple added two lines on is refused as a duplicate, so fronts are trimmed before they
        // are stored and compared.
        addCard(main, " apple ", "sib");
        assertEquals(main.getString(R.string.setting_success_message), ShadowToast.getTextOfLatestToast());
        addCard(main, "book", "ketab");
        addCard(main, "apple", "another");
        assertEquals(main.getString(R.string.lightener_duplicated_word_message), ShadowToast.getTextOfLatestToast());
        // A back of only a space counts as empty and gets the format message instead of the
        // success one.
        addCard(main, "pen", " ");
        assertEquals(main.getString(R.string.lightener_incorrect_format_message), ShadowToast.getTextOfLatestToast());

        click(main, R.id.btn_word_section_one);
        assertEquals("apple", text(main, R.id.tv_front_word));
        click(main, R.id.tv_show_answer);
        assertEquals("sib", text(main, R.id.tv_behind_word));
        click(main, R.id.tv_know);
        assertEquals("book", text(main, R.id.tv_front_word));
        click(main, R.id.tv_dont_know);
        assertEquals(main.getString(R.string.lightener_end_of_list), ShadowToast.getTextOfLatestToast());

        // Know raised apple to 2, while don't-know left book at 1.
        CardDao cards = RoomDB.getInstance(main).getCardDao();
        assertEquals(2, cards.getCardByFront("apple").getLevel());
        assertEquals(1, cards.getCardByFront("book").getLevel());
        click(main, R.id.btn_word_section_one);
        assertEquals("book", text(main, R.id.tv_front_word));
        // Book comes first now. The don't-know keeps it at 1, and the know after it lands on
        // apple, the next card, taking it from 2 to 3.
        click(main, R.id.tv_dont_know);
        click(main, R.id.tv_know);
        assertEquals(1, cards.getCardByFront("book").getLevel());
        assertEquals(3, cards.getCardByFront("apple").getLevel());
    }
}
