/*
 * Supplies the concrete database behind RoomDB. It creates, checks and opens the single Cards
 * table through a RoomOpenHelper, ties an invalidation tracker to Cards, and lazily builds one
 * CardDaoImpl. The helper's delegate runs createAllTables on a fresh file and dropAllTables on a
 * destructive migration. onValidateSchema compares an existing file with the expected layout, and
 * onOpen stores the database handle for later use.
 */
package com.en45.android.DB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.en45.android.DB.dao.CardDao;
import com.en45.android.DB.dao.CardDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked") public final class RoomDB_Impl extends RoomDB {
  /**
   * Volatile so that the unlocked null check in getCardDao sees a DAO fully built by another
   * thread.
   */
  private volatile CardDao _cardDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate for schema version 1; the first hash passed after it equals the one createAllTables
    // writes, which RoomOpenHelper checks on open.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SQLite assigns id when the row is inserted with NULL; front and back may be NULL, level
        // may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `front` TEXT, `back` TEXT, `level` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '185aeb71db809b81970ebf82389abba8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops Cards, then tells each registered callback that data was lost through a
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `Cards`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle and invalidation tracker are set before any user callback sees the open
        // database.
        RoomDB_Impl.this.mDatabase = _db;
        RoomDB_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected Cards layout (column name, type, not-null flag, primary-key
        // position) and compares it with what TableInfo.read finds in the file; any difference
        // returns a failure carrying both descriptions.
        final HashMap<String, TableInfo.Column> _columnsCards = new HashMap<String, TableInfo.Column>(4);
        _columnsCards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCards.put("front", new TableInfo.Column("front", "TEXT", false, 0, null, 1));
        _columnsCards.put("back", new TableInfo.Column("back", "TEXT", false, 0, null, 1));
        _columnsCards.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCards = new TableInfo("Cards", _columnsCards, _foreignKeysCards, _indicesCards);
        final TableInfo _existingCards = TableInfo.read(_db, "Cards");
        if (!_infoCards.equals(_existingCards)) {
          return new RoomOpenHelper.ValidationResult(false, "Cards(com.en45.android.DB.Entities.Cards).\n"
                  + " Expected:\n" + _infoCards + "\n"
                  + " Found:\n" + _existingCards);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "185aeb71db809b81970ebf82389abba8", "e7ea3e9767bc38972a34bd6a6703ee9c");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The configured factory decides the concrete SQLite helper; this method passes it only the
    // file name and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks only the Cards table, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Cards");
  }

  @Override
  public void clearAllTables() {
    // Empties Cards in one transaction.
    beginTransaction();
    try {
      // Deletes the rows but keeps the table and its schema.
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Cards`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public CardDao getCardDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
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
