/*
 * Maps the nutrition table to Nutrition objects and back through Room. Each read acquires a pooled
 * RoomSQLiteQuery, binds its argument and walks the cursor, copying columns into new objects. It
 * then closes the cursor and releases the query in a finally block. Writes go through an insertion
 * adapter, an update adapter or a shared DELETE statement, and each runs inside a transaction on
 * the one RoomDatabase passed to the constructor. Rows are found by their date text, which is
 * converted to SimpleDate only in getLatestDate and getDates. Two methods run the superclass's
 * logic inside one transaction so that its steps commit together.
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

import com.weldetra.android.connection.MfpExercise;
import com.weldetra.android.connection.MfpMeal;
import com.weldetra.android.roomdb.SimpleDateConverter;
import com.weldetra.android.roomdb.entity.Nutrition;
import com.weldetra.android.trion.data.SimpleDate;

import java.util.ArrayList;
import java.util.List;

public final class NutritionDao_Impl extends NutritionDao {
  /**
   * Database that every query and transaction below runs on; the adapters and the shared statement
   * are built against it in the constructor.
   */
  public final RoomDatabase __db;
  
  /**
   * Binds all eight columns of a Nutrition in table order; insert uses it.
   */
  public final EntityInsertionAdapter<Nutrition> __insertionAdapterOfNutrition;
  
  /**
   * Binds the eight columns and then the date again as the WHERE key; update uses it.
   */
  public final EntityDeletionOrUpdateAdapter<Nutrition> __updateAdapterOfNutrition;
  
  /**
   * One reusable compiled DELETE statement, used by deleteAll.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  public NutritionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNutrition = new EntityInsertionAdapter<Nutrition>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite drop a row that breaks a constraint, such as a duplicate unique
        // key, without raising an error, so a clashing insert leaves the stored row as it was.
        return "INSERT OR IGNORE INTO `nutrition` (`date`,`calories_int`,`calories_out`,`carbohydrates`,`fat`,`protein`,`completed`,`time_modified_sec`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Nutrition value) {
        // Parameter indices 1 to 8 must follow the column list order above; a null date is bound
        // as SQL NULL.
        if (value.date == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.date);
        }
        stmt.bindDouble(2, value.getCaloriesIn());
        stmt.bindDouble(3, value.getCaloriesOut());
        stmt.bindDouble(4, value.getCarbohydrates());
        stmt.bindDouble(5, value.getFat());
        stmt.bindDouble(6, value.getProtein());
        final int _tmp;
        // completed is stored as 1 or 0 and read back as true for any nonzero value.
        _tmp = value.isCompleted() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getTimeModifiedSec());
      }
    };
    this.__updateAdapterOfNutrition = new EntityDeletionOrUpdateAdapter<Nutrition>(__db) {
      @Override
      public String createQuery() {
        // The date is both written and matched in WHERE, so the row is found by its current date
        // and keeps it; if no row has that date nothing changes, and OR IGNORE drops an update
        // that would break a constraint.
        return "UPDATE OR IGNORE `nutrition` SET `date` = ?,`calories_int` = ?,`calories_out` = ?,`carbohydrates` = ?,`fat` = ?,`protein` = ?,`completed` = ?,`time_modified_sec` = ? WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Nutrition value) {
        if (value.date == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.date);
        }
        stmt.bindDouble(2, value.getCaloriesIn());
        stmt.bindDouble(3, value.getCaloriesOut());
        stmt.bindDouble(4, value.getCarbohydrates());
        stmt.bindDouble(5, value.getFat());
        stmt.bindDouble(6, value.getProtein());
        final int _tmp;
        _tmp = value.isCompleted() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getTimeModifiedSec());
        // Parameter 9 fills the WHERE clause; binding the same date as parameter 1 keeps the key
        // unchanged.
        if (value.date == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.date);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM nutrition";
        return _query;
      }
    };
  }

  @Override
  public long countByDate(String date) {
    final String _sql = "SELECT COUNT(*) FROM nutrition WHERE date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    // Room's check that this blocking call is not made from inside a suspending transaction; most
    // reads and writes below begin with the same check.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      if (_cursor.moveToFirst()) {
        final long _result = _cursor.getLong(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      // Closing the cursor and releasing the pooled query in finally happens even if reading
      // throws; the query must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SimpleDate getLatestDate() {
    // Every stored day counts, and max compares date as text, so the latest date is correct only
    // if dates are stored in a sortable text form.
    final String _sql = "select max(date) from nutrition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      if (_cursor.moveToFirst()) {
        final String _result;
        // An empty table gives one row whose max is null, which is returned as null.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
        // Only a non-null string is handed to SimpleDateConverter.fromString; a null max passes
        // through as null without a conversion.
        final SimpleDate _simpleResult = _result == null ? null : SimpleDateConverter.fromString(_result);
        return _simpleResult;
      } else {
        // max always yields one row, so this branch only guards an empty cursor.
        return null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Nutrition getByDate(String date) {
    final String _sql = "SELECT * FROM nutrition WHERE date = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are looked up by name once before any row is read, so the order of SELECT *
      // columns does not matter; a missing column throws.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCaloriesIn = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_int");
      final int _cursorIndexOfCaloriesOut = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_out");
      final int _cursorIndexOfCarbohydrates = CursorUtil.getColumnIndexOrThrow(_cursor, "carbohydrates");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTimeModifiedSec = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified_sec");
      final Nutrition _result;
      if (_cursor.moveToFirst()) {
        _result = new Nutrition();
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.date = null;
        } else {
          _result.date = _cursor.getString(_cursorIndexOfDate);
        }
        // The numbers are bound as doubles on write but read here with getFloat, so they come back
        // with float precision.
        _result.setCaloriesIn(_cursor.getFloat(_cursorIndexOfCaloriesIn));
        _result.setCaloriesOut(_cursor.getFloat(_cursorIndexOfCaloriesOut));
        _result.setCarbohydrates(_cursor.getFloat(_cursorIndexOfCarbohydrates));
        _result.setFat(_cursor.getFloat(_cursorIndexOfFat));
        _result.setProtein(_cursor.getFloat(_cursorIndexOfProtein));
        final boolean _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
        _result.setCompleted(_tmpCompleted);
        _result.setTimeModifiedSec(_cursor.getLong(_cursorIndexOfTimeModifiedSec));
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
  public List<SimpleDate> getDates(String date) {
    final String _sql = "SELECT date FROM nutrition WHERE completed <> 0 OR date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // getCount presizes the list, and moveToNext from the starting position visits each row
      // once.
      final List<SimpleDate> _result = new ArrayList<SimpleDate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimpleDate _item;
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        // Every row's string, null included, is passed to SimpleDateConverter.fromString.
        _item = SimpleDateConverter.fromString(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Nutrition> getAllByDate(String date) {
    final String _sql = "SELECT * FROM nutrition WHERE date >= ? ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCaloriesIn = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_int");
      final int _cursorIndexOfCaloriesOut = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_out");
      final int _cursorIndexOfCarbohydrates = CursorUtil.getColumnIndexOrThrow(_cursor, "carbohydrates");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTimeModifiedSec = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified_sec");
      final List<Nutrition> _result = new ArrayList<Nutrition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Nutrition _item;
        _item = new Nutrition();
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setCaloriesIn(_cursor.getFloat(_cursorIndexOfCaloriesIn));
        _item.setCaloriesOut(_cursor.getFloat(_cursorIndexOfCaloriesOut));
        _item.setCarbohydrates(_cursor.getFloat(_cursorIndexOfCarbohydrates));
        _item.setFat(_cursor.getFloat(_cursorIndexOfFat));
        _item.setProtein(_cursor.getFloat(_cursorIndexOfProtein));
        final boolean _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
        _item.setCompleted(_tmpCompleted);
        _item.setTimeModifiedSec(_cursor.getLong(_cursorIndexOfTimeModifiedSec));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(Nutrition nutrition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNutrition.insert(nutrition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back for reuse even when the delete fails.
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
  public void saveDailySummary(SimpleDate date, MfpMeal meal, MfpExercise exercise) {
    __db.beginTransaction();
    try {
      super.saveDailySummary(date, meal, exercise);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCaloriesOut(String date, float caloriesOut) {
    __db.beginTransaction();
    try {
      super.updateCaloriesOut(date, caloriesOut);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Nutrition nutriton) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNutrition.handle(nutriton);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
