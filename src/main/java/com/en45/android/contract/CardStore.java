package com.en45.android.contract;

import com.en45.android.DB.Entities.Cards;

import java.util.List;

public interface CardStore {
  List<Cards> getAllCards();

  boolean insertCard(Cards card);

  /**
   * Puts the card with the id at the level.
   */
  void moveCard(int id, int level);

  Cards getCard(String front);
}
