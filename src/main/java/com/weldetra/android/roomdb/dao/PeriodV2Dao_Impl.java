/*
 * Stores one status per day in period_v2 through Room and reads days back as lists sorted by date.
 * Dates pass through SimpleDateConverter in both directions: to text when binding insert, update
 * and range parameters, and back to SimpleDate when query maps each row. Each write runs in a
 * transaction. saveAll and clearStatusInRange only wrap the superclass's logic in one, so all of
 * its writes commit together or none do. getAllOrdered, getAll and getInRange differ only in their
 * SQL and share query for cursor handling.
 */
package com.weldetra.android.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.GlowDataBase;
import com.weldetra.android.roomdb.SimpleDateConverter;
import com.weldetra.android.roomdb.entity.PeriodV2;
import com.weldetra.android.trion.data.SimpleDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the period_v2 table, one row per day keyed by its date text. The database is handed
 * to the superclass too, which takes its change log DAO from it.
 */
public final class PeriodV2Dao_Impl extends PeriodV2Dao {
  public final GlowDataBase __db;

  public final EntityInsertionAdapter<PeriodV2> __insertionAdapterOfPeriodV2;

  public final EntityDeletionOrUpdateAdapter<PeriodV2> __updateAdapterOfPeriodV2;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PeriodV2Dao_Impl(GlowDataBase __db) {
    super(__db);
    this.__db = __db;
    // With OR ABORT, a conflicting row makes the insert throw, and insert() then leaves its
    // transaction unmarked so that endTransaction rolls it back.
    this.__insertionAdapterOfPeriodV2 = new EntityInsertionAdapter<PeriodV2>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `period_v2` (`date`,`status`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodV2 value) {
        // A null date is bound as SQL NULL rather than failing here.
        final String _tmp = SimpleDateConverter.toDateString(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getStatus());
      }
    };
    this.__updateAdapterOfPeriodV2 = new EntityDeletionOrUpdateAdapter<PeriodV2>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `period_v2` SET `date` = ?,`status` = ? WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodV2 value) {
        final String _tmp = SimpleDateConverter.toDateString(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getStatus());
        // The WHERE date is bound from the same field, so an update never moves a row to another day.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from period_v2";
        return _query;
      }
    };
  }

  @Override
  public void insert(PeriodV2 p) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPeriodV2.insert(p);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(PeriodV2 period) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so a day with no stored row gives 0 and nothing
      // is inserted.
      _total += __updateAdapterOfPeriodV2.handle(period);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<PeriodV2> periods, boolean isMember) {
    // Unlike insert and update, no suspending-transaction check runs here; the wrap makes a
    // failure anywhere in the superclass's saveAll undo every row it wrote.
    __db.beginTransaction();
    try {
      super.saveAll(periods, isMember);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearStatusInRange(SimpleDate from, SimpleDate to) {
    // Wrapped the same way as saveAll, so the superclass's changes over the range commit as one.
    __db.beginTransaction();
    try {
      super.clearStatusInRange(from, to);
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
  public List<PeriodV2> getAllOrdered() {
    // ASC is SQLite's default order, so this query and getAll sort the same way.
    final String _sql = "select * from period_v2 order by date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return query(_statement);
  }

  @Override
  public List<PeriodV2> getAll() {
    final String _sql = "select * from period_v2 order by date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return query(_statement);
  }

  @Override
  public List<PeriodV2> getInRange(SimpleDate first, SimpleDate second) {
    // BETWEEN includes both ends, so first and second on the same day return that day's row.
    // Bounds given in reverse return nothing, and a null bound binds NULL, which matches no row.
    final String _sql = "select * from period_v2 where date between ? and ? order by date asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = SimpleDateConverter.toDateString(first);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = SimpleDateConverter.toDateString(second);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    return query(_statement);
  }

  /**
   * Runs a select over period_v2 and maps every row; the cursor and the query are freed in finally.
   */
  private List<PeriodV2> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // With false, Room returns the database cursor without copying it, so the cursor must stay
    // open until the loop ends, which the finally block ensures.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Capacity comes from the row count, and no rows yields an empty list.
      final List<PeriodV2> _result = new ArrayList<PeriodV2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PeriodV2 _item;
        _item = new PeriodV2();
        // A NULL date reaches fromString as null; status is read without a null check.
        final String _tmp = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
        _item.setDate(SimpleDateConverter.fromString(_tmp));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The query object goes back to Room's pool only after the cursor is closed, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
