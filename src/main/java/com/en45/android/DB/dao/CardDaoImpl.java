/*
 * Runs the card SQL against the Cards table for CardDao. The two reads map each cursor row into a
 * Cards object by column name. The two writes bind values into statements and run them inside a
 * transaction. The insert and the level update are prepared once in the constructor and reused for
 * every call. Read queries are taken from Room's query pool and released back to it in finally
 * blocks, so the cursor is still closed when an exception is thrown.
 */
package com.en45.android.DB.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.en45.android.DB.Entities.Cards;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked") public final class CardDaoImpl implements CardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Cards> __insertionAdapterOfCards;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLevel;

  public CardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCards = new EntityInsertionAdapter<Cards>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a new id, while INSERT OR REPLACE
        // overwrites an existing row with the same id; a card with id 0 becomes a new row, and one
        // with id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `Cards` (`id`,`front`,`back`,`level`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Cards value) {
        stmt.bindLong(1, value.getId());
        if (value.getFront() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFront());
        }
        if (value.getBack() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBack());
        }
        stmt.bindLong(4, value.getLevel());
      }
    };
    // A single reusable statement; acquire hands out the shared compiled statement and release
    // returns it.
    this.__preparedStmtOfUpdateLevel = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE Cards SET level = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Cards getCardByFront(String front) {
    final String _sql = "Select * from Cards where front = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With null, front = NULL is never true in SQL, so no row matches and the method returns null.
    if (front == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, front);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFront = CursorUtil.getColumnIndexOrThrow(_cursor, "front");
      final int _cursorIndexOfBack = CursorUtil.getColumnIndexOrThrow(_cursor, "back");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final Cards _result;
      // Only the first matching row is read; with duplicate fronts the others are ignored, and no
      // match yields null.
      if(_cursor.moveToFirst()) {
        _result = new Cards();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setFront(_cursor.getString(_cursorIndexOfFront));
        _result.setBack(_cursor.getString(_cursorIndexOfBack));
        _result.setLevel(_cursor.getInt(_cursorIndexOfLevel));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Cards> getCards() {
    // Lowest levels come first, ties go by ascending id, and at most 15 rows are returned; with 20
    // cards, the 5 with the highest levels (the larger ids on ties) are left out.
    final String _sql = "Select * from Cards ORDER BY level,id LIMIT 15";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFront = CursorUtil.getColumnIndexOrThrow(_cursor, "front");
      final int _cursorIndexOfBack = CursorUtil.getColumnIndexOrThrow(_cursor, "back");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final List<Cards> _result = new ArrayList<Cards>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cards _item;
        _item = new Cards();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFront(_cursor.getString(_cursorIndexOfFront));
        _item.setBack(_cursor.getString(_cursorIndexOfBack));
        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateLevel(int level, int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLevel.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, level);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // The update runs in its own transaction, so it is committed only when executeUpdateDelete
    // returns without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the shared statement is free for the next call
      // even when the update throws.
      __preparedStmtOfUpdateLevel.release(_stmt);
    }
  }

  @Override
  public void insertCard(Cards card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds id, front, back and level in that order and runs the shared insert
      // statement.
      __insertionAdapterOfCards.insert(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
