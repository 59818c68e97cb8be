/*
 * Reads and writes rows of the status_history table, copying each row's five columns (id,
 * start_date, end_date, status, treatment_type) into a StatusHistory and back. Every query takes a
 * pooled RoomSQLiteQuery, binds any arguments, opens a cursor on db, maps each row into a new
 * StatusHistory, then closes the cursor and releases the query in a finally block. Every write
 * goes through the insertion, deletion or update adapter, or through one of the two shared delete
 * statements. Each write runs inside a transaction on db that commits only when its body finishes
 * without throwing. Each method asserts it is not inside a suspending transaction before it
 * touches the database.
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

import com.weldetra.android.roomdb.entity.StatusHistory;

import java.util.ArrayList;
import java.util.List;

public final class StatusHistoryDao_Impl extends StatusHistoryDao {
  /**
   * Database handle used by every method here and by each adapter and statement built in the
   * constructor; all transactions and cursors come from it.
   */
  public final RoomDatabase db;

  /**
   * Writes one StatusHistory or an array of them with INSERT OR REPLACE; insert and insertAll both
   * go through it.
   */
  public final EntityInsertionAdapter<StatusHistory> insertionAdapter;

  /**
   * Removes the row whose id matches the entity's id; only delete uses it.
   */
  public final EntityDeletionOrUpdateAdapter<StatusHistory> deletionAdapter;

  /**
   * Rewrites the row matched by the entity's id; only update uses it.
   */
  public final EntityDeletionOrUpdateAdapter<StatusHistory> updateAdapter;

  /**
   * Reusable statement removing status 2 rows that have an end_date; acquired and released around
   * each deleteCompleted call.
   */
  public final SharedSQLiteStatement deleteCompletedStatement;

  /**
   * Reusable statement with no filter; deleteAll and clearHistory both acquire and release it.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds each adapter and statement once against the given database, so the methods reuse them
   * instead of building SQL on every call.
   */
  public StatusHistoryDao_Impl(RoomDatabase database) {
    this.db = database;
    insertionAdapter = new StatusHistoryInsertAdapter(database);
    deletionAdapter = new StatusHistoryDeleteAdapter(database);
    updateAdapter = new StatusHistoryUpdateAdapter(database);
    deleteCompletedStatement = new StatusHistoryDeleteCompletedStatement(database);
    deleteAllStatement = new StatusHistoryDeleteAllStatement(database);
  }

  @Override
  public final void deleteCompleted() {
    // Throws before any statement is acquired or transaction begun if this blocking call is made
    // from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    // The shared statement must go back through release, which the finally block does even when
    // the delete throws.
    final SupportSQLiteStatement stmt = deleteCompletedStatement.acquire();
    db.beginTransaction();
    try {
      // Removes every row with status 2 and a non-null end_date; status 2 rows with no end_date,
      // and rows of any other status, stay. The count of removed rows is dropped.
      stmt.executeUpdateDelete();
      // Reached only when the delete did not throw; without it, endTransaction rolls the delete
      // back.
      db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, so the statement is handed back
      // only after the commit or rollback.
      db.endTransaction();
      deleteCompletedStatement.release(stmt);
    }
  }

  @Override
  public final void delete(final StatusHistory statusHistory) {
    db.assertNotSuspendingTransaction();
    // The adapter's returned row count is discarded, so the caller cannot tell whether a row was
    // actually removed.
    db.beginTransaction();
    try {
      // Only the id is bound into DELETE ... WHERE id = ?, so the other fields of the argument may
      // differ from the stored row. An id with no matching row deletes nothing and raises no
      // error.
      deletionAdapter.handle(statusHistory);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public final StatusHistory getLatest() {
    // Newest status 2 row by start_date, with or without an end_date. start_date is compared as
    // text, so newest means lexically greatest. A row whose start_date is NULL sorts last in
    // descending order, so it is returned only when no other status 2 row exists.
    final String _sql = "SELECT * FROM status_history WHERE status = 2 ORDER BY start_date DESC LIMIT 1";
    // The SQL has no placeholders, so 0 arguments are declared; a placeholder added to the SQL
    // must raise this count and be bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      // Column positions are looked up by name once, before the row is read; a missing column
      // throws instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTreatmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "treatment_type");
      final StatusHistory _result;
      // moveToFirst is false when nothing matched, which makes the method return null rather than
      // an empty object.
      if(_cursor.moveToFirst()) {
        _result = new StatusHistory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStartDate;
        // start_date and end_date are nullable text, so a NULL is kept as Java null instead of
        // being read with getString.
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _result.setEndDate(_tmpEndDate);
        final int _tmpStatus;
        // status and treatment_type are read as plain ints, with no null check.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpTreatmentType;
        _tmpTreatmentType = _cursor.getInt(_cursorIndexOfTreatmentType);
        _result.setTreatmentType(_tmpTreatmentType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final StatusHistory getLatestCompleted() {
    // Same as getLatest, but status 2 rows whose end_date is NULL are skipped. deleteCompleted
    // removes exactly these rows, so right after deleteCompleted this returns null.
    final String _sql = "SELECT * FROM status_history WHERE status = 2 AND end_date is not null ORDER BY start_date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTreatmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "treatment_type");
      final StatusHistory _result;
      if(_cursor.moveToFirst()) {
        _result = new StatusHistory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _result.setEndDate(_tmpEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpTreatmentType;
        _tmpTreatmentType = _cursor.getInt(_cursorIndexOfTreatmentType);
        _result.setTreatmentType(_tmpTreatmentType);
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
  public final List<StatusHistory> getAllCompleted() {
    // Returns every row deleteCompleted would remove, newest start_date first, with no LIMIT.
    final String _sql = "SELECT * FROM status_history WHERE status = 2 AND end_date is not null ORDER BY start_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTreatmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "treatment_type");
      // Sized from the row count, so adding never grows the array; with no matches the loop never
      // runs and an empty list, not null, is returned.
      final List<StatusHistory> _result = new ArrayList<StatusHistory>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final StatusHistory _item;
        _item = new StatusHistory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpTreatmentType;
        _tmpTreatmentType = _cursor.getInt(_cursorIndexOfTreatmentType);
        _item.setTreatmentType(_tmpTreatmentType);
        // Each row gets its own new StatusHistory, so the list's entries share no state.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<StatusHistory> getHistories() {
    // Rows with status 4 or 2, newest start_date first; rows of any other status are left out. IN
    // sets no order of its own, so 4 and 2 rows are interleaved by start_date.
    final String _sql = "SELECT * FROM status_history WHERE status IN (4, 2) ORDER BY start_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTreatmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "treatment_type");
      // Capacity comes from getCount; for example, three matching rows give a list of three in
      // descending start_date order.
      final List<StatusHistory> _result = new ArrayList<StatusHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatusHistory _item;
        _item = new StatusHistory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpTreatmentType;
        _tmpTreatmentType = _cursor.getInt(_cursorIndexOfTreatmentType);
        _item.setTreatmentType(_tmpTreatmentType);
        _result.add(_item);
      }
      // The list and its objects are new on every call, so later changes to the table do not alter
      // them.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final StatusHistory findByDate(final String date) {
    // The same date is bound to both placeholders: a row matches when start_date <= date and
    // end_date >= date, compared as strings, so the row's range holds the date.
    final String _sql = "SELECT * FROM status_history WHERE status = 4 AND start_date <= ? AND end_date >= ? LIMIT 1";
    // Two placeholders, both bound below to the same date string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    _argIndex = 2;
    _statement.bindString(_argIndex, date);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTreatmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "treatment_type");
      final StatusHistory _result;
      // A row with a NULL start_date or end_date never matches, because a comparison with NULL is
      // not true. No ORDER BY comes before LIMIT 1, so when several status 4 rows cover the date,
      // SQLite decides which one is returned.
      if(_cursor.moveToFirst()) {
        _result = new StatusHistory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _result.setEndDate(_tmpEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpTreatmentType;
        _tmpTreatmentType = _cursor.getInt(_cursorIndexOfTreatmentType);
        _result.setTreatmentType(_tmpTreatmentType);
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
  public final void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Same order of acquire, transaction and release as deleteCompleted, but on the delete-all
    // statement.
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // Removes every row whatever its status; an already empty table is not an error.
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  @Override
  public final void insert(final StatusHistory statusHistory) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Under OR REPLACE, a row that clashes with an existing one on a unique key takes that row's
      // place. The new row's id is not returned, and the argument's id is left as it was.
      insertionAdapter.insert(statusHistory);
      db.setTransactionSuccessful();
    } finally {
      // If insert threw, setTransactionSuccessful never ran, so this rolls back and the table is
      // left as it was.
      db.endTransaction();
    }
  }

  @Override
  public final void insertAll(final StatusHistory[] statusHistories) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All elements are written within this one transaction, so a failure on any element rolls
      // back the ones already inserted. An empty array inserts nothing and still commits.
      insertionAdapter.insert(statusHistories);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public final void update(final StatusHistory statusHistory) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Matches by the object's id. If no row has that id, nothing changes and no error is raised,
      // unlike insert, which would add a row.
      updateAdapter.handle(statusHistory);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
  @Override
  public final void clearHistory() {
    db.assertNotSuspendingTransaction();
    // Same statement as deleteAll: both empty the whole table.
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  @Override
  public final StatusHistory getByKey(final String key) {
    final String _sql = "SELECT * FROM status_history WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. Because id = NULL is never true, that lookup finds nothing
    // and the method returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTreatmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "treatment_type");
      final StatusHistory _result;
      if(_cursor.moveToFirst()) {
        _result = new StatusHistory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _result.setEndDate(_tmpEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpTreatmentType;
        _tmpTreatmentType = _cursor.getInt(_cursorIndexOfTreatmentType);
        _result.setTreatmentType(_tmpTreatmentType);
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
  public final List<StatusHistory> getHistory() {
    // Every row of any status, newest start_date first; rows with a NULL start_date come last.
    final String _sql = "SELECT * FROM status_history ORDER BY start_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTreatmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "treatment_type");
      final List<StatusHistory> _result = new ArrayList<StatusHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatusHistory _item;
        _item = new StatusHistory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpTreatmentType;
        _tmpTreatmentType = _cursor.getInt(_cursorIndexOfTreatmentType);
        _item.setTreatmentType(_tmpTreatmentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final StatusHistory getFirst() {
    // Oldest row of any status by start_date. Ascending order puts a NULL start_date first, so
    // such a row is returned ahead of every dated row.
    final String _sql = "SELECT * FROM status_history ORDER BY start_date ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTreatmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "treatment_type");
      final StatusHistory _result;
      if(_cursor.moveToFirst()) {
        _result = new StatusHistory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _result.setEndDate(_tmpEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpTreatmentType;
        _tmpTreatmentType = _cursor.getInt(_cursorIndexOfTreatmentType);
        _result.setTreatmentType(_tmpTreatmentType);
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
  public final List<StatusHistory> getAll() {
    // Every row with no ORDER BY, so the order is whatever SQLite returns and can differ from
    // getHistory's order.
    final String _sql = "SELECT * FROM status_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Runs the pooled query on db and returns the cursor that this method must close in its
    // finally block.
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTreatmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "treatment_type");
      final List<StatusHistory> _result = new ArrayList<StatusHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatusHistory _item;
        _item = new StatusHistory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpTreatmentType;
        _tmpTreatmentType = _cursor.getInt(_cursorIndexOfTreatmentType);
        _item.setTreatmentType(_tmpTreatmentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
