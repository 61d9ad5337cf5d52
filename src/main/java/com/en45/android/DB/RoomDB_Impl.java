package com.en45.android.DB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.r.e_2;

import b.p.a.b_2;
import b.p.a.c_2;

import com.en45.android.DB.dao.CardDao;
import com.en45.android.DB.dao.CardDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database for the single Cards table, at schema version 1.
 */
@SuppressWarnings("unchecked") public final class RoomDB_Impl extends RoomDB {
  private volatile CardDao _cardDao;

  @Override
  protected c_2 a(DatabaseConfiguration configuration) {
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(b_2 _db) {
        _db.b("CREATE TABLE IF NOT EXISTS `Cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `front` TEXT, `back` TEXT, `level` INTEGER NOT NULL)");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash is the same string passed to RoomOpenHelper below; keep the two in
        // step.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '185aeb71db809b81970ebf82389abba8')");
      }

      @Override
      public void b(b_2 _db) {
        _db.b("DROP TABLE IF EXISTS `Cards`");
        if (g != null) {
          for (int _i = 0, _size = g.size(); _i < _size; _i++) {
            g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(b_2 _db) {
        if (g != null) {
          for (int _i = 0, _size = g.size(); _i < _size; _i++) {
            g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b_2 _db) {
        RoomDB_Impl.this.a = _db;
        RoomDB_Impl.this.a(_db);
        if (g != null) {
          for (int _i = 0, _size = g.size(); _i < _size; _i++) {
            g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(b_2 _db) {
      }

      @Override
      public void f(b_2 _db) {
        androidx.room.r.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(b_2 _db) {
        // Expected layout of Cards. It must mirror the CREATE TABLE above: id is a NOT NULL
        // primary key, front and back are nullable, and level is NOT NULL. If either side changes
        // alone, the equality check fails.
        final HashMap<String, e_2.a_2> _columnsCards = new HashMap<String, e_2.a_2>(4);
        _columnsCards.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCards.put("front", new e_2.a_2("front", "TEXT", false, 0, null, 1));
        _columnsCards.put("back", new e_2.a_2("back", "TEXT", false, 0, null, 1));
        _columnsCards.put("level", new e_2.a_2("level", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysCards = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesCards = new HashSet<e_2.d_2>(0);
        final e_2 _infoCards = new e_2("Cards", _columnsCards, _foreignKeysCards, _indicesCards);
        final e_2 _existingCards = e_2.a(_db, "Cards");
        // A mismatch is reported as invalid, with the expected and found table descriptions.
        if (!_infoCards.equals(_existingCards)) {
          return new RoomOpenHelper.ValidationResult(false, "Cards(com.en45.android.DB.Entities.Cards).\n"
                  + " Expected:\n" + _infoCards + "\n"
                  + " Found:\n" + _existingCards);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "185aeb71db809b81970ebf82389abba8", "e7ea3e9767bc38972a34bd6a6703ee9c");
    final c_2.b_2.a_2 _sqliteConfigBuilder = c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(_openCallback);
    final c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Cards is tracked for invalidation; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Cards");
  }

  @Override
  public CardDao getCardDao() {
    // Double-checked locking: the volatile field serves later calls without the lock. The re-check
    // inside the lock ensures only one CardDaoImpl is ever created.
    if (_cardDao != null) {
      return _cardDao;
    } else {
      synchronized(this) {
        if(_cardDao == null) {
          _cardDao = new CardDaoImpl(this);
        }
        return _cardDao;
      }
    }
  }
}
