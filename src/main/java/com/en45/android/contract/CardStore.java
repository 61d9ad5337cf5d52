package com.en45.android.contract;

import com.en45.android.DB.Entities.Cards;

import java.util.List;

public interface CardStore {
  List<Cards> getAllCards();

  boolean insertCard(Cards card);

  /**
   * Both positions are primitive ints, so neither can be null.
   */
  void moveCard(int from, int to);

  Cards getCard(String id);
}
