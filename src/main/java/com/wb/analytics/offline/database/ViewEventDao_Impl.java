/*
 * Stores view events in the SQLite table view_event and reads them back, through Room. Rows are
 * inserted in batches, deleted by primary key, and read either all at once or filtered by sync
 * status. The two write adapters are built once in the constructor over the shared RoomDatabase,
 * and each write runs in its own transaction. Reads acquire a pooled query, walk a cursor and
 * rebuild each ViewEventEntity with its nested ViewEvent. Both enums are stored as their constant
 * names in text columns and mapped back by private switch helpers, which throw on a name they
 * don't list.
 */
package com.wb.analytics.offline.database;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wb.analytics.model.OperatingSystem;
import com.wb.analytics.model.ViewEvent;
import com.wb.analytics.offline.SyncStatus;
import com.wb.analytics.offline.ViewEventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ViewEventDao against one RoomDatabase, and each method runs Room's
 * assertNotSuspendingTransaction check before it touches the database.
 */
@SuppressWarnings("unchecked")
public final class ViewEventDao_Impl implements ViewEventDao {
  /**
   * Shared handle used for transactions and queries; both adapters are bound to the same database.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused by every insertAll call; it binds each entity into the nine-column
   * INSERT below.
   */
  private final EntityInsertionAdapter<ViewEventEntity> __insertionAdapterOfViewEventEntity;

  /**
   * Matches rows on the id column only, so every other field of the entity passed to delete is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ViewEventEntity> __deletionAdapterOfViewEventEntity;

  public ViewEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfViewEventEntity = new EntityInsertionAdapter<ViewEventEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL when an entity's id is 0, so the row is written without an
        // explicit id, while a nonzero id is written as given. OR ABORT makes a conflicting row
        // throw, and insertAll then skips setTransactionSuccessful, so the whole batch is rolled
        // back.
        return "INSERT OR ABORT INTO `view_event` (`id`,`sync_status`,`language`,`appVersion`,`resolution`,`title`,`viewportSize`,`operatingSystem`,`operatingSystemVersion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewEventEntity entity) {
        // Parameter indexes 1 to 9 follow the column list of the INSERT above; reordering either
        // side shifts values into the wrong columns.
        stmt.bindLong(1, entity.getId());
        // Sync status is stored as its constant name, for example PENDING, or as NULL when unset.
        if (entity.getSyncStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __SyncStatus_enumToString(entity.getSyncStatus()));
        }
        final ViewEvent _tmpEvent = entity.getEvent();
        // The nested ViewEvent is flattened into columns 3 to 9; a null event stores NULL in all
        // seven, and on read it comes back as a ViewEvent whose fields are all null.
        if (_tmpEvent != null) {
          if (_tmpEvent.getLanguage() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpEvent.getLanguage());
          }
          if (_tmpEvent.getAppVersion() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpEvent.getAppVersion());
          }
          if (_tmpEvent.getResolution() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpEvent.getResolution());
          }
          if (_tmpEvent.getTitle() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpEvent.getTitle());
          }
          if (_tmpEvent.getViewportSize() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpEvent.getViewportSize());
          }
          if (_tmpEvent.getOperatingSystem() == null) {
            stmt.bindNull(8);
          } else {
            // Stored by name, for example FIRE_TV; a constant that the converter's switch lacks
            // throws IllegalArgumentException and aborts the insert.
            stmt.bindString(8, __OperatingSystem_enumToString(_tmpEvent.getOperatingSystem()));
          }
          if (_tmpEvent.getOperatingSystemVersion() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpEvent.getOperatingSystemVersion());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    // handle runs this DELETE and returns the number of rows removed, which delete discards.
    this.__deletionAdapterOfViewEventEntity = new EntityDeletionOrUpdateAdapter<ViewEventEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `view_event` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewEventEntity entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every row is stored or none is. An empty
   * list commits a transaction that writes nothing.
   */
  @Override
  public void insertAll(final List<ViewEventEntity> viewEventEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfViewEventEntity.insert(viewEventEntities);
      // Reached only if insert did not throw; without it, endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure so the transaction is always closed; it commits only if the
      // transaction was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the entity's id. If no row has that id, nothing is removed and
   * no error is raised.
   */
  @Override
  public void delete(final ViewEventEntity viewEventEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfViewEventEntity.handle(viewEventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ViewEventEntity> findBySyncState(final SyncStatus type) {
    // Uses IS rather than = so that a null argument matches rows whose sync_status is NULL; with
    // =, a NULL comparison matches no row.
    final String _sql = "SELECT * FROM view_event WHERE sync_status is (?)";
    // Takes a pooled statement with one argument slot. The finally block releases it back to the
    // pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Binds the same constant name that insert stored, for example FAIL, so the text comparison
      // matches.
      _statement.bindString(_argIndex, __SyncStatus_enumToString(type));
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied nor cancellable; it is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of silently reading another column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfViewportSize = CursorUtil.getColumnIndexOrThrow(_cursor, "viewportSize");
      final int _cursorIndexOfOperatingSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystem");
      final int _cursorIndexOfOperatingSystemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystemVersion");
      // Presized to the row count; no matching rows gives an empty list, never null.
      final List<ViewEventEntity> _result = new ArrayList<ViewEventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ViewEventEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final SyncStatus _tmpSyncStatus;
        // No isNull check is needed here because the converter maps a null string to null. An
        // unrecognised name in the column throws and fails the whole read.
        _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
        final ViewEvent _tmpViewEvent;
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpViewportSize;
        if (_cursor.isNull(_cursorIndexOfViewportSize)) {
          _tmpViewportSize = null;
        } else {
          _tmpViewportSize = _cursor.getString(_cursorIndexOfViewportSize);
        }
        // The five plain text fields go through the constructor; operating system and its version
        // are set afterwards through setters.
        _tmpViewEvent = new ViewEvent(_tmpLanguage,_tmpAppVersion,_tmpResolution,_tmpTitle,_tmpViewportSize);
        final OperatingSystem _tmpOperatingSystem;
        // Same rule as sync status: NULL gives null, and a name outside the switch throws
        // IllegalArgumentException.
        _tmpOperatingSystem = __OperatingSystem_stringToEnum(_cursor.getString(_cursorIndexOfOperatingSystem));
        _tmpViewEvent.setOperatingSystem(_tmpOperatingSystem);
        final String _tmpOperatingSystemVersion;
        if (_cursor.isNull(_cursorIndexOfOperatingSystemVersion)) {
          _tmpOperatingSystemVersion = null;
        } else {
          _tmpOperatingSystemVersion = _cursor.getString(_cursorIndexOfOperatingSystemVersion);
        }
        _tmpViewEvent.setOperatingSystemVersion(_tmpOperatingSystemVersion);
        // Constructor order is id, event, status, which differs from the column order.
        _item = new ViewEventEntity(_tmpId,_tmpViewEvent,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the statement, on success and when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Applies the same row mapping as findBySyncState but with no filter. SQL does not fix the order
   * without ORDER BY, so callers must not rely on it.
   */
  @Override
  public List<ViewEventEntity> getAll() {
    final String _sql = "SELECT * FROM view_event";
    // Zero argument slots, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfViewportSize = CursorUtil.getColumnIndexOrThrow(_cursor, "viewportSize");
      final int _cursorIndexOfOperatingSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystem");
      final int _cursorIndexOfOperatingSystemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystemVersion");
      final List<ViewEventEntity> _result = new ArrayList<ViewEventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ViewEventEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final SyncStatus _tmpSyncStatus;
        _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
        final ViewEvent _tmpViewEvent;
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpViewportSize;
        if (_cursor.isNull(_cursorIndexOfViewportSize)) {
          _tmpViewportSize = null;
        } else {
          _tmpViewportSize = _cursor.getString(_cursorIndexOfViewportSize);
        }
        _tmpViewEvent = new ViewEvent(_tmpLanguage,_tmpAppVersion,_tmpResolution,_tmpTitle,_tmpViewportSize);
        final OperatingSystem _tmpOperatingSystem;
        _tmpOperatingSystem = __OperatingSystem_stringToEnum(_cursor.getString(_cursorIndexOfOperatingSystem));
        _tmpViewEvent.setOperatingSystem(_tmpOperatingSystem);
        final String _tmpOperatingSystemVersion;
        if (_cursor.isNull(_cursorIndexOfOperatingSystemVersion)) {
          _tmpOperatingSystemVersion = null;
        } else {
          _tmpOperatingSystemVersion = _cursor.getString(_cursorIndexOfOperatingSystemVersion);
        }
        _tmpViewEvent.setOperatingSystemVersion(_tmpOperatingSystemVersion);
        _item = new ViewEventEntity(_tmpId,_tmpViewEvent,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps each constant to its exact name; null passes through as null.
   */
  private String __OperatingSystem_enumToString(OperatingSystem _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case ANDROID: return "ANDROID";
        case FIRE_TV: return "FIRE_TV";
        case ANDROID_TV: return "ANDROID_TV";
        // Reached only if OperatingSystem gains a constant not listed here, so a new constant
        // needs a case in this method and in the one below.
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Inverse of the method above. Matching is case-sensitive, so "android" throws while "ANDROID"
   * maps to ANDROID.
   */
  private OperatingSystem __OperatingSystem_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "ANDROID": return OperatingSystem.ANDROID;
        case "FIRE_TV": return OperatingSystem.FIRE_TV;
        case "ANDROID_TV": return OperatingSystem.ANDROID_TV;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Same scheme for SyncStatus: SUCCESS, FAIL and PENDING are stored as exactly those strings.
   */
  private String __SyncStatus_enumToString(SyncStatus _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case SUCCESS: return "SUCCESS";
        case FAIL: return "FAIL";
        case PENDING: return "PENDING";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Runs on every row of both read methods, so a single unknown value in the table makes the whole
   * query throw.
   */
  private SyncStatus __SyncStatus_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "SUCCESS": return SyncStatus.SUCCESS;
        case "FAIL": return SyncStatus.FAIL;
        case "PENDING": return SyncStatus.PENDING;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Returns an empty list because both enums are converted by the private helpers above, not by
   * separate converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
