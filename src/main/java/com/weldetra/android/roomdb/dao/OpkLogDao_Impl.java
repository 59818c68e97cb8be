/*
 * Maps the opk_log table to OpkLog objects and back through Room, with rows matched by their uuid
 * text. Each read acquires a pooled query and binds its arguments, then copies every column of
 * each cursor row into a new OpkLog. It releases the cursor and the query in finally. All three
 * reads leave out rows whose time_removed is not 0. Writes run inside transactions on the one
 * RoomDatabase: an insertion adapter, an update adapter that reports changed rows, shared DELETE
 * statements, and saveAll, which runs the superclass's logic in a single transaction.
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

import com.weldetra.android.roomdb.entity.OpkLog;

import java.util.ArrayList;
import java.util.List;

public final class OpkLogDao_Impl extends OpkLogDao {
  /**
   * Database that all queries, adapters and shared statements here are built on and run against.
   */
  public final RoomDatabase __db;

  /**
   * Binds the nine columns of an OpkLog in table order; OR IGNORE makes a row that breaks a
   * constraint get dropped rather than throw, so a clashing insert leaves the stored row
   * unchanged.
   */
  public final EntityInsertionAdapter<OpkLog> __insertionAdapterOfOpkLog;

  /**
   * Binds the nine columns and then the uuid again for the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<OpkLog> __updateAdapterOfOpkLog;

  /**
   * Sets user_id on rows still holding user_id 0; its one parameter is the new id.
   */
  public final SharedSQLiteStatement __preparedStmtOfAssignUserId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable compiled statement for deleteByUserId; a SharedSQLiteStatement hands out its
   * statement through acquire and must get it back through release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  public OpkLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpkLog = new EntityInsertionAdapter<OpkLog>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `opk_log` (`uuid`,`user_id`,`level`,`value`,`time`,`manual`,`image`,`time_modified`,`time_removed`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpkLog value) {
        // uuid and image are the only fields bound as SQL NULL when null; the rest are bound as
        // numbers, with value as a double.
        if (value.uuid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uuid);
        }
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getLevel());
        stmt.bindDouble(4, value.getValue());
        stmt.bindLong(5, value.getTime());
        stmt.bindLong(6, value.getManual());
        if (value.image == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.image);
        }
        stmt.bindLong(8, value.getTimeModified());
        stmt.bindLong(9, value.getTimeRemoved());
      }
    };
    this.__updateAdapterOfOpkLog = new EntityDeletionOrUpdateAdapter<OpkLog>(__db) {
      @Override
      public String createQuery() {
        // The uuid is written back to itself and matched in WHERE, so the row is found by its
        // current uuid; if none matches nothing changes.
        return "UPDATE OR IGNORE `opk_log` SET `uuid` = ?,`user_id` = ?,`level` = ?,`value` = ?,`time` = ?,`manual` = ?,`image` = ?,`time_modified` = ?,`time_removed` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpkLog value) {
        if (value.uuid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uuid);
        }
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getLevel());
        stmt.bindDouble(4, value.getValue());
        stmt.bindLong(5, value.getTime());
        stmt.bindLong(6, value.getManual());
        if (value.image == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.image);
        }
        stmt.bindLong(8, value.getTimeModified());
        stmt.bindLong(9, value.getTimeRemoved());
        // Parameter 10 is the WHERE key and holds the same uuid as parameter 1, so the row keeps
        // its uuid.
        if (value.uuid == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.uuid);
        }
      }
    };
    this.__preparedStmtOfAssignUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose user_id is still 0 change; rows that already carry a user id keep it.
        final String _query = "UPDATE opk_log SET user_id = ? WHERE user_id== 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM opk_log";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM opk_log WHERE user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM opk_log WHERE time_removed = ?";
        return _query;
      }
    };
  }

  @Override
  public List<OpkLog> getAll() {
    final String _sql = "SELECT * FROM opk_log WHERE time_removed == 0 ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indices are looked up by name once, and a missing column throws before any row is read.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final int _cursorIndexOfTimeRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "time_removed");
      final List<OpkLog> _result = new ArrayList<OpkLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpkLog _item;
        _item = new OpkLog();
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.uuid = null;
        } else {
          _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        // value is bound as a double on write but read with getFloat, so it comes back at float
        // precision.
        _item.setValue(_cursor.getFloat(_cursorIndexOfValue));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setManual(_cursor.getInt(_cursorIndexOfManual));
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _item.setTimeRemoved(_cursor.getLong(_cursorIndexOfTimeRemoved));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OpkLog> getByDate(long timeModifiedSec) {
    final String _sql = "SELECT * FROM opk_log WHERE time_modified >= ? AND time_removed == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeModifiedSec);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final int _cursorIndexOfTimeRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "time_removed");
      final List<OpkLog> _result = new ArrayList<OpkLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpkLog _item;
        _item = new OpkLog();
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.uuid = null;
        } else {
          _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _item.setValue(_cursor.getFloat(_cursorIndexOfValue));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setManual(_cursor.getInt(_cursorIndexOfManual));
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _item.setTimeRemoved(_cursor.getLong(_cursorIndexOfTimeRemoved));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OpkLog> getRange(long startTime, long endTime) {
    final String _sql = "SELECT * FROM opk_log WHERE time>= ? AND time<= ? AND time_removed == 0 ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final int _cursorIndexOfTimeRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "time_removed");
      final List<OpkLog> _result = new ArrayList<OpkLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpkLog _item;
        _item = new OpkLog();
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.uuid = null;
        } else {
          _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _item.setValue(_cursor.getFloat(_cursorIndexOfValue));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setManual(_cursor.getInt(_cursorIndexOfManual));
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _item.setTimeRemoved(_cursor.getLong(_cursorIndexOfTimeRemoved));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(OpkLog log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOpkLog.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDate(long timeRemoved) {
    __db.assertNotSuspendingTransaction();
    // Deletes the rows whose time_removed equals the argument.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction begins, and the statement is released in
    // finally only after the transaction ends.
    _stmt.bindLong(_argIndex, timeRemoved);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDate.release(_stmt);
    }
  }

  @Override
  public void deleteByUserId(long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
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
  public void saveAll(List<OpkLog> list) {
    __db.beginTransaction();
    try {
      super.saveAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(OpkLog log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfOpkLog.handle(log);
      // The count is taken before the transaction is marked successful, and returning from inside
      // try still runs finally, so endTransaction commits after the return value is fixed.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
