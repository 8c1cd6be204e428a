/*
 * Stores and loads PlayerEventEntity rows in the SQLite table player_event through Room,
 * flattening each entity's id, sync status and embedded PlayerEvent into eighteen columns. The
 * constructor builds the insert, delete and update adapters and two shared delete statements once,
 * and the public methods reuse them. Each write opens a transaction, marks it successful only
 * after the statement runs, and ends it in finally, so an exception rolls the write back. Reads
 * run a SELECT, find column positions by name, and rebuild a PlayerEvent per row before wrapping
 * it with its id and status. Enum columns hold the constant's exact name through private converter
 * pairs.
 */
package com.wb.analytics.offline.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wb.analytics.model.EventType;
import com.wb.analytics.model.OperatingSystem;
import com.wb.analytics.model.PlayerEvent;
import com.wb.analytics.offline.PlayerEventEntity;
import com.wb.analytics.offline.SyncStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerEventDao_Impl implements PlayerEventDao {
  // Database every adapter and statement is bound to; all transactions in this class begin and end
  // on it.
  private final RoomDatabase __db;

  // Insert adapter holding the INSERT text and the binding of one entity to its eighteen
  // parameters; used for both single and list inserts.
  private final EntityInsertionAdapter<PlayerEventEntity> __insertionAdapterOfPlayerEventEntity;

  // Delete adapter that matches rows by id alone.
  private final EntityDeletionOrUpdateAdapter<PlayerEventEntity> __deletionAdapterOfPlayerEventEntity;

  // Update adapter that rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<PlayerEventEntity> __updateAdapterOfPlayerEventEntity;

  // Reusable statement that empties the table; acquired per call and handed back in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that deletes rows by sync status; its single parameter is rebound on every
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  // Builds all adapters and statements up front against the same database, so later calls only
  // bind values and execute.
  public PlayerEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerEventEntity = new EntityInsertionAdapter<PlayerEventEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 lets SQLite pick the key
        // when id is the integer primary key, while any other id is inserted as given. OR ABORT
        // makes a constraint failure, such as a clashing id, fail this statement instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `player_event` (`id`,`sync_status`,`language`,`appVersion`,`url`,`isDownloaded`,`titleId`,`errorCode`,`sourceType`,`videoId`,`type`,`watchtime`,`playerName`,`fullscreen`,`createdDate`,`errorMessage`,`operatingSystem`,`operatingSystemVersion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerEventEntity value) {
        stmt.bindLong(1, value.getId());
        // A null status is stored as SQL NULL; otherwise the enum name is stored, e.g.
        // SyncStatus.PENDING becomes "PENDING".
        if (value.getSyncStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __SyncStatus_enumToString(value.getSyncStatus()));
        }
        // The event is embedded, not a separate table, so its fields are bound one by one into
        // this same row.
        final PlayerEvent _tmpEvent = value.getEvent();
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
          if (_tmpEvent.getUrl() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpEvent.getUrl());
          }
          // Booleans are stored as integers, e.g. a downloaded event writes 1 and any other writes
          // 0; reads turn any non-zero value back into true.
          final int _tmp = _tmpEvent.isDownloaded() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          // titleId, videoId and watchtime are boxed Longs, so a missing value is stored as NULL
          // rather than 0, keeping the two cases apart on read.
          if (_tmpEvent.getTitleId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpEvent.getTitleId());
          }
          if (_tmpEvent.getErrorCode() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpEvent.getErrorCode());
          }
          if (_tmpEvent.getSourceType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpEvent.getSourceType());
          }
          if (_tmpEvent.getVideoId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpEvent.getVideoId());
          }
          if (_tmpEvent.getType() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, __EventType_enumToString(_tmpEvent.getType()));
          }
          if (_tmpEvent.getWatchtime() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpEvent.getWatchtime());
          }
          if (_tmpEvent.getPlayerName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpEvent.getPlayerName());
          }
          final int _tmp_1 = _tmpEvent.getFullscreen() ? 1 : 0;
          stmt.bindLong(14, _tmp_1);
          if (_tmpEvent.getCreatedDate() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpEvent.getCreatedDate());
          }
          if (_tmpEvent.getErrorMessage() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpEvent.getErrorMessage());
          }
          if (_tmpEvent.getOperatingSystem() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, __OperatingSystem_enumToString(_tmpEvent.getOperatingSystem()));
          }
          if (_tmpEvent.getOperatingSystemVersion() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpEvent.getOperatingSystemVersion());
          }
        } else {
          // With no event every event column, the two boolean ones included, is bound NULL. Reads
          // do not restore a null event; they always build a PlayerEvent from whatever the columns
          // hold.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    this.__deletionAdapterOfPlayerEventEntity = new EntityDeletionOrUpdateAdapter<PlayerEventEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id matters for a delete; the entity's other fields are ignored, and an id with
        // no row deletes nothing.
        return "DELETE FROM `player_event` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerEventEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPlayerEventEntity = new EntityDeletionOrUpdateAdapter<PlayerEventEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, id included; since parameters 1 and 19 both receive the
        // entity's id, the key stays the same and the row is located by it.
        return "UPDATE OR ABORT `player_event` SET `id` = ?,`sync_status` = ?,`language` = ?,`appVersion` = ?,`url` = ?,`isDownloaded` = ?,`titleId` = ?,`errorCode` = ?,`sourceType` = ?,`videoId` = ?,`type` = ?,`watchtime` = ?,`playerName` = ?,`fullscreen` = ?,`createdDate` = ?,`errorMessage` = ?,`operatingSystem` = ?,`operatingSystemVersion` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerEventEntity value) {
        // Parameters 1 to 18 are bound exactly as in the insert adapter, so a column change must
        // be made in both binders.
        stmt.bindLong(1, value.getId());
        if (value.getSyncStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __SyncStatus_enumToString(value.getSyncStatus()));
        }
        final PlayerEvent _tmpEvent = value.getEvent();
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
          if (_tmpEvent.getUrl() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpEvent.getUrl());
          }
          final int _tmp = _tmpEvent.isDownloaded() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          if (_tmpEvent.getTitleId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpEvent.getTitleId());
          }
          if (_tmpEvent.getErrorCode() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpEvent.getErrorCode());
          }
          if (_tmpEvent.getSourceType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpEvent.getSourceType());
          }
          if (_tmpEvent.getVideoId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpEvent.getVideoId());
          }
          if (_tmpEvent.getType() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, __EventType_enumToString(_tmpEvent.getType()));
          }
          if (_tmpEvent.getWatchtime() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpEvent.getWatchtime());
          }
          if (_tmpEvent.getPlayerName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpEvent.getPlayerName());
          }
          final int _tmp_1 = _tmpEvent.getFullscreen() ? 1 : 0;
          stmt.bindLong(14, _tmp_1);
          if (_tmpEvent.getCreatedDate() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpEvent.getCreatedDate());
          }
          if (_tmpEvent.getErrorMessage() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpEvent.getErrorMessage());
          }
          if (_tmpEvent.getOperatingSystem() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, __OperatingSystem_enumToString(_tmpEvent.getOperatingSystem()));
          }
          if (_tmpEvent.getOperatingSystemVersion() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpEvent.getOperatingSystemVersion());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Parameter 19 is the WHERE id; an entity whose id has no row updates zero rows without an
        // error.
        stmt.bindLong(19, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whatever its sync status.
        final String _query = "DELETE FROM player_event";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `is` instead of `=` lets a bound NULL match rows whose sync_status is NULL; with `=` a
        // NULL parameter would match no row at all.
        final String _query = "DELETE FROM player_event WHERE sync_status is (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlayerEventEntity playerEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayerEventEntity.insert(playerEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<PlayerEventEntity> playerEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayerEventEntity.insert(playerEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PlayerEventEntity playerEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlayerEventEntity.handle(playerEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlayerEventEntity playerEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlayerEventEntity.handle(playerEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final SyncStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __SyncStatus_enumToString(status));
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  @Override
  public List<PlayerEventEntity> findBySyncState(final SyncStatus status) {
    final String _sql = "SELECT * FROM player_event WHERE sync_status is (?)";
    // The pooled query is acquired for one bound argument, matching the single placeholder in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __SyncStatus_enumToString(status));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so SELECT * works whatever
      // the table's column order; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWatchtime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchtime");
      final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "playerName");
      final int _cursorIndexOfFullscreen = CursorUtil.getColumnIndexOrThrow(_cursor, "fullscreen");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfOperatingSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystem");
      final int _cursorIndexOfOperatingSystemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystemVersion");
      // The list is sized to the row count; no matching rows give an empty list, never null.
      final List<PlayerEventEntity> _result = new ArrayList<PlayerEventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayerEventEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final SyncStatus _tmpSyncStatus;
        // sync_status is read without a null check because the converter maps a null string to
        // null; a stored string outside PENDING, FAIL and SUCCESS throws and aborts the whole
        // read.
        _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
        final PlayerEvent _tmpEvent;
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
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final boolean _tmpIsDownloaded;
        final int _tmp;
        // Read as an integer and compared with zero, mirroring the 1 or 0 written by the binders.
        _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp != 0;
        final Long _tmpTitleId;
        if (_cursor.isNull(_cursorIndexOfTitleId)) {
          _tmpTitleId = null;
        } else {
          _tmpTitleId = _cursor.getLong(_cursorIndexOfTitleId);
        }
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        final String _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
        }
        final Long _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
        }
        final EventType _tmpType;
        // A NULL type gives a null EventType; an unrecognised name throws
        // IllegalArgumentException.
        _tmpType = __EventType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        final Long _tmpWatchtime;
        if (_cursor.isNull(_cursorIndexOfWatchtime)) {
          _tmpWatchtime = null;
        } else {
          _tmpWatchtime = _cursor.getLong(_cursorIndexOfWatchtime);
        }
        final String _tmpPlayerName;
        if (_cursor.isNull(_cursorIndexOfPlayerName)) {
          _tmpPlayerName = null;
        } else {
          _tmpPlayerName = _cursor.getString(_cursorIndexOfPlayerName);
        }
        final boolean _tmpFullscreen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFullscreen);
        _tmpFullscreen = _tmp_1 != 0;
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        // The constructor receives fourteen event values in this order; operating system and its
        // version are not constructor arguments, so they are applied through setters just after.
        _tmpEvent = new PlayerEvent(_tmpLanguage,_tmpAppVersion,_tmpUrl,_tmpIsDownloaded,_tmpTitleId,_tmpErrorCode,_tmpSourceType,_tmpVideoId,_tmpType,_tmpWatchtime,_tmpPlayerName,_tmpFullscreen,_tmpCreatedDate,_tmpErrorMessage);
        final OperatingSystem _tmpOperatingSystem;
        // A NULL operatingSystem yields null; a name other than ANDROID, ANDROID_TV or FIRE_TV
        // throws.
        _tmpOperatingSystem = __OperatingSystem_stringToEnum(_cursor.getString(_cursorIndexOfOperatingSystem));
        _tmpEvent.setOperatingSystem(_tmpOperatingSystem);
        final String _tmpOperatingSystemVersion;
        if (_cursor.isNull(_cursorIndexOfOperatingSystemVersion)) {
          _tmpOperatingSystemVersion = null;
        } else {
          _tmpOperatingSystemVersion = _cursor.getString(_cursorIndexOfOperatingSystemVersion);
        }
        _tmpEvent.setOperatingSystemVersion(_tmpOperatingSystemVersion);
        // Each row becomes a new entity of id, rebuilt event and status, matching the values the
        // binders wrote.
        _item = new PlayerEventEntity(_tmpId,_tmpEvent,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlayerEventEntity> getAll() {
    final String _sql = "SELECT * FROM player_event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked after acquiring the query; the cursor is then closed and the query released in
    // finally whatever happens while mapping.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWatchtime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchtime");
      final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "playerName");
      final int _cursorIndexOfFullscreen = CursorUtil.getColumnIndexOrThrow(_cursor, "fullscreen");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfOperatingSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystem");
      final int _cursorIndexOfOperatingSystemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystemVersion");
      final List<PlayerEventEntity> _result = new ArrayList<PlayerEventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayerEventEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final SyncStatus _tmpSyncStatus;
        _tmpSyncStatus = __SyncStatus_stringToEnum(_cursor.getString(_cursorIndexOfSyncStatus));
        final PlayerEvent _tmpEvent;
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
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final boolean _tmpIsDownloaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp != 0;
        final Long _tmpTitleId;
        if (_cursor.isNull(_cursorIndexOfTitleId)) {
          _tmpTitleId = null;
        } else {
          _tmpTitleId = _cursor.getLong(_cursorIndexOfTitleId);
        }
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        final String _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
        }
        final Long _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
        }
        final EventType _tmpType;
        _tmpType = __EventType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        final Long _tmpWatchtime;
        if (_cursor.isNull(_cursorIndexOfWatchtime)) {
          _tmpWatchtime = null;
        } else {
          _tmpWatchtime = _cursor.getLong(_cursorIndexOfWatchtime);
        }
        final String _tmpPlayerName;
        if (_cursor.isNull(_cursorIndexOfPlayerName)) {
          _tmpPlayerName = null;
        } else {
          _tmpPlayerName = _cursor.getString(_cursorIndexOfPlayerName);
        }
        final boolean _tmpFullscreen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFullscreen);
        _tmpFullscreen = _tmp_1 != 0;
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpEvent = new PlayerEvent(_tmpLanguage,_tmpAppVersion,_tmpUrl,_tmpIsDownloaded,_tmpTitleId,_tmpErrorCode,_tmpSourceType,_tmpVideoId,_tmpType,_tmpWatchtime,_tmpPlayerName,_tmpFullscreen,_tmpCreatedDate,_tmpErrorMessage);
        final OperatingSystem _tmpOperatingSystem;
        _tmpOperatingSystem = __OperatingSystem_stringToEnum(_cursor.getString(_cursorIndexOfOperatingSystem));
        _tmpEvent.setOperatingSystem(_tmpOperatingSystem);
        final String _tmpOperatingSystemVersion;
        if (_cursor.isNull(_cursorIndexOfOperatingSystemVersion)) {
          _tmpOperatingSystemVersion = null;
        } else {
          _tmpOperatingSystemVersion = _cursor.getString(_cursorIndexOfOperatingSystemVersion);
        }
        _tmpEvent.setOperatingSystemVersion(_tmpOperatingSystemVersion);
        _item = new PlayerEventEntity(_tmpId,_tmpEvent,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps each EventType to its exact constant name for storage; null passes through as null so the
  // binder can store SQL NULL, and any constant missing from the switch throws.
  private String __EventType_enumToString(final EventType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case PLAYBACK_START: return "PLAYBACK_START";
      case PLAYBACK_PAUSE: return "PLAYBACK_PAUSE";
      case PLAYBACK_RESUME: return "PLAYBACK_RESUME";
      case PLAYBACK_COMPLETE: return "PLAYBACK_COMPLETE";
      case PLAYBACK_ERROR: return "PLAYBACK_ERROR";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matches the stored text exactly and case-sensitively, e.g. "PLAYBACK_PAUSE" gives
  // EventType.PLAYBACK_PAUSE while "playback_pause" throws IllegalArgumentException.
  private EventType __EventType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "PLAYBACK_START": return EventType.PLAYBACK_START;
      case "PLAYBACK_PAUSE": return EventType.PLAYBACK_PAUSE;
      case "PLAYBACK_RESUME": return EventType.PLAYBACK_RESUME;
      case "PLAYBACK_COMPLETE": return EventType.PLAYBACK_COMPLETE;
      case "PLAYBACK_ERROR": return EventType.PLAYBACK_ERROR;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Writes ANDROID, ANDROID_TV or FIRE_TV as their names; null stays null and other constants
  // throw.
  private String __OperatingSystem_enumToString(final OperatingSystem _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case ANDROID: return "ANDROID";
      case ANDROID_TV: return "ANDROID_TV";
      case FIRE_TV: return "FIRE_TV";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the method above; only the three exact names are accepted, and any other non-null
  // text throws, failing the read that called it.
  private OperatingSystem __OperatingSystem_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "ANDROID": return OperatingSystem.ANDROID;
      case "ANDROID_TV": return OperatingSystem.ANDROID_TV;
      case "FIRE_TV": return OperatingSystem.FIRE_TV;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Produces the text that both the sync_status column and the delete and find filters compare
  // against, so the two must use this same mapping for filters to match stored rows.
  private String __SyncStatus_enumToString(final SyncStatus _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case PENDING: return "PENDING";
      case FAIL: return "FAIL";
      case SUCCESS: return "SUCCESS";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Turns PENDING, FAIL or SUCCESS back into the enum; null stays null and any other text throws.
  private SyncStatus __SyncStatus_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "PENDING": return SyncStatus.PENDING;
      case "FAIL": return SyncStatus.FAIL;
      case "SUCCESS": return SyncStatus.SUCCESS;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
