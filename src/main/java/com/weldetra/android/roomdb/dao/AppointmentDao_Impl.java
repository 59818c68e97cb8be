/*
 * Implements the appointment DAO on a RoomDatabase. Inserts go through an insertion adapter.
 * Updates and deletes use shared precompiled statements that are acquired, bound, executed and
 * released on each call. Reads map cursor rows into Appointment objects. Each write method asserts
 * it is not inside a suspending transaction and wraps its work in begin, setTransactionSuccessful
 * and end, so a throw rolls the work back. save and saveAll add outer transactions around the
 * inherited save, so a batch commits or rolls back as one unit.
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

import com.weldetra.android.roomdb.entity.Appointment;

import java.util.ArrayList;
import java.util.List;

public final class AppointmentDao_Impl extends AppointmentDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Appointment> insertionAdapter;

  public final SharedSQLiteStatement updateStatement;

  public final SharedSQLiteStatement deleteStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * The four helpers are built once per DAO and share its database. A shared statement compiles
   * its SQL when first acquired and reuses that compiled statement whenever it is not in use.
   */
  public AppointmentDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new AppointmentInsertAdapter(database);
    this.updateStatement = new AppointmentUpdateStatement(database);
    this.deleteStatement = new AppointmentDeleteByIdStatement(database);
    this.deleteAllStatement = new AppointmentDeleteAllStatement(database);
  }

  @Override
  public final void insert(Appointment appointment) {
    // Room throws here if this blocking call is made from inside a suspending transaction on the
    // wrong thread.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter uses INSERT OR IGNORE, so an appointment that hits a constraint conflict, such
      // as an existing id, is dropped without error and the transaction still commits.
      this.insertionAdapter.insert(appointment);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public final int update(Long id, Integer type, String reminderUuid, String title, String note,
      int repeat, int attend, long timeModified, long timeCreated, long timeRemoved) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateStatement.acquire();
    // Eleven placeholders are bound in the order of the UPDATE text, where type comes before
    // reminder_uuid. id is bound twice: once as the new id value and once in the WHERE clause, so
    // the matched row keeps its id.
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    _argIndex = 2;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, type);
    }
    _argIndex = 3;
    if (reminderUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reminderUuid);
    }
    _argIndex = 4;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 5;
    if (note == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, note);
    }
    _argIndex = 6;
    // Positions 6 to 10 take primitives and are bound without null checks; `when` has no
    // placeholder, so update never changes it.
    _stmt.bindLong(_argIndex, repeat);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, attend);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, timeModified);
    _argIndex = 9;
    _stmt.bindLong(_argIndex, timeCreated);
    _argIndex = 10;
    _stmt.bindLong(_argIndex, timeRemoved);
    _argIndex = 11;
    // When id is null, WHERE id = NULL matches no row, so nothing changes and the method returns
    // 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    this.database.beginTransaction();
    try {
      // Returns the number of rows changed. Because of UPDATE OR IGNORE, a row that would break a
      // constraint is skipped rather than raising an error, and it is not counted.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      // The statement is released after the transaction ends, even on failure, so the next caller
      // can reuse it.
      this.updateStatement.release(_stmt);
    }
  }

  @Override
  public final void deleteById(long id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    int _argIndex = 1;
    // Only the row with this id is removed; an unknown id deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteStatement.release(_stmt);
    }
  }

  @Override
  public final void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // Removes every row, including rows whose time_removed is non-zero.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public final List<Appointment> loadAll() {
    // Returns only rows whose time_removed is 0, at most 100 of them, with no ORDER BY, so the
    // order is whatever SQLite yields.
    final String _sql = "SELECT * FROM appointment WHERE time_removed=0 LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The false argument tells DBUtil not to copy the cursor into memory; rows are read straight
    // from the live cursor.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      // Column positions are looked up once by name, and a missing column throws here rather than
      // leading to wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReminderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_uuid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfAttend = CursorUtil.getColumnIndexOrThrow(_cursor, "attend");
      final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final int _cursorIndexOfTimeRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "time_removed");
      final List<Appointment> _result = new ArrayList<Appointment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Appointment _item = new Appointment();
        final Long _tmpId;
        // Nullable columns are checked first so that SQL NULL becomes Java null. repeat, attend
        // and the three time columns below are read directly, so a NULL there comes back as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpReminderUuid;
        if (_cursor.isNull(_cursorIndexOfReminderUuid)) {
          _tmpReminderUuid = null;
        } else {
          _tmpReminderUuid = _cursor.getString(_cursorIndexOfReminderUuid);
        }
        _item.setReminderUuid(_tmpReminderUuid);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final String _tmpWhen;
        if (_cursor.isNull(_cursorIndexOfWhen)) {
          _tmpWhen = null;
        } else {
          _tmpWhen = _cursor.getString(_cursorIndexOfWhen);
        }
        _item.setWhen(_tmpWhen);
        _item.setRepeat(_cursor.getInt(_cursorIndexOfRepeat));
        _item.setAttend(_cursor.getInt(_cursorIndexOfAttend));
        _item.setTimeCreated(_cursor.getLong(_cursorIndexOfTimeCreated));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _item.setTimeRemoved(_cursor.getLong(_cursorIndexOfTimeRemoved));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or a setter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final void save(Appointment appointment) {
    // Unlike the other writes, this method makes no suspending-transaction assertion. It wraps the
    // inherited save in a transaction so that the database writes it makes commit or roll back
    // together.
    this.database.beginTransaction();
    try {
      super.save(appointment);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public final void saveAll(Appointment[] events) {
    // Each save runs inside this outer beginTransaction()/endTransaction() pair as well as its own.
    // An empty array still reaches setTransactionSuccessful(), while a throw from any element skips
    // it for the whole batch.
    this.database.beginTransaction();
    try {
      for (Appointment appointment : events) {
        save(appointment);
      }
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
