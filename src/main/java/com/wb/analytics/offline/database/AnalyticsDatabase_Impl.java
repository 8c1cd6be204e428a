/*
 * Opens the analytics SQLite database through a helper whose Room callback creates the
 * player_event and view_event tables on first open, drops them on a destructive migration and, on
 * each open, checks that their columns still match the entities. The same open hands the database
 * to the invalidation tracker, which watches both tables for changes. Each DAO is built on first
 * request and then shared for the life of the database object. clearAllTables empties both tables
 * in one transaction and then compacts the file.
 */
package com.wb.analytics.offline.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for AnalyticsDatabase: creates and checks the player_event and
 * view_event tables that PlayerEventDao_Impl and ViewEventDao_Impl read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  // Volatile, so that a thread reading it outside the lock in playerEventDao sees either null or a
  // fully built DAO.
  private volatile PlayerEventDao _playerEventDao;

  private volatile ViewEventDao _viewEventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version; when the stored version differs, Room
    // runs the configured migrations or, where that is allowed, calls dropAllTables and then
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column but id lacks NOT NULL, so all may hold null; names and types here must
        // agree with the expected columns in onValidateSchema, or the next open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sync_status` TEXT, `language` TEXT, `appVersion` TEXT, `url` TEXT, `isDownloaded` INTEGER, `titleId` INTEGER, `errorCode` TEXT, `sourceType` TEXT, `videoId` INTEGER, `type` TEXT, `watchtime` INTEGER, `playerName` TEXT, `fullscreen` INTEGER, `createdDate` TEXT, `errorMessage` TEXT, `operatingSystem` TEXT, `operatingSystemVersion` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `view_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sync_status` TEXT, `language` TEXT, `appVersion` TEXT, `resolution` TEXT, `title` TEXT, `viewportSize` TEXT, `operatingSystem` TEXT, `operatingSystemVersion` TEXT)");
        // Room keeps the schema's identity hash in this table and compares it with the hash given
        // to RoomOpenHelper on later opens, so the literal must equal that hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '471223d027ab66cb1b9ed404eda93a37')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays, and the createAllTables
        // that follows a destructive migration rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `player_event`");
        _db.execSQL("DROP TABLE IF EXISTS `view_event`");
        // mCallbacks holds the callbacks given when the database was built; null means none were
        // added, and each one gets the destructive migration notice after the drops.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before the user callbacks
        // run, so queries made from those callbacks find the tracker ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's full-text-search sync triggers before any migration runs; this schema
        // declares no FTS table of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty: with no FTS table or view in this schema there is nothing to rebuild after
      // migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected player_event shape, sized for its 18 columns; each Column gives name, SQL
        // type, NOT NULL flag and primary-key position (1 for id, 0 for columns outside the key),
        // with no default value.
        final HashMap<String, TableInfo.Column> _columnsPlayerEvent = new HashMap<String, TableInfo.Column>(18);
        _columnsPlayerEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("sync_status", new TableInfo.Column("sync_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("titleId", new TableInfo.Column("titleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("errorCode", new TableInfo.Column("errorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("sourceType", new TableInfo.Column("sourceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("watchtime", new TableInfo.Column("watchtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("playerName", new TableInfo.Column("playerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("fullscreen", new TableInfo.Column("fullscreen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("operatingSystem", new TableInfo.Column("operatingSystem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerEvent.put("operatingSystemVersion", new TableInfo.Column("operatingSystemVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so adding either to the real table without
        // updating these sets makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerEvent = new TableInfo("player_event", _columnsPlayerEvent, _foreignKeysPlayerEvent, _indicesPlayerEvent);
        // Reads the table's actual columns, foreign keys and indices from the open database.
        final TableInfo _existingPlayerEvent = TableInfo.read(_db, "player_event");
        // player_event is checked first, so when both tables differ only its mismatch is reported;
        // Room fails the open with this message, which names the entity class and shows both
        // shapes.
        if (! _infoPlayerEvent.equals(_existingPlayerEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "player_event(com.wb.analytics.offline.PlayerEventEntity).\n"
                  + " Expected:\n" + _infoPlayerEvent + "\n"
                  + " Found:\n" + _existingPlayerEvent);
        }
        // The same check for view_event, sized for its 9 columns.
        final HashMap<String, TableInfo.Column> _columnsViewEvent = new HashMap<String, TableInfo.Column>(9);
        _columnsViewEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewEvent.put("sync_status", new TableInfo.Column("sync_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewEvent.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewEvent.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewEvent.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewEvent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewEvent.put("viewportSize", new TableInfo.Column("viewportSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewEvent.put("operatingSystem", new TableInfo.Column("operatingSystem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewEvent.put("operatingSystemVersion", new TableInfo.Column("operatingSystemVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewEvent = new TableInfo("view_event", _columnsViewEvent, _foreignKeysViewEvent, _indicesViewEvent);
        final TableInfo _existingViewEvent = TableInfo.read(_db, "view_event");
        if (! _infoViewEvent.equals(_existingViewEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "view_event(com.wb.analytics.offline.ViewEventEntity).\n"
                  + " Expected:\n" + _infoViewEvent + "\n"
                  + " Found:\n" + _existingViewEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "471223d027ab66cb1b9ed404eda93a37", "471223d027ab66cb1b9ed404eda93a37");
    // A null name in the configuration gives an in-memory database; otherwise the file of that
    // name is opened with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and the tracker observes
    // just the two entity tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "player_event","view_event");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counters in sqlite_sequence, so ids of new rows continue
      // after the highest one used before the clear.
      _db.execSQL("DELETE FROM `player_event`");
      _db.execSQL("DELETE FROM `view_event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file;
      // the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection; when it runs it shrinks the file by the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check that the configuration supplies them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlayerEventDao.class, PlayerEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ViewEventDao.class, ViewEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PlayerEventDao playerEventDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock keeps two threads from both building a DAO.
    if (_playerEventDao != null) {
      return _playerEventDao;
    } else {
      synchronized(this) {
        if(_playerEventDao == null) {
          _playerEventDao = new PlayerEventDao_Impl(this);
        }
        return _playerEventDao;
      }
    }
  }

  @Override
  public ViewEventDao viewEventDao() {
    // Same pattern for the view DAO, locking on the same database object.
    if (_viewEventDao != null) {
      return _viewEventDao;
    } else {
      synchronized(this) {
        if(_viewEventDao == null) {
          _viewEventDao = new ViewEventDao_Impl(this);
        }
        return _viewEventDao;
      }
    }
  }
}
