/*
 * Stores and reads change_log rows through Room. Single inserts use an INSERT OR FAIL adapter,
 * list deletes use a by-id deletion adapter, a shared statement empties the table, and getAll maps
 * every row into a ChangeLog. Every write asserts it is not inside a suspending transaction and
 * commits only when its statement returns, rolling back on any exception.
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

import com.weldetra.android.roomdb.entity.ChangeLog;

import java.util.ArrayList;
import java.util.List;

public final class ChangeLogDao_Impl extends ChangeLogDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ChangeLog> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<ChangeLog> deletionOrUpdateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public ChangeLogDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new ChangeLogInsertAdapter(database);
    this.deletionOrUpdateAdapter = new ChangeLogDeleteAdapter(database);
    this.deleteAllStatement = new ChangeLogDeleteAllStatement(database);
  }

  @Override
  public final void insert(ChangeLog changeLog) {
    this.database.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs only if the insert returns; endTransaction sits in finally and
    // runs on every path.
    this.database.beginTransaction();
    try {
      // The adapter inserts an id of 0 as NULL. A conflicting id makes INSERT OR FAIL throw, which
      // rolls this transaction back.
      this.insertionAdapter.insert(changeLog);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public final void deleteAll(List<ChangeLog> change) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Every element is deleted by id in one transaction; an empty list deletes nothing.
      this.deletionOrUpdateAdapter.handleMultiple(change);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public final void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // Removes every change_log row in a single statement.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public final List<ChangeLog> getAll() {
    // No WHERE or ORDER BY is given, so every row is returned in whatever order SQLite yields.
    final String _sql = "SELECT * FROM change_log";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<ChangeLog> _result = new ArrayList<ChangeLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChangeLog _item = new ChangeLog();
        final long _tmpId;
        // id is read as a primitive long without a null check, so a NULL id would come back as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmpKey);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
