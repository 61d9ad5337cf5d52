/*
 * Declares lookup, title change, deletion and statistics writes for stored Cards records.
 */
package com.en45.android.contract;

import com.en45.android.DB.Entities.Cards;

public interface CardRepository {
  Cards findCard(String id);

  void updateCardTitle(String first, String second);

  boolean deleteCard(Cards card);

  /**
   * After the two strings, insertCardStats takes seven ints, updateCardStats five, and
   * updateCardStatus three ints plus a boolean.
   */
  void insertCardStats(String first, String second, int third, int fourth, int fifth, int sixth, int seventh, int eighth, int ninth);

  void updateCardStats(String first, String second, int third, int fourth, int fifth, int sixth, int seventh);

  void updateCardStatus(String first, String second, int third, int fourth, int fifth, boolean sixth);
}
