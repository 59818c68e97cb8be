/*
 * Reads InsightGlowData rows from a Room database. Each method runs one SELECT with positional
 * arguments and turns every returned row into a new InsightGlowData object. All five queries
 * follow the same steps: acquire a pooled RoomSQLiteQuery sized to the placeholder count, bind the
 * arguments in placeholder order, run the query through DBUtil, and look up the ten column indexes
 * once. Each row is then copied field by field with SQL NULL kept as Java null, and a finally
 * block closes the cursor and releases the statement. The methods differ only in their WHERE
 * clauses, and every clause requires the given age to lie between age_min and age_max inclusive.
 */
package com.weldetra.android.roomdb.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.weldetra.android.roomdb.entity.InsightGlowData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides the database handle, so each method call builds, runs and releases its
 * own query and nothing carries over between calls.
 */
public final class InsightGlowDataDao_Impl extends InsightGlowDataDao {
  /**
   * The database that every query runs against; it is set once in the constructor.
   */
  public final RoomDatabase __db;

  public InsightGlowDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns the rows whose data_point, cycle_buddies and purpose equal the arguments exactly and
   * whose age range contains age. A null string argument is bound as SQL NULL, and `column = NULL`
   * is never true in SQL, so such a call returns an empty list rather than the rows that have NULL
   * in that column. Example: age 30 matches a row with age_min 25 and age_max 34, but not a row
   * with age_min 35.
   */
  @Override
  public List<InsightGlowData> queryByKey(String dataPoint, String cycleBuddies, int age,
      String purpose) {
    // There are five placeholders, and age takes two of them because it is compared with both ends
    // of the stored range, so both ends are inclusive. A row with NULL in age_min or age_max never
    // matches, because a comparison with NULL is never true.
    final String _sql = "SELECT * FROM InsightGlowData WHERE data_point = ? AND cycle_buddies = ? AND age_min <= ? AND age_max >= ? AND purpose = ?";
    // The second argument must equal the number of `?` in the SQL. The pooled query object goes
    // back to Room's shared pool through release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null is bound explicitly as SQL NULL rather than passed to bindString, and the method
    // comment above describes how that affects matching.
    if (dataPoint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataPoint);
    }
    _argIndex = 2;
    if (cycleBuddies == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cycleBuddies);
    }
    // Positions 3 and 4 receive the same value: the first is checked against age_min and the
    // second against age_max.
    _argIndex = 3;
    _statement.bindLong(_argIndex, age);
    _argIndex = 4;
    _statement.bindLong(_argIndex, age);
    _argIndex = 5;
    if (purpose == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purpose);
    }
    // Room makes this check before a blocking query runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    // The cursor returned here has to be closed, and the finally block below does that even if
    // mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each column index is looked up by name once, so the row loop reads by position.
      // getColumnIndexOrThrow fails before any row is read if a column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDataPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "data_point");
      final int _cursorIndexOfDataValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_value");
      final int _cursorIndexOfCd = CursorUtil.getColumnIndexOrThrow(_cursor, "cd");
      final int _cursorIndexOfCycleBuddies = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_buddies");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfAgeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "age_min");
      final int _cursorIndexOfAgeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "age_max");
      final int _cursorIndexOfCycleStage = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_stage");
      final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
      // The capacity is set to the row count so the list does not grow during the loop. No
      // matching rows gives an empty list, never null.
      final List<InsightGlowData> _result = new ArrayList<InsightGlowData>(_cursor.getCount());
      // Each row becomes a fresh object, added in the order the cursor returns rows. The SQL has
      // no ORDER BY, so that order is left to SQLite.
      while (_cursor.moveToNext()) {
        final InsightGlowData _item;
        _item = new InsightGlowData();
        final Integer _tmpId;
        // isNull is checked before getInt so that a NULL id stays null instead of being read as a
        // number. The same check is repeated for every column below.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDataPoint;
        if (_cursor.isNull(_cursorIndexOfDataPoint)) {
          _tmpDataPoint = null;
        } else {
          _tmpDataPoint = _cursor.getString(_cursorIndexOfDataPoint);
        }
        _item.setDataPoint(_tmpDataPoint);
        final String _tmpDataValue;
        if (_cursor.isNull(_cursorIndexOfDataValue)) {
          _tmpDataValue = null;
        } else {
          _tmpDataValue = _cursor.getString(_cursorIndexOfDataValue);
        }
        _item.setDataValue(_tmpDataValue);
        // cd, month, age_min and age_max are boxed Integers, so a NULL in any of them reaches the
        // entity as null.
        final Integer _tmpCd;
        if (_cursor.isNull(_cursorIndexOfCd)) {
          _tmpCd = null;
        } else {
          _tmpCd = _cursor.getInt(_cursorIndexOfCd);
        }
        _item.setCd(_tmpCd);
        final String _tmpCycleBuddies;
        if (_cursor.isNull(_cursorIndexOfCycleBuddies)) {
          _tmpCycleBuddies = null;
        } else {
          _tmpCycleBuddies = _cursor.getString(_cursorIndexOfCycleBuddies);
        }
        _item.setCycleBuddies(_tmpCycleBuddies);
        final Integer _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        }
        _item.setMonth(_tmpMonth);
        final Integer _tmpAgeMin;
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _tmpAgeMin = null;
        } else {
          _tmpAgeMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        _item.setAgeMin(_tmpAgeMin);
        final Integer _tmpAgeMax;
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _tmpAgeMax = null;
        } else {
          _tmpAgeMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        _item.setAgeMax(_tmpAgeMax);
        final String _tmpCycleStage;
        if (_cursor.isNull(_cursorIndexOfCycleStage)) {
          _tmpCycleStage = null;
        } else {
          _tmpCycleStage = _cursor.getString(_cursorIndexOfCycleStage);
        }
        _item.setCycleStage(_tmpCycleStage);
        final String _tmpPurpose;
        if (_cursor.isNull(_cursorIndexOfPurpose)) {
          _tmpPurpose = null;
        } else {
          _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
        }
        _item.setPurpose(_tmpPurpose);
        _result.add(_item);
      }
      // The returned list holds every matching row, because the query has no LIMIT.
      return _result;
    } finally {
      // This cleanup runs on both the normal path and the exception path. The cursor is closed
      // first, then the query object is handed back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as queryByKey, with one more equality filter on cd. For a row to match, its cd must
   * equal the argument exactly.
   */
  @Override
  public List<InsightGlowData> queryByCycleDay(String dataPoint, int cd, String cycleBuddies,
      int age, String purpose) {
    // The six placeholders are, in order, data_point, cd, cycle_buddies, age, age and purpose, and
    // the bind calls below must follow that order.
    final String _sql = "SELECT * FROM InsightGlowData WHERE data_point = ? AND cd = ? AND cycle_buddies = ? AND age_min <= ? AND age_max >= ? AND purpose = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (dataPoint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataPoint);
    }
    _argIndex = 2;
    // cd is a primitive int, so this position is always bound as a number and can never hold NULL.
    _statement.bindLong(_argIndex, cd);
    _argIndex = 3;
    if (cycleBuddies == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cycleBuddies);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, age);
    _argIndex = 5;
    _statement.bindLong(_argIndex, age);
    _argIndex = 6;
    // As in queryByKey, a null purpose binds NULL, which no row can equal, so the result is empty.
    if (purpose == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purpose);
    }
    __db.assertNotSuspendingTransaction();
    // Execution, column lookup and cleanup are the same as in queryByKey, and only the binding
    // above differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDataPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "data_point");
      final int _cursorIndexOfDataValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_value");
      final int _cursorIndexOfCd = CursorUtil.getColumnIndexOrThrow(_cursor, "cd");
      final int _cursorIndexOfCycleBuddies = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_buddies");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfAgeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "age_min");
      final int _cursorIndexOfAgeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "age_max");
      final int _cursorIndexOfCycleStage = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_stage");
      final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
      // The row mapping is identical in all five methods, so a column added to InsightGlowData has
      // to be mapped in each copy.
      final List<InsightGlowData> _result = new ArrayList<InsightGlowData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InsightGlowData _item;
        _item = new InsightGlowData();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDataPoint;
        if (_cursor.isNull(_cursorIndexOfDataPoint)) {
          _tmpDataPoint = null;
        } else {
          _tmpDataPoint = _cursor.getString(_cursorIndexOfDataPoint);
        }
        _item.setDataPoint(_tmpDataPoint);
        final String _tmpDataValue;
        if (_cursor.isNull(_cursorIndexOfDataValue)) {
          _tmpDataValue = null;
        } else {
          _tmpDataValue = _cursor.getString(_cursorIndexOfDataValue);
        }
        _item.setDataValue(_tmpDataValue);
        final Integer _tmpCd;
        if (_cursor.isNull(_cursorIndexOfCd)) {
          _tmpCd = null;
        } else {
          _tmpCd = _cursor.getInt(_cursorIndexOfCd);
        }
        _item.setCd(_tmpCd);
        final String _tmpCycleBuddies;
        if (_cursor.isNull(_cursorIndexOfCycleBuddies)) {
          _tmpCycleBuddies = null;
        } else {
          _tmpCycleBuddies = _cursor.getString(_cursorIndexOfCycleBuddies);
        }
        _item.setCycleBuddies(_tmpCycleBuddies);
        final Integer _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        }
        _item.setMonth(_tmpMonth);
        final Integer _tmpAgeMin;
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _tmpAgeMin = null;
        } else {
          _tmpAgeMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        _item.setAgeMin(_tmpAgeMin);
        final Integer _tmpAgeMax;
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _tmpAgeMax = null;
        } else {
          _tmpAgeMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        _item.setAgeMax(_tmpAgeMax);
        final String _tmpCycleStage;
        if (_cursor.isNull(_cursorIndexOfCycleStage)) {
          _tmpCycleStage = null;
        } else {
          _tmpCycleStage = _cursor.getString(_cursorIndexOfCycleStage);
        }
        _item.setCycleStage(_tmpCycleStage);
        final String _tmpPurpose;
        if (_cursor.isNull(_cursorIndexOfPurpose)) {
          _tmpPurpose = null;
        } else {
          _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
        }
        _item.setPurpose(_tmpPurpose);
        _result.add(_item);
      }
      // For example, dataPoint "x" with cd 5 returns only rows whose cd column is 5; rows with
      // NULL cd never match.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose data_point is the fixed value "stress", for cycle day cd, with matching
   * cycle_buddies and purpose and an age range that contains age. There is no data point
   * parameter, and a null cycleBuddies or purpose yields an empty list.
   */
  @Override
  public List<InsightGlowData> queryStressData(int cd, String cycleBuddies, int age,
      String purpose) {
    final String _sql = "SELECT * FROM InsightGlowData WHERE data_point = ? AND cd = ? AND cycle_buddies = ? AND age_min <= ? AND age_max >= ? AND purpose = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // The literal fills position 1, so the remaining positions are the same as in queryByCycleDay.
    _statement.bindString(_argIndex, "stress");
    _argIndex = 2;
    // cd is bound as a number at position 2, as in queryByCycleDay.
    _statement.bindLong(_argIndex, cd);
    _argIndex = 3;
    if (cycleBuddies == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cycleBuddies);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, age);
    _argIndex = 5;
    // Positions 4 and 5 carry the same age for the inclusive age_min and age_max bounds.
    _statement.bindLong(_argIndex, age);
    _argIndex = 6;
    if (purpose == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purpose);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDataPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "data_point");
      final int _cursorIndexOfDataValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_value");
      final int _cursorIndexOfCd = CursorUtil.getColumnIndexOrThrow(_cursor, "cd");
      final int _cursorIndexOfCycleBuddies = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_buddies");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfAgeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "age_min");
      final int _cursorIndexOfAgeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "age_max");
      final int _cursorIndexOfCycleStage = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_stage");
      final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
      // The mapping matches queryByKey, so each returned item still has its data point read from
      // the row, which is "stress" for every match.
      final List<InsightGlowData> _result = new ArrayList<InsightGlowData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InsightGlowData _item;
        _item = new InsightGlowData();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDataPoint;
        if (_cursor.isNull(_cursorIndexOfDataPoint)) {
          _tmpDataPoint = null;
        } else {
          _tmpDataPoint = _cursor.getString(_cursorIndexOfDataPoint);
        }
        _item.setDataPoint(_tmpDataPoint);
        final String _tmpDataValue;
        if (_cursor.isNull(_cursorIndexOfDataValue)) {
          _tmpDataValue = null;
        } else {
          _tmpDataValue = _cursor.getString(_cursorIndexOfDataValue);
        }
        _item.setDataValue(_tmpDataValue);
        final Integer _tmpCd;
        if (_cursor.isNull(_cursorIndexOfCd)) {
          _tmpCd = null;
        } else {
          _tmpCd = _cursor.getInt(_cursorIndexOfCd);
        }
        _item.setCd(_tmpCd);
        final String _tmpCycleBuddies;
        if (_cursor.isNull(_cursorIndexOfCycleBuddies)) {
          _tmpCycleBuddies = null;
        } else {
          _tmpCycleBuddies = _cursor.getString(_cursorIndexOfCycleBuddies);
        }
        _item.setCycleBuddies(_tmpCycleBuddies);
        final Integer _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        }
        _item.setMonth(_tmpMonth);
        final Integer _tmpAgeMin;
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _tmpAgeMin = null;
        } else {
          _tmpAgeMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        _item.setAgeMin(_tmpAgeMin);
        final Integer _tmpAgeMax;
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _tmpAgeMax = null;
        } else {
          _tmpAgeMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        _item.setAgeMax(_tmpAgeMax);
        final String _tmpCycleStage;
        if (_cursor.isNull(_cursorIndexOfCycleStage)) {
          _tmpCycleStage = null;
        } else {
          _tmpCycleStage = _cursor.getString(_cursorIndexOfCycleStage);
        }
        _item.setCycleStage(_tmpCycleStage);
        final String _tmpPurpose;
        if (_cursor.isNull(_cursorIndexOfPurpose)) {
          _tmpPurpose = null;
        } else {
          _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
        }
        _item.setPurpose(_tmpPurpose);
        _result.add(_item);
      }
      // An empty list means no row for "stress" matched this cd, buddies, age and purpose
      // combination.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like queryByKey but without the purpose filter. Rows are returned whatever their purpose
   * value is, including NULL.
   */
  @Override
  public List<InsightGlowData> queryByNameAndTag(String dataPoint, String cycleBuddies, int age) {
    // There are four placeholders. With the purpose condition gone, rows whose purpose is NULL can
    // be returned, which queryByKey can never do.
    final String _sql = "SELECT * FROM InsightGlowData WHERE data_point = ? AND cycle_buddies = ? AND age_min <= ? AND age_max >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // dataPoint is bound with bindString and has no null branch, unlike cycleBuddies, so a
    // non-null value is expected here.
    _statement.bindString(_argIndex, dataPoint);
    _argIndex = 2;
    // A null cycleBuddies still binds NULL, which matches no row.
    if (cycleBuddies == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cycleBuddies);
    }
    _argIndex = 3;
    // The same value is used for both range bounds, e.g. age 18 matches age_min 18 and age_max 24.
    _statement.bindLong(_argIndex, age);
    _argIndex = 4;
    _statement.bindLong(_argIndex, age);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDataPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "data_point");
      final int _cursorIndexOfDataValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_value");
      final int _cursorIndexOfCd = CursorUtil.getColumnIndexOrThrow(_cursor, "cd");
      final int _cursorIndexOfCycleBuddies = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_buddies");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfAgeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "age_min");
      final int _cursorIndexOfAgeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "age_max");
      final int _cursorIndexOfCycleStage = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_stage");
      final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
      // The column indexes and the row mapping are the same as in the other queries, including the
      // purpose column, which is copied even though it is not filtered.
      final List<InsightGlowData> _result = new ArrayList<InsightGlowData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InsightGlowData _item;
        _item = new InsightGlowData();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDataPoint;
        if (_cursor.isNull(_cursorIndexOfDataPoint)) {
          _tmpDataPoint = null;
        } else {
          _tmpDataPoint = _cursor.getString(_cursorIndexOfDataPoint);
        }
        _item.setDataPoint(_tmpDataPoint);
        final String _tmpDataValue;
        if (_cursor.isNull(_cursorIndexOfDataValue)) {
          _tmpDataValue = null;
        } else {
          _tmpDataValue = _cursor.getString(_cursorIndexOfDataValue);
        }
        _item.setDataValue(_tmpDataValue);
        final Integer _tmpCd;
        if (_cursor.isNull(_cursorIndexOfCd)) {
          _tmpCd = null;
        } else {
          _tmpCd = _cursor.getInt(_cursorIndexOfCd);
        }
        _item.setCd(_tmpCd);
        final String _tmpCycleBuddies;
        if (_cursor.isNull(_cursorIndexOfCycleBuddies)) {
          _tmpCycleBuddies = null;
        } else {
          _tmpCycleBuddies = _cursor.getString(_cursorIndexOfCycleBuddies);
        }
        _item.setCycleBuddies(_tmpCycleBuddies);
        final Integer _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        }
        _item.setMonth(_tmpMonth);
        final Integer _tmpAgeMin;
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _tmpAgeMin = null;
        } else {
          _tmpAgeMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        _item.setAgeMin(_tmpAgeMin);
        final Integer _tmpAgeMax;
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _tmpAgeMax = null;
        } else {
          _tmpAgeMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        _item.setAgeMax(_tmpAgeMax);
        final String _tmpCycleStage;
        if (_cursor.isNull(_cursorIndexOfCycleStage)) {
          _tmpCycleStage = null;
        } else {
          _tmpCycleStage = _cursor.getString(_cursorIndexOfCycleStage);
        }
        _item.setCycleStage(_tmpCycleStage);
        final String _tmpPurpose;
        if (_cursor.isNull(_cursorIndexOfPurpose)) {
          _tmpPurpose = null;
        } else {
          _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
        }
        _item.setPurpose(_tmpPurpose);
        _result.add(_item);
      }
      // The result can mix rows with different purpose values for the same data point.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows for data point 'average_logged_sex_days' in the given month whose age range
   * contains age and whose purpose equals the argument. Neither cycle_buddies nor cd is filtered.
   */
  @Override
  public List<InsightGlowData> queryByMonth(int month, int age, String purpose) {
    // data_point is written as a literal in the SQL text instead of being bound, so four
    // placeholders remain: month, age, age and purpose.
    final String _sql = "SELECT * FROM InsightGlowData WHERE data_point = 'average_logged_sex_days' AND month = ? AND age_min <= ? AND age_max >= ? AND purpose = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // month must match exactly. For example, month 3 returns only rows whose month column is 3,
    // and rows with NULL month never match.
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    _statement.bindLong(_argIndex, age);
    _argIndex = 3;
    _statement.bindLong(_argIndex, age);
    _argIndex = 4;
    // A null purpose binds NULL, so the query returns an empty list.
    if (purpose == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purpose);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDataPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "data_point");
      final int _cursorIndexOfDataValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_value");
      final int _cursorIndexOfCd = CursorUtil.getColumnIndexOrThrow(_cursor, "cd");
      final int _cursorIndexOfCycleBuddies = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_buddies");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfAgeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "age_min");
      final int _cursorIndexOfAgeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "age_max");
      final int _cursorIndexOfCycleStage = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_stage");
      final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
      // The mapping is the same as in queryByKey, so fields this query does not filter on, such as
      // cd and cycle_buddies, are still filled from each row.
      final List<InsightGlowData> _result = new ArrayList<InsightGlowData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InsightGlowData _item;
        _item = new InsightGlowData();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDataPoint;
        if (_cursor.isNull(_cursorIndexOfDataPoint)) {
          _tmpDataPoint = null;
        } else {
          _tmpDataPoint = _cursor.getString(_cursorIndexOfDataPoint);
        }
        _item.setDataPoint(_tmpDataPoint);
        final String _tmpDataValue;
        if (_cursor.isNull(_cursorIndexOfDataValue)) {
          _tmpDataValue = null;
        } else {
          _tmpDataValue = _cursor.getString(_cursorIndexOfDataValue);
        }
        _item.setDataValue(_tmpDataValue);
        final Integer _tmpCd;
        if (_cursor.isNull(_cursorIndexOfCd)) {
          _tmpCd = null;
        } else {
          _tmpCd = _cursor.getInt(_cursorIndexOfCd);
        }
        _item.setCd(_tmpCd);
        final String _tmpCycleBuddies;
        if (_cursor.isNull(_cursorIndexOfCycleBuddies)) {
          _tmpCycleBuddies = null;
        } else {
          _tmpCycleBuddies = _cursor.getString(_cursorIndexOfCycleBuddies);
        }
        _item.setCycleBuddies(_tmpCycleBuddies);
        final Integer _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        }
        _item.setMonth(_tmpMonth);
        final Integer _tmpAgeMin;
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _tmpAgeMin = null;
        } else {
          _tmpAgeMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        _item.setAgeMin(_tmpAgeMin);
        final Integer _tmpAgeMax;
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _tmpAgeMax = null;
        } else {
          _tmpAgeMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        _item.setAgeMax(_tmpAgeMax);
        final String _tmpCycleStage;
        if (_cursor.isNull(_cursorIndexOfCycleStage)) {
          _tmpCycleStage = null;
        } else {
          _tmpCycleStage = _cursor.getString(_cursorIndexOfCycleStage);
        }
        _item.setCycleStage(_tmpCycleStage);
        final String _tmpPurpose;
        if (_cursor.isNull(_cursorIndexOfPurpose)) {
          _tmpPurpose = null;
        } else {
          _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
        }
        _item.setPurpose(_tmpPurpose);
        _result.add(_item);
      }
      // The result holds rows of that single data point only.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
