/*
 * Wraps the card DAO of RoomDB for a fragment: look up a card by its front text, list all cards,
 * set a card's level and insert a card. The database is taken from the fragment's context once, in
 * the constructor, and every method reuses it.
 */
package com.en45.android.service;

import com.en45.android.DB.Entities.Cards;
import com.en45.android.DB.RoomDB;
import com.en45.android.View.LightenerFragment;
import com.en45.android.contract.CardStore;

import java.util.List;

public class CardRepository implements CardStore {

    RoomDB database;

    public CardRepository(LightenerFragment fragment) {
        database = RoomDB.getInstance(fragment.getContext());
    }

    @Override
    public Cards getCard(String front) {
        return database.getCardDao().getCardByFront(front);
    }

    @Override
    public List<Cards> getAllCards() {
        return database.getCardDao().getCards();
    }

    @Override
    public void moveCard(int id, int level) {
        // The DAO takes level before id, the reverse of this method's parameter order.
        database.getCardDao().updateLevel(level, id);
    }

    @Override
    public boolean insertCard(Cards card) {
        try{
            database.getCardDao().insertCard(card);
            return true;
        }catch (Exception e){
            return false;
        }
    }
}
