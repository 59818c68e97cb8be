/*
 * Reads and writes user_daily_todo rows. getByUser selects the rows modified at or after a given
 * time and copies each into a new UserDailyTodo. The three text columns are set directly on public
 * fields, and the three time columns go through setters. insertAll writes through the insertion
 * adapter held in insertionAdapter, and deleteAll runs the shared delete-all statement. Each write
 * runs in a transaction on db that commits only if it finishes without throwing.
 */
package com.weldetra.android.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.UserDailyTodo;

import java.util.ArrayList;
import java.util.List;

public final class UserDailyTodoDao_Impl extends UserDailyTodoDao {
  /**
   * Database that every query and transaction in this class runs on.
   */
  public final RoomDatabase db;

  /**
   * Adds rows with INSERT OR REPLACE; insertAll writes through it.
   */
  public final EntityInsertionAdapter<UserDailyTodo> insertionAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public UserDailyTodoDao_Impl(RoomDatabase database) {
    this.db = database;
    new UserDailyTodoInsertIgnoreAdapter(database);
    this.insertionAdapter = new UserDailyTodoInsertAdapter(database);
    new UserDailyTodoUpdateAdapter(database);
    this.deleteAllStatement = new UserDailyTodoDeleteAllStatement(database);
  }

  @Override
  public final List<UserDailyTodo> getByUser(final long timeModified) {
    // Inclusive lower bound: with timeModified 100, rows modified at 100 and 150 are returned and
    // a row modified at 99 is not. No ORDER BY is given, so the rows come in no set order.
    final String _sql = "SELECT * FROM user_daily_todo WHERE time_modified >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeModified);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSerializedTodos = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_todos");
      final int _cursorIndexOfSerializedDones = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_dones");
      final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final int _cursorIndexOfTimeRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "time_removed");
      // With no matching rows the loop never runs and an empty list, not null, is returned.
      final List<UserDailyTodo> _result = new ArrayList<UserDailyTodo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserDailyTodo _item;
        _item = new UserDailyTodo();
        // The three text columns may be NULL and are then left as Java null.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfSerializedTodos)) {
          _item.serializedTodos = null;
        } else {
          _item.serializedTodos = _cursor.getString(_cursorIndexOfSerializedTodos);
        }
        if (_cursor.isNull(_cursorIndexOfSerializedDones)) {
          _item.serializedDones = null;
        } else {
          _item.serializedDones = _cursor.getString(_cursorIndexOfSerializedDones);
        }
        // The three time columns are read as longs, with no null check.
        final long _tmpTimeCreated;
        _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
        _item.setTimeCreated(_tmpTimeCreated);
        final long _tmpTimeModified;
        _tmpTimeModified = _cursor.getLong(_cursorIndexOfTimeModified);
        _item.setTimeModified(_tmpTimeModified);
        final long _tmpTimeRemoved;
        _tmpTimeRemoved = _cursor.getLong(_cursorIndexOfTimeRemoved);
        _item.setTimeRemoved(_tmpTimeRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final void insertAll(final UserDailyTodo[] userDailyTodos) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All elements are written in one transaction. A row that clashes on a unique key replaces
      // the old one, and a failure on any element rolls back the whole batch.
      insertionAdapter.insert(userDailyTodos);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public final void deleteAll() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // Removes every row; the number removed is not returned.
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is handed back for reuse.
      db.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }
}
