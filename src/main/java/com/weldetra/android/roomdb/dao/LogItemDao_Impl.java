/*
 * Stores and reads LogItem rows in the Room table `log`. The insert and update adapters and the
 * two delete statements are built once in the constructor and reused on every call. Each write
 * runs in its own transaction. getAll returns only rows whose removed flag is 0, while count
 * includes every row. trimIfNeeded runs count and deleteRemoved inside one outer transaction, so
 * the size check and the purge see the same table state.
 */
package com.weldetra.android.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.LogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the `log` table. Rows are soft-deleted by a non-zero removed flag and are
 * physically purged by deleteRemoved (deleteAll empties the table).
 */
public final class LogItemDao_Impl extends LogItemDao {
  public final RoomDatabase __db;

  /**
   * Because of INSERT OR IGNORE, a row that breaks a table constraint is skipped without an
   * exception and nothing is written.
   */
  public final EntityInsertionAdapter<LogItem> __insertionAdapterOfLogItem;

  /**
   * The SET clause writes id back with the same value that the WHERE clause matches on, so id
   * itself does not change.
   */
  public final EntityDeletionOrUpdateAdapter<LogItem> __updateAdapterOfLogItem;

  /**
   * Compiled delete statements are shared across calls, so every acquire must be paired with a
   * release, as deleteRemoved and deleteAll do in their finally blocks.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteRemoved;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LogItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogItem = new EntityInsertionAdapter<LogItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `log` (`id`,`data`,`removed`,`time_created`,`time_modified`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        // removed, time_created and time_modified are primitives and are always bound as numbers,
        // never NULL.
        stmt.bindLong(3, value.getRemoved());
        stmt.bindLong(4, value.getTimeCreated());
        stmt.bindLong(5, value.getTimeModified());
      }
    };
    this.__updateAdapterOfLogItem = new EntityDeletionOrUpdateAdapter<LogItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `log` SET `id` = ?,`data` = ?,`removed` = ?,`time_created` = ?,`time_modified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        stmt.bindLong(3, value.getRemoved());
        stmt.bindLong(4, value.getTimeCreated());
        stmt.bindLong(5, value.getTimeModified());
        // Position 6 feeds the WHERE clause. A null id binds NULL there, `id = NULL` matches no
        // row, and the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteRemoved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM log WHERE removed != 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM log";
        return _query;
      }
    };
  }

  @Override
  public void trimIfNeeded() {
    // This method has no assert of its own because count and deleteRemoved each make one, and
    // their own begin and end calls nest inside this transaction. count includes removed rows.
    // Example: with 1001 rows of which 3 are removed, 3 are deleted and 998 remain. With exactly
    // 1000 rows nothing runs, and above the threshold nothing changes if no row is removed.
    __db.beginTransaction();
    try {
      // Purge removed rows once the log table holds more than 1000 entries.
      if (count() > 1000L) {
        deleteRemoved();
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(LogItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LogItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of updated rows that handle reports is discarded, so a missing id goes
      // unnoticed by the caller.
      __updateAdapterOfLogItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRemoved() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released after it ends, in the
    // finally block, so it returns to the shared slot even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoved.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRemoved.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // This deletes every row, removed or not.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LogItem> getAll() {
    // Only rows with removed=0 are returned. LIMIT 50 has no ORDER BY, so when more than 50 live
    // rows exist, which ones come back is left to SQLite.
    final String _sql = "SELECT * FROM log WHERE removed=0 LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final List<LogItem> _result = new ArrayList<LogItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogItem _item;
        _item = new LogItem();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        // removed and both timestamps are read without an isNull check because the entity stores
        // them as primitives.
        final int _tmpRemoved;
        _tmpRemoved = _cursor.getInt(_cursorIndexOfRemoved);
        _item.setRemoved(_tmpRemoved);
        final long _tmpTimeCreated;
        _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
        _item.setTimeCreated(_tmpTimeCreated);
        final long _tmpTimeModified;
        _tmpTimeModified = _cursor.getLong(_cursorIndexOfTimeModified);
        _item.setTimeModified(_tmpTimeModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM log";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      // COUNT(*) returns one row even on an empty table, and the fallback of 0 covers a cursor
      // that has no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
