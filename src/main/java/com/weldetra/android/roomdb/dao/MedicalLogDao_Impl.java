/*
 * Reads and writes medical log rows in the SQLite table medical_log_v2 through Room. Writes go
 * through insertAdapter inside a transaction, and bulk deletion uses one shared compiled DELETE
 * statement. Reads bind their arguments into pooled RoomSQLiteQuery objects, run them with
 * DBUtil.query and map the cursor columns back onto MedicalLog objects or SimpleDate values. Every
 * method runs synchronously on the calling thread, and all of them share the one RoomDatabase
 * passed to the constructor.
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

import com.weldetra.android.roomdb.SimpleDateConverter;
import com.weldetra.android.roomdb.entity.MedicalLog;
import com.weldetra.android.trion.data.SimpleDate;

import java.util.ArrayList;
import java.util.List;

public final class MedicalLogDao_Impl extends MedicalLogDao {
  /**
   * Source of connections, transactions and statement pools; every adapter and query in this class
   * is bound to it.
   */
  public final RoomDatabase database;

  /**
   * Writes MedicalLog rows with INSERT OR REPLACE, so a row that collides with an existing one on
   * a unique or primary key replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<MedicalLog> insertAdapter;

  /**
   * Holds one compiled DELETE that deleteAll borrows and returns, so the statement is not compiled
   * again on each call.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public MedicalLogDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<MedicalLog>(database) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind indexes below: 1 date, 2 user_id, 3 data_key, 4
        // data_value, 5 time_modified.
        return "INSERT OR REPLACE INTO `medical_log_v2` (`date`,`user_id`,`data_key`,`data_value`,`time_modified`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedicalLog entity) {
        // Null strings must go through bindNull; date, key and value may each be stored as SQL
        // NULL, while user id and modification time are always bound as longs.
        if (entity.date == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.date);
        }
        stmt.bindLong(2, entity.getUserId());
        if (entity.key == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.key);
        }
        if (entity.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getValue());
        }
        stmt.bindLong(5, entity.getTimeModified());
      }
    };
      // Generated adapters that no method of this DAO uses.
      new EntityInsertionAdapter<MedicalLog>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `medical_log_v2` (`date`,`user_id`,`data_key`,`data_value`,`time_modified`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedicalLog entity) {
        if (entity.date == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.date);
        }
        stmt.bindLong(2, entity.getUserId());
        if (entity.key == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.key);
        }
        if (entity.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getValue());
        }
        stmt.bindLong(5, entity.getTimeModified());
      }
    };
      new EntityDeletionOrUpdateAdapter<MedicalLog>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `medical_log_v2` SET `date` = ?,`user_id` = ?,`data_key` = ?,`data_value` = ?,`time_modified` = ? WHERE `date` = ? AND `user_id` = ? AND `data_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedicalLog entity) {
        if (entity.date == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.date);
        }
        stmt.bindLong(2, entity.getUserId());
        if (entity.key == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.key);
        }
        if (entity.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getValue());
        }
        stmt.bindLong(5, entity.getTimeModified());
        if (entity.date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.date);
        }
        stmt.bindLong(7, entity.getUserId());
        if (entity.key == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.key);
        }
      }
    };
      // Has no WHERE clause, so it removes the rows of every user, not just one.
      this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM medical_log_v2";
        return _query;
      }
    };
  }

  @Override
  public void insert(MedicalLog[] medicalLogs) {
    // Room's check that this blocking call is not made inside a suspending transaction; the same
    // guard comes before every query below.
    this.database.assertNotSuspendingTransaction();
    // The whole array goes in as one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row already written in this call.
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(medicalLogs);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<SimpleDate> getMedicationDates(long userId) {
    // Matches this user's rows whose key starts with Medication: (SQLite LIKE ignores ASCII case)
    // and whose value equals 1. A date appears once per matching key, so two medication keys on
    // one date give that date twice, and the order is not guaranteed.
    final String _sql = "SELECT date FROM medical_log_v2 WHERE data_value not null AND data_value = 1 AND data_key like 'Medication:%' AND user_id= ?";
    // Borrowed from Room's query pool with one argument slot; it is released in the finally block
    // and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      // Presized from the row count; with no matching rows the result is an empty list, never
      // null.
      final List<SimpleDate> _result = new ArrayList<SimpleDate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimpleDate _item;
        final String _tmp;
        // Column 0 is date, the only column selected; a NULL date is passed to the converter as
        // null.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item = SimpleDateConverter.fromString(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, whether the loop returned
      // normally or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is released in finally after endTransaction, so it is returned even
    // when the delete throws.
    SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public MedicalLog getMedicalLog(String date, String key, long userId) {
    // LIMIT 1 together with moveToFirst yields the first matching row, or null when no row
    // matches.
    final String _sql = "SELECT * FROM medical_log_v2 WHERE date = ? AND data_key = ? AND user_id= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    _argIndex = 2;
    // A null key binds NULL, and data_key = NULL is never true in SQL, so no row matches and the
    // method returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      // Columns are looked up by name because SELECT * gives no fixed column order; a missing
      // column throws instead of reading the wrong one.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "data_key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_value");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final MedicalLog _result;
      if(_cursor.moveToFirst()) {
        _result = new MedicalLog();
        // Each text column that holds NULL is mapped to null on the entity; user_id and
        // time_modified are read as longs.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.date = null;
        } else {
          _result.date = _cursor.getString(_cursorIndexOfDate);
        }
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _result.key = null;
        } else {
          _result.key = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _result.setValue(_tmpValue);
        _result.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MedicalLog> getLogsModifiedSince(long timeModified, long userId) {
    // The lower bound is inclusive: with timeModified 1000, a row stamped 1000 is returned and one
    // stamped 999 is not. There is no ORDER BY, so row order is not guaranteed.
    final String _sql = "SELECT * FROM medical_log_v2 WHERE time_modified >= ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeModified);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "data_key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_value");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // No matching rows gives an empty list; each row becomes a new MedicalLog, mapped the same
      // way as in getMedicalLog.
      final List<MedicalLog> _result = new ArrayList<MedicalLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MedicalLog _item;
        _item = new MedicalLog();
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item.key = null;
        } else {
          _item.key = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
