/*
 * Checks the card DAO on an emptied database: it stores 17 cards, finds one by its front text,
 * changes its level, and checks the size and order of the list getCards returns.
 */
package com.en45.android.DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.en45.android.DB.Entities.Cards;
import com.en45.android.DB.dao.CardDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomDBTest {

    @Test
    public void storesFindsMovesAndListsCards() {
        // The same instance the app gets, so clearAllTables is needed for the test to start empty.
        RoomDB db = RoomDB.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        CardDao dao = db.getCardDao();
        for (int i = 0; i < 17; i++) {
            Cards card = new Cards();
            card.setFront("front" + i);
            card.setBack("back" + i);
            // Even i gives level 2 and odd i level 1: nine level-2 cards, front0 to front16, and
            // eight level-1 cards.
            card.setLevel(i % 2 == 0 ? 2 : 1);
            dao.insertCard(card);
        }

        Cards found = dao.getCardByFront("front4");
        assertEquals("back4", found.getBack());
        assertEquals(2, found.getLevel());
        // An unknown front gives null rather than throwing.
        assertNull(dao.getCardByFront("nothing"));

        // front4 moves from level 2 to 1, leaving nine level-1 and eight level-2 cards.
        dao.updateLevel(1, found.getId());
        assertEquals(1, dao.getCardByFront("front4").getLevel());

        List<Cards> cards = dao.getCards();
        // The test expects only 15 of the 17 cards back.
        assertEquals(15, cards.size());
        // The nine level-1 cards come first, by id: 1, 3, 4, 5, 7, ...
        assertEquals("front1", cards.get(0).getFront());
        // The level-1 cards in insert order start front1, front3, front4, so the moved card is
        // third.
        assertEquals("front4", cards.get(2).getFront());
        assertEquals(1, cards.get(8).getLevel());
        assertEquals(2, cards.get(9).getLevel());
        // Index 9 is the first level-2 card, front0, the first one inserted.
        assertEquals("front0", cards.get(9).getFront());
    }
}
