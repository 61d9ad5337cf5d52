package com.en45.android.DB.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.r.b_2;
import androidx.room.r.c_2;

import b.p.a.f_2;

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
      public String c() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a new id. A nonzero id
        // replaces any existing row with that id.
        return "INSERT OR REPLACE INTO `Cards` (`id`,`front`,`back`,`level`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(f_2 stmt, Cards value) {
        stmt.a(1, value.getId());
        // Null front or back is bound as SQL NULL, which both columns allow.
        if (value.getFront() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getFront());
        }
        if (value.getBack() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getBack());
        }
        stmt.a(4, value.getLevel());
      }
    };
    this.__preparedStmtOfUpdateLevel = new SharedSQLiteStatement(__db) {
      @Override
      public String c() {
        final String _query = "UPDATE Cards SET level = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Cards getCardByFront(String front) {
    // front has no unique constraint, so with duplicates only the first row returned is used. A
    // null front binds NULL, and "= NULL" matches no row, so the result is then null.
    final String _sql = "Select * from Cards where front = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 1);
    int _argIndex = 1;
    if (front == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, front);
    }
    __db.b();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfFront = b_2.a(_cursor, "front");
      final int _cursorIndexOfBack = b_2.a(_cursor, "back");
      final int _cursorIndexOfLevel = b_2.a(_cursor, "level");
      final Cards _result;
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
      // The cursor is closed even if mapping a row throws.
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<Cards> getCards() {
    // At most 15 rows, ordered by level with id breaking ties. An empty table gives an empty list,
    // never null.
    final String _sql = "Select * from Cards ORDER BY level,id LIMIT 15";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfFront = b_2.a(_cursor, "front");
      final int _cursorIndexOfBack = b_2.a(_cursor, "back");
      final int _cursorIndexOfLevel = b_2.a(_cursor, "level");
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
      _statement.b();
    }
  }

  @Override
  public void updateLevel(int level, int id) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfUpdateLevel.a();
    int _argIndex = 1;
    _stmt.a(_argIndex, level);
    _argIndex = 2;
    _stmt.a(_argIndex, id);
    // The update runs in a transaction. The finally block ends it and hands the statement back to
    // the shared statement, even on failure. An unknown id updates no rows.
    __db.c();
    try {
      _stmt.y();
      __db.k();
    } finally {
      __db.e();
      __preparedStmtOfUpdateLevel.a(_stmt);
    }
  }

  @Override
  public void insertCard(Cards card) {
    __db.b();
    // Runs in a transaction. Because of OR REPLACE, a card whose nonzero id already exists
    // overwrites that row.
    __db.c();
    try {
      __insertionAdapterOfCards.a(card);
      __db.k();
    } finally {
      __db.e();
    }
  }
}
