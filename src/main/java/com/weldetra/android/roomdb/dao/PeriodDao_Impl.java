/*
 * Reads and clears the period table through Room. deleteAll runs one reusable compiled DELETE
 * inside a transaction. getAll runs a fresh select, looks up each column's index once and copies
 * every row into a new Period, so nothing is cached between calls. Both methods block the calling
 * thread, and Room's guard rejects them when they are called from inside a suspending transaction.
 */
package com.weldetra.android.roomdb.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.Period;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the period table: reads every row and clears the table.
 */
public final class PeriodDao_Impl extends PeriodDao {
  public final RoomDatabase __db;

  /**
   * Compiled on first acquire and handed out again afterwards; each acquire must be matched by a
   * release, which deleteAll does in its finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PeriodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from period";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction rolls
    // the delete back; the statement is released either way.
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Period> getAll() {
    final String _sql = "select * from period";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved once before the loop, and a missing column throws at once instead of
      // producing partly filled rows.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPb = CursorUtil.getColumnIndexOrThrow(_cursor, "pb");
      final int _cursorIndexOfPe = CursorUtil.getColumnIndexOrThrow(_cursor, "pe");
      final int _cursorIndexOfPbPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "pb_prediction");
      final int _cursorIndexOfPePrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "pe_prediction");
      final int _cursorIndexOfOvPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "ov_prediction");
      final int _cursorIndexOfFbPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_prediction");
      final int _cursorIndexOfSrcPrediction = CursorUtil.getColumnIndexOrThrow(_cursor, "src_prediction");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      // Sized from the row count, so an empty table returns an empty list, never null.
      final List<Period> _result = new ArrayList<Period>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Period _item;
        _item = new Period();
        // type is read without a null check, unlike every other column here.
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setPb(_cursor.isNull(_cursorIndexOfPb) ? null : _cursor.getString(_cursorIndexOfPb));
        _item.setPe(_cursor.isNull(_cursorIndexOfPe) ? null : _cursor.getString(_cursorIndexOfPe));
        _item.setPbPrediction(_cursor.isNull(_cursorIndexOfPbPrediction) ? null : _cursor.getString(_cursorIndexOfPbPrediction));
        _item.setPePrediction(_cursor.isNull(_cursorIndexOfPePrediction) ? null : _cursor.getString(_cursorIndexOfPePrediction));
        _item.setOvPrediction(_cursor.isNull(_cursorIndexOfOvPrediction) ? null : _cursor.getString(_cursorIndexOfOvPrediction));
        _item.setFbPrediction(_cursor.isNull(_cursorIndexOfFbPrediction) ? null : _cursor.getString(_cursorIndexOfFbPrediction));
        // Boxed so that a NULL column stays null rather than turning into 0; for example, a row
        // with no src_prediction yields null.
        final Integer _tmpSrcPrediction;
        if (_cursor.isNull(_cursorIndexOfSrcPrediction)) {
          _tmpSrcPrediction = null;
        } else {
          _tmpSrcPrediction = _cursor.getInt(_cursorIndexOfSrcPrediction);
        }
        _item.setSrcPrediction(_tmpSrcPrediction);
        final Integer _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
