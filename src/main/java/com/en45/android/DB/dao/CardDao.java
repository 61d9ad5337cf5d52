/*
 * Declares the card operations: lookup by front text, a listing, a level change by id, and an
 * insert.
 */
package com.en45.android.DB.dao;

import com.en45.android.DB.Entities.Cards;

import java.util.List;

public interface CardDao {
    Cards getCardByFront(String front);

    List<Cards> getCards();

    void updateLevel(int level,int id);

    void insertCard(Cards card);



}
