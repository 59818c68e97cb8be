/*
 * Maps reminder_v27 rows to and from ReminderV27 objects and runs the table's insert, update,
 * delete and query SQL on one RoomDatabase. Writes are compiled once as shared statements in the
 * constructor, and each call borrows one, binds its arguments, runs it inside a transaction on
 * __db and hands it back. Reads borrow a pooled RoomSQLiteQuery, open a cursor, look up every
 * column index once, and then copy each row field by field into a new ReminderV27. save and
 * saveAll wrap the base class logic in transactions, and saveAll's per-item calls nest inside its
 * own outer transaction.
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

import com.weldetra.android.roomdb.entity.ReminderV27;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete data-access object for the reminder_v27 table. The class is final, and every overriding
 * method is final, so callers get exactly this SQL and binding order; any change to the table's
 * columns must be mirrored in the insert adapter, the update statement and all four row readers.
 */
public final class ReminderV27Dao_Impl extends ReminderV27Dao {
  /**
   * Database handle shared by every statement and query below; all transactions in this class are
   * begun and ended on it.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT statement and its column binding for one ReminderV27; used only by insert.
   */
  public final EntityInsertionAdapter<ReminderV27> __insertionAdapterOfReminderV27;

  /**
   * Each SharedSQLiteStatement field keeps one compiled statement for reuse across calls; acquire
   * hands out that statement, and release must return it after each use.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  /**
   * Compiled UPDATE keyed by uuid; its 22 placeholders are filled by update in the order they
   * appear in the SQL text.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdate;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the adapter and all five shared statements up front, but only their SQL text is
   * supplied here, so no statement touches the database until a method first acquires it.
   */
  public ReminderV27Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's bind method must fill placeholders in the same order as the column list in
    // createQuery, one index per column, 23 in all.
    this.__insertionAdapterOfReminderV27 = new EntityInsertionAdapter<ReminderV27>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that breaks a uniqueness or other constraint is skipped with no
        // exception, so insert returns normally even when nothing was written.
        return "INSERT OR IGNORE INTO `reminder_v27` (`id`,`uuid`,`type`,`title`,`note`,`flags`,`is_hide`,`modifiable`,`repeat`,`frequency`,`mother_on`,`father_on`,`med_per_take`,`med_per_take_unit`,`time_modified`,`time_removed`,`start_date0`,`start_date1`,`start_date2`,`start_date3`,`start_date4`,`start_date5`,`start_date6`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReminderV27 value) {
        // Nullable wrapper fields go through an explicit null check because bindLong and
        // bindString take primitives or non-null values; a null id, for example, is bound as SQL
        // NULL so SQLite picks a rowid when id is an INTEGER PRIMARY KEY column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          // The Integer type is unboxed and widened to long here; a type of 3 is bound as 3L.
          stmt.bindLong(3, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getNote() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNote());
        }
        if (value.getFlags() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFlags());
        }
        if (value.getHide() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getHide());
        }
        // modifiable, repeat and frequency come from primitive getters, so they are bound directly
        // with no null branch and can never be written as NULL by this adapter.
        stmt.bindLong(8, value.getModifiable());
        stmt.bindLong(9, value.getRepeat());
        stmt.bindLong(10, value.getFrequency());
        if (value.getMotherOn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMotherOn());
        }
        if (value.getFatherOn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFatherOn());
        }
        if (value.getMedPerTake() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMedPerTake());
        }
        if (value.getMedPerTakeUnit() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMedPerTakeUnit());
        }
        // time_modified and time_removed are likewise primitive and always bound as numbers;
        // getByType later relies on time_removed being 0 for rows it returns.
        stmt.bindLong(15, value.getTimeModified());
        stmt.bindLong(16, value.getTimeRemoved());
        // The alarm0 to alarm6 values are stored in the start_date0 to start_date6 columns,
        // placeholders 17 to 23, so the getter names and column names differ by design of this
        // mapping.
        if (value.getAlarm0() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAlarm0());
        }
        if (value.getAlarm1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAlarm1());
        }
        if (value.getAlarm2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAlarm2());
        }
        if (value.getAlarm3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAlarm3());
        }
        if (value.getAlarm4() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAlarm4());
        }
        if (value.getAlarm5() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAlarm5());
        }
        if (value.getAlarm6() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAlarm6());
        }
      }
    };
    // One placeholder for the type value; deleteByType binds it as a long.
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reminder_v27 WHERE type = ?";
        return _query;
      }
    };
    // Removes at most the row whose id matches; with no match nothing changes and no error is
    // raised.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reminder_v27 WHERE id = ?";
        return _query;
      }
    };
    // In SQL, uuid = NULL is never true, so binding NULL here deletes no rows.
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reminder_v27 WHERE uuid = ?";
        return _query;
      }
    };
    // UPDATE OR IGNORE skips a row whose new values would break a constraint instead of failing
    // the call; the returned change count then excludes it.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order differs from the insert column list: start_date0 to start_date6 come
        // before repeat, and med_per_take_unit comes before med_per_take, with uuid last in the
        // WHERE clause.
        final String _query = "UPDATE OR IGNORE reminder_v27 SET type = ?, title = ?, note = ?, flags = ?, is_hide = ?, modifiable = ?, start_date0 = ?, start_date1 = ?, start_date2 = ?, start_date3 = ?, start_date4 = ?, start_date5 = ?, start_date6 = ?, repeat = ?, frequency = ?, mother_on = ?, father_on = ?, med_per_take_unit = ?, med_per_take = ?, time_modified = ?, time_removed = ? WHERE uuid = ?";
        return _query;
      }
    };
    // Has no placeholders, so deleteAll acquires and runs it without binding anything.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reminder_v27";
        return _query;
      }
    };
  }

  /**
   * Delegates binding and execution to the insertion adapter, adding the transaction around it.
   */
  @Override
  public final void insert(final ReminderV27 reminder) {
    // Room throws here if the calling thread is inside a suspending, coroutine-based transaction,
    // where this blocking call must not run.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the single insert atomic, and it joins any transaction the caller
    // already has open on this database.
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() comes only after the insert returns. If the insert throws, it
      // is skipped, and endTransaction() still runs in the finally block.
      __insertionAdapterOfReminderV27.insert(reminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose type equals the argument; the number of deleted rows is not returned.
   */
  @Override
  public final void deleteByType(final int type) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and handed back through release() in the
    // finally block. It must be handed back even when execution throws, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    // The int is widened to long for binding; the statement has a single placeholder, so index 1
    // is the only one used.
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected-row count, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release() runs after endTransaction(), so the statement is returned only once the
      // surrounding step has finished.
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  /**
   * Same acquire, bind, execute, release sequence as deleteByType, keyed on the long id.
   */
  @Override
  public final void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Same sequence, keyed on the uuid string.
   */
  @Override
  public final void deleteByUuid(final String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
    int _argIndex = 1;
    // A null uuid is bound as SQL NULL rather than passed to bindString, so the call runs but,
    // since uuid = NULL never matches, removes nothing.
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUuid.release(_stmt);
    }
  }

  /**
   * Clears the whole table in one statement inside a transaction; other tables are untouched.
   */
  @Override
  public final void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No bind step follows because the DELETE has no placeholders.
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

  /**
   * Overwrites 21 columns of the row with the given uuid and returns how many rows changed, for
   * example 1 when the uuid exists and 0 when it does not or when uuid is null.
   */
  @Override
  public final int update(final String uuid, final Integer type, final String title, final String note,
      final Integer flags, final Integer isHide, final int modifiable, final String alarm0,
      final String alarm1, final String alarm2, final String alarm3, final String alarm4,
      final String alarm5, final String alarm6, final int repeat, final int frequency,
      final Integer motherOn, final Integer fatherOn, final String medPerTakeUnit,
      final Integer medPerTake, final long modified, final long removed) {
    __db.assertNotSuspendingTransaction();
    // All 22 placeholders are rebound on every call, so values left over from an earlier use of
    // the shared statement never leak into this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // _argIndex is reset to an explicit number before each bind so each value lands on the
    // placeholder that matches its column in the SQL text, not the parameter order.
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, type);
    }
    _argIndex = 2;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 3;
    if (note == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, note);
    }
    _argIndex = 4;
    if (flags == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, flags);
    }
    _argIndex = 5;
    if (isHide == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, isHide);
    }
    _argIndex = 6;
    // modifiable is a primitive int, so it is bound without a null branch and can never become
    // NULL through update.
    _stmt.bindLong(_argIndex, modifiable);
    _argIndex = 7;
    // alarm0 to alarm6 fill placeholders 7 to 13, which are the start_date0 to start_date6 columns
    // in the SET list.
    if (alarm0 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alarm0);
    }
    _argIndex = 8;
    if (alarm1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alarm1);
    }
    _argIndex = 9;
    if (alarm2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alarm2);
    }
    _argIndex = 10;
    if (alarm3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alarm3);
    }
    _argIndex = 11;
    if (alarm4 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alarm4);
    }
    _argIndex = 12;
    if (alarm5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alarm5);
    }
    _argIndex = 13;
    if (alarm6 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alarm6);
    }
    _argIndex = 14;
    // repeat and frequency are primitives bound at 14 and 15, after the seven start_date values,
    // following the SQL order.
    _stmt.bindLong(_argIndex, repeat);
    _argIndex = 15;
    _stmt.bindLong(_argIndex, frequency);
    _argIndex = 16;
    if (motherOn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, motherOn);
    }
    _argIndex = 17;
    if (fatherOn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, fatherOn);
    }
    _argIndex = 18;
    // medPerTakeUnit goes to placeholder 18 before medPerTake at 19, because the SET list names
    // med_per_take_unit first.
    if (medPerTakeUnit == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, medPerTakeUnit);
    }
    _argIndex = 19;
    if (medPerTake == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, medPerTake);
    }
    _argIndex = 20;
    // modified and removed are bound as longs to time_modified and time_removed; passing removed =
    // 0 keeps the row visible to getByType.
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 21;
    _stmt.bindLong(_argIndex, removed);
    _argIndex = 22;
    // uuid is bound last, at 22, because it feeds the WHERE clause rather than the SET list.
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    // The transaction begins only after all binding is done, so a bind failure never opens a
    // transaction that would need ending.
    __db.beginTransaction();
    try {
      // The changed-row count is captured before setTransactionSuccessful() and endTransaction() run, so those steps cannot alter the
      // value returned.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // A count of 0 is a normal result, not an error: it covers a missing uuid, a null uuid and a
      // row skipped by OR IGNORE.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Returns up to 100 live rows of one type as a new list, never null; with no matches the list is
   * empty.
   */
  @Override
  public final List<ReminderV27> getByType(final int type) {
    // time_removed = 0 limits results to rows not marked removed, and LIMIT 100 caps the count;
    // with no ORDER BY, SQLite decides which rows fill the cap.
    final String _sql = "SELECT * FROM reminder_v27 WHERE type = ? AND time_removed = 0 LIMIT 100";
    // Borrows a pooled query object sized for one argument; it must be released in the finally
    // block and not used afterward.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The read runs outside any transaction begun here, but still may not be called from a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT on __db and returns a cursor that this method owns and must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up once by name before the row loop, so each row read uses plain
      // ints; a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      final int _cursorIndexOfModifiable = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiable");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfMotherOn = CursorUtil.getColumnIndexOrThrow(_cursor, "mother_on");
      final int _cursorIndexOfFatherOn = CursorUtil.getColumnIndexOrThrow(_cursor, "father_on");
      final int _cursorIndexOfMedPerTake = CursorUtil.getColumnIndexOrThrow(_cursor, "med_per_take");
      final int _cursorIndexOfMedPerTakeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "med_per_take_unit");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final int _cursorIndexOfTimeRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "time_removed");
      final int _cursorIndexOfStartDate0 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date0");
      final int _cursorIndexOfStartDate1 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date1");
      final int _cursorIndexOfStartDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date2");
      final int _cursorIndexOfStartDate3 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date3");
      final int _cursorIndexOfStartDate4 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date4");
      final int _cursorIndexOfStartDate5 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date5");
      final int _cursorIndexOfStartDate6 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date6");
      // The list is presized from the cursor's row count, so with 100 matching rows it is
      // allocated once at capacity 100.
      final List<ReminderV27> _result = new ArrayList<ReminderV27>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty cursor skips the loop and the empty
      // list is returned.
      while (_cursor.moveToNext()) {
        final ReminderV27 _item;
        _item = new ReminderV27();
        final Long _tmpId;
        // Each nullable column is tested with isNull first, because getLong and getInt return
        // primitives and cannot represent NULL; the wrapper field is set to null instead.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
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
        final Integer _tmpFlags;
        if (_cursor.isNull(_cursorIndexOfFlags)) {
          _tmpFlags = null;
        } else {
          _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        }
        _item.setFlags(_tmpFlags);
        final Integer _tmpHide;
        if (_cursor.isNull(_cursorIndexOfHide)) {
          _tmpHide = null;
        } else {
          _tmpHide = _cursor.getInt(_cursorIndexOfHide);
        }
        _item.setHide(_tmpHide);
        // modifiable, repeat, frequency and the two time columns are read with no null check,
        // matching their primitive setters.
        _item.setModifiable(_cursor.getInt(_cursorIndexOfModifiable));
        _item.setRepeat(_cursor.getInt(_cursorIndexOfRepeat));
        _item.setFrequency(_cursor.getInt(_cursorIndexOfFrequency));
        final Integer _tmpMotherOn;
        if (_cursor.isNull(_cursorIndexOfMotherOn)) {
          _tmpMotherOn = null;
        } else {
          _tmpMotherOn = _cursor.getInt(_cursorIndexOfMotherOn);
        }
        _item.setMotherOn(_tmpMotherOn);
        final Integer _tmpFatherOn;
        if (_cursor.isNull(_cursorIndexOfFatherOn)) {
          _tmpFatherOn = null;
        } else {
          _tmpFatherOn = _cursor.getInt(_cursorIndexOfFatherOn);
        }
        _item.setFatherOn(_tmpFatherOn);
        final Integer _tmpMedPerTake;
        if (_cursor.isNull(_cursorIndexOfMedPerTake)) {
          _tmpMedPerTake = null;
        } else {
          _tmpMedPerTake = _cursor.getInt(_cursorIndexOfMedPerTake);
        }
        _item.setMedPerTake(_tmpMedPerTake);
        final String _tmpMedPerTakeUnit;
        if (_cursor.isNull(_cursorIndexOfMedPerTakeUnit)) {
          _tmpMedPerTakeUnit = null;
        } else {
          _tmpMedPerTakeUnit = _cursor.getString(_cursorIndexOfMedPerTakeUnit);
        }
        _item.setMedPerTakeUnit(_tmpMedPerTakeUnit);
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _item.setTimeRemoved(_cursor.getLong(_cursorIndexOfTimeRemoved));
        final String _tmpAlarm0;
        // Columns start_date0 to start_date6 are read back into alarm0 to alarm6, mirroring the
        // mapping used by the insert adapter.
        if (_cursor.isNull(_cursorIndexOfStartDate0)) {
          _tmpAlarm0 = null;
        } else {
          _tmpAlarm0 = _cursor.getString(_cursorIndexOfStartDate0);
        }
        _item.setAlarm0(_tmpAlarm0);
        final String _tmpAlarm1;
        if (_cursor.isNull(_cursorIndexOfStartDate1)) {
          _tmpAlarm1 = null;
        } else {
          _tmpAlarm1 = _cursor.getString(_cursorIndexOfStartDate1);
        }
        _item.setAlarm1(_tmpAlarm1);
        final String _tmpAlarm2;
        if (_cursor.isNull(_cursorIndexOfStartDate2)) {
          _tmpAlarm2 = null;
        } else {
          _tmpAlarm2 = _cursor.getString(_cursorIndexOfStartDate2);
        }
        _item.setAlarm2(_tmpAlarm2);
        final String _tmpAlarm3;
        if (_cursor.isNull(_cursorIndexOfStartDate3)) {
          _tmpAlarm3 = null;
        } else {
          _tmpAlarm3 = _cursor.getString(_cursorIndexOfStartDate3);
        }
        _item.setAlarm3(_tmpAlarm3);
        final String _tmpAlarm4;
        if (_cursor.isNull(_cursorIndexOfStartDate4)) {
          _tmpAlarm4 = null;
        } else {
          _tmpAlarm4 = _cursor.getString(_cursorIndexOfStartDate4);
        }
        _item.setAlarm4(_tmpAlarm4);
        final String _tmpAlarm5;
        if (_cursor.isNull(_cursorIndexOfStartDate5)) {
          _tmpAlarm5 = null;
        } else {
          _tmpAlarm5 = _cursor.getString(_cursorIndexOfStartDate5);
        }
        _item.setAlarm5(_tmpAlarm5);
        final String _tmpAlarm6;
        if (_cursor.isNull(_cursorIndexOfStartDate6)) {
          _tmpAlarm6 = null;
        } else {
          _tmpAlarm6 = _cursor.getString(_cursorIndexOfStartDate6);
        }
        _item.setAlarm6(_tmpAlarm6);
        // A fresh ReminderV27 is built per row, so no two list entries share an object.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both run even when a column
      // lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row with the given uuid, or null when none matches; a null uuid always
   * yields null because uuid = NULL never matches.
   */
  @Override
  public final ReminderV27 getByUuid(final String uuid) {
    // Unlike getByType, this query does not filter on time_removed, so a row marked removed is
    // still returned.
    final String _sql = "SELECT * FROM reminder_v27 WHERE uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null is bound as SQL NULL, since bindString does not take null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      final int _cursorIndexOfModifiable = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiable");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfMotherOn = CursorUtil.getColumnIndexOrThrow(_cursor, "mother_on");
      final int _cursorIndexOfFatherOn = CursorUtil.getColumnIndexOrThrow(_cursor, "father_on");
      final int _cursorIndexOfMedPerTake = CursorUtil.getColumnIndexOrThrow(_cursor, "med_per_take");
      final int _cursorIndexOfMedPerTakeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "med_per_take_unit");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final int _cursorIndexOfTimeRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "time_removed");
      final int _cursorIndexOfStartDate0 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date0");
      final int _cursorIndexOfStartDate1 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date1");
      final int _cursorIndexOfStartDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date2");
      final int _cursorIndexOfStartDate3 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date3");
      final int _cursorIndexOfStartDate4 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date4");
      final int _cursorIndexOfStartDate5 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date5");
      final int _cursorIndexOfStartDate6 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date6");
      final ReminderV27 _result;
      // moveToFirst returns false on an empty cursor, which sends control to the else branch and a
      // null result.
      if(_cursor.moveToFirst()) {
        _result = new ReminderV27();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        final Integer _tmpFlags;
        if (_cursor.isNull(_cursorIndexOfFlags)) {
          _tmpFlags = null;
        } else {
          _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        }
        _result.setFlags(_tmpFlags);
        final Integer _tmpHide;
        if (_cursor.isNull(_cursorIndexOfHide)) {
          _tmpHide = null;
        } else {
          _tmpHide = _cursor.getInt(_cursorIndexOfHide);
        }
        _result.setHide(_tmpHide);
        _result.setModifiable(_cursor.getInt(_cursorIndexOfModifiable));
        _result.setRepeat(_cursor.getInt(_cursorIndexOfRepeat));
        _result.setFrequency(_cursor.getInt(_cursorIndexOfFrequency));
        final Integer _tmpMotherOn;
        if (_cursor.isNull(_cursorIndexOfMotherOn)) {
          _tmpMotherOn = null;
        } else {
          _tmpMotherOn = _cursor.getInt(_cursorIndexOfMotherOn);
        }
        _result.setMotherOn(_tmpMotherOn);
        final Integer _tmpFatherOn;
        if (_cursor.isNull(_cursorIndexOfFatherOn)) {
          _tmpFatherOn = null;
        } else {
          _tmpFatherOn = _cursor.getInt(_cursorIndexOfFatherOn);
        }
        _result.setFatherOn(_tmpFatherOn);
        final Integer _tmpMedPerTake;
        if (_cursor.isNull(_cursorIndexOfMedPerTake)) {
          _tmpMedPerTake = null;
        } else {
          _tmpMedPerTake = _cursor.getInt(_cursorIndexOfMedPerTake);
        }
        _result.setMedPerTake(_tmpMedPerTake);
        final String _tmpMedPerTakeUnit;
        if (_cursor.isNull(_cursorIndexOfMedPerTakeUnit)) {
          _tmpMedPerTakeUnit = null;
        } else {
          _tmpMedPerTakeUnit = _cursor.getString(_cursorIndexOfMedPerTakeUnit);
        }
        _result.setMedPerTakeUnit(_tmpMedPerTakeUnit);
        _result.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.setTimeRemoved(_cursor.getLong(_cursorIndexOfTimeRemoved));
        final String _tmpAlarm0;
        if (_cursor.isNull(_cursorIndexOfStartDate0)) {
          _tmpAlarm0 = null;
        } else {
          _tmpAlarm0 = _cursor.getString(_cursorIndexOfStartDate0);
        }
        _result.setAlarm0(_tmpAlarm0);
        final String _tmpAlarm1;
        if (_cursor.isNull(_cursorIndexOfStartDate1)) {
          _tmpAlarm1 = null;
        } else {
          _tmpAlarm1 = _cursor.getString(_cursorIndexOfStartDate1);
        }
        _result.setAlarm1(_tmpAlarm1);
        final String _tmpAlarm2;
        if (_cursor.isNull(_cursorIndexOfStartDate2)) {
          _tmpAlarm2 = null;
        } else {
          _tmpAlarm2 = _cursor.getString(_cursorIndexOfStartDate2);
        }
        _result.setAlarm2(_tmpAlarm2);
        final String _tmpAlarm3;
        if (_cursor.isNull(_cursorIndexOfStartDate3)) {
          _tmpAlarm3 = null;
        } else {
          _tmpAlarm3 = _cursor.getString(_cursorIndexOfStartDate3);
        }
        _result.setAlarm3(_tmpAlarm3);
        final String _tmpAlarm4;
        if (_cursor.isNull(_cursorIndexOfStartDate4)) {
          _tmpAlarm4 = null;
        } else {
          _tmpAlarm4 = _cursor.getString(_cursorIndexOfStartDate4);
        }
        _result.setAlarm4(_tmpAlarm4);
        final String _tmpAlarm5;
        if (_cursor.isNull(_cursorIndexOfStartDate5)) {
          _tmpAlarm5 = null;
        } else {
          _tmpAlarm5 = _cursor.getString(_cursorIndexOfStartDate5);
        }
        _result.setAlarm5(_tmpAlarm5);
        final String _tmpAlarm6;
        if (_cursor.isNull(_cursorIndexOfStartDate6)) {
          _tmpAlarm6 = null;
        } else {
          _tmpAlarm6 = _cursor.getString(_cursorIndexOfStartDate6);
        }
        _result.setAlarm6(_tmpAlarm6);
      } else {
        // Callers must handle this null; it is the only signal that no row matched.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup order and guarantees match getByType.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes no arguments and returns one row whose type is the fixed value bound below, or null when
   * no row has that type.
   */
  @Override
  public final ReminderV27 getFirst() {
    // LIMIT 1 without ORDER BY lets SQLite choose which matching row comes first, and time_removed
    // is not checked.
    final String _sql = "SELECT * FROM reminder_v27 WHERE type = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is always bound to the constant 4, so callers cannot choose which type is fetched.
    _statement.bindLong(_argIndex, 4);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      final int _cursorIndexOfModifiable = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiable");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfMotherOn = CursorUtil.getColumnIndexOrThrow(_cursor, "mother_on");
      final int _cursorIndexOfFatherOn = CursorUtil.getColumnIndexOrThrow(_cursor, "father_on");
      final int _cursorIndexOfMedPerTake = CursorUtil.getColumnIndexOrThrow(_cursor, "med_per_take");
      final int _cursorIndexOfMedPerTakeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "med_per_take_unit");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final int _cursorIndexOfTimeRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "time_removed");
      final int _cursorIndexOfStartDate0 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date0");
      final int _cursorIndexOfStartDate1 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date1");
      final int _cursorIndexOfStartDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date2");
      final int _cursorIndexOfStartDate3 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date3");
      final int _cursorIndexOfStartDate4 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date4");
      final int _cursorIndexOfStartDate5 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date5");
      final int _cursorIndexOfStartDate6 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date6");
      final ReminderV27 _result;
      // On a match the row is copied field by field exactly as in getByUuid.
      if(_cursor.moveToFirst()) {
        _result = new ReminderV27();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        final Integer _tmpFlags;
        if (_cursor.isNull(_cursorIndexOfFlags)) {
          _tmpFlags = null;
        } else {
          _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        }
        _result.setFlags(_tmpFlags);
        final Integer _tmpHide;
        if (_cursor.isNull(_cursorIndexOfHide)) {
          _tmpHide = null;
        } else {
          _tmpHide = _cursor.getInt(_cursorIndexOfHide);
        }
        _result.setHide(_tmpHide);
        _result.setModifiable(_cursor.getInt(_cursorIndexOfModifiable));
        _result.setRepeat(_cursor.getInt(_cursorIndexOfRepeat));
        _result.setFrequency(_cursor.getInt(_cursorIndexOfFrequency));
        final Integer _tmpMotherOn;
        if (_cursor.isNull(_cursorIndexOfMotherOn)) {
          _tmpMotherOn = null;
        } else {
          _tmpMotherOn = _cursor.getInt(_cursorIndexOfMotherOn);
        }
        _result.setMotherOn(_tmpMotherOn);
        final Integer _tmpFatherOn;
        if (_cursor.isNull(_cursorIndexOfFatherOn)) {
          _tmpFatherOn = null;
        } else {
          _tmpFatherOn = _cursor.getInt(_cursorIndexOfFatherOn);
        }
        _result.setFatherOn(_tmpFatherOn);
        final Integer _tmpMedPerTake;
        if (_cursor.isNull(_cursorIndexOfMedPerTake)) {
          _tmpMedPerTake = null;
        } else {
          _tmpMedPerTake = _cursor.getInt(_cursorIndexOfMedPerTake);
        }
        _result.setMedPerTake(_tmpMedPerTake);
        final String _tmpMedPerTakeUnit;
        if (_cursor.isNull(_cursorIndexOfMedPerTakeUnit)) {
          _tmpMedPerTakeUnit = null;
        } else {
          _tmpMedPerTakeUnit = _cursor.getString(_cursorIndexOfMedPerTakeUnit);
        }
        _result.setMedPerTakeUnit(_tmpMedPerTakeUnit);
        _result.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.setTimeRemoved(_cursor.getLong(_cursorIndexOfTimeRemoved));
        final String _tmpAlarm0;
        if (_cursor.isNull(_cursorIndexOfStartDate0)) {
          _tmpAlarm0 = null;
        } else {
          _tmpAlarm0 = _cursor.getString(_cursorIndexOfStartDate0);
        }
        _result.setAlarm0(_tmpAlarm0);
        final String _tmpAlarm1;
        if (_cursor.isNull(_cursorIndexOfStartDate1)) {
          _tmpAlarm1 = null;
        } else {
          _tmpAlarm1 = _cursor.getString(_cursorIndexOfStartDate1);
        }
        _result.setAlarm1(_tmpAlarm1);
        final String _tmpAlarm2;
        if (_cursor.isNull(_cursorIndexOfStartDate2)) {
          _tmpAlarm2 = null;
        } else {
          _tmpAlarm2 = _cursor.getString(_cursorIndexOfStartDate2);
        }
        _result.setAlarm2(_tmpAlarm2);
        final String _tmpAlarm3;
        if (_cursor.isNull(_cursorIndexOfStartDate3)) {
          _tmpAlarm3 = null;
        } else {
          _tmpAlarm3 = _cursor.getString(_cursorIndexOfStartDate3);
        }
        _result.setAlarm3(_tmpAlarm3);
        final String _tmpAlarm4;
        if (_cursor.isNull(_cursorIndexOfStartDate4)) {
          _tmpAlarm4 = null;
        } else {
          _tmpAlarm4 = _cursor.getString(_cursorIndexOfStartDate4);
        }
        _result.setAlarm4(_tmpAlarm4);
        final String _tmpAlarm5;
        if (_cursor.isNull(_cursorIndexOfStartDate5)) {
          _tmpAlarm5 = null;
        } else {
          _tmpAlarm5 = _cursor.getString(_cursorIndexOfStartDate5);
        }
        _result.setAlarm5(_tmpAlarm5);
        final String _tmpAlarm6;
        if (_cursor.isNull(_cursorIndexOfStartDate6)) {
          _tmpAlarm6 = null;
        } else {
          _tmpAlarm6 = _cursor.getString(_cursorIndexOfStartDate6);
        }
        _result.setAlarm6(_tmpAlarm6);
      } else {
        // No row with type 4 gives a null result rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row modified at or after the given time, as a non-null list that may be empty.
   */
  @Override
  public final List<ReminderV27> getByTime(final long time) {
    // The comparison is inclusive with no limit and no time_removed filter: with time 1000, rows
    // with time_modified 1000 and 1500 are returned, rows with 999 are not, and removed rows are
    // included.
    final String _sql = "SELECT * FROM reminder_v27 WHERE time_modified >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long is bound directly, with no widening or null handling needed.
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      final int _cursorIndexOfModifiable = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiable");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfMotherOn = CursorUtil.getColumnIndexOrThrow(_cursor, "mother_on");
      final int _cursorIndexOfFatherOn = CursorUtil.getColumnIndexOrThrow(_cursor, "father_on");
      final int _cursorIndexOfMedPerTake = CursorUtil.getColumnIndexOrThrow(_cursor, "med_per_take");
      final int _cursorIndexOfMedPerTakeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "med_per_take_unit");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final int _cursorIndexOfTimeRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "time_removed");
      final int _cursorIndexOfStartDate0 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date0");
      final int _cursorIndexOfStartDate1 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date1");
      final int _cursorIndexOfStartDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date2");
      final int _cursorIndexOfStartDate3 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date3");
      final int _cursorIndexOfStartDate4 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date4");
      final int _cursorIndexOfStartDate5 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date5");
      final int _cursorIndexOfStartDate6 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date6");
      // Presized from the cursor's row count; since there is no LIMIT, this can be as large as the
      // whole table.
      final List<ReminderV27> _result = new ArrayList<ReminderV27>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReminderV27 _item;
        _item = new ReminderV27();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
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
        final Integer _tmpFlags;
        if (_cursor.isNull(_cursorIndexOfFlags)) {
          _tmpFlags = null;
        } else {
          _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        }
        _item.setFlags(_tmpFlags);
        final Integer _tmpHide;
        if (_cursor.isNull(_cursorIndexOfHide)) {
          _tmpHide = null;
        } else {
          _tmpHide = _cursor.getInt(_cursorIndexOfHide);
        }
        _item.setHide(_tmpHide);
        _item.setModifiable(_cursor.getInt(_cursorIndexOfModifiable));
        _item.setRepeat(_cursor.getInt(_cursorIndexOfRepeat));
        _item.setFrequency(_cursor.getInt(_cursorIndexOfFrequency));
        final Integer _tmpMotherOn;
        if (_cursor.isNull(_cursorIndexOfMotherOn)) {
          _tmpMotherOn = null;
        } else {
          _tmpMotherOn = _cursor.getInt(_cursorIndexOfMotherOn);
        }
        _item.setMotherOn(_tmpMotherOn);
        final Integer _tmpFatherOn;
        if (_cursor.isNull(_cursorIndexOfFatherOn)) {
          _tmpFatherOn = null;
        } else {
          _tmpFatherOn = _cursor.getInt(_cursorIndexOfFatherOn);
        }
        _item.setFatherOn(_tmpFatherOn);
        final Integer _tmpMedPerTake;
        if (_cursor.isNull(_cursorIndexOfMedPerTake)) {
          _tmpMedPerTake = null;
        } else {
          _tmpMedPerTake = _cursor.getInt(_cursorIndexOfMedPerTake);
        }
        _item.setMedPerTake(_tmpMedPerTake);
        final String _tmpMedPerTakeUnit;
        if (_cursor.isNull(_cursorIndexOfMedPerTakeUnit)) {
          _tmpMedPerTakeUnit = null;
        } else {
          _tmpMedPerTakeUnit = _cursor.getString(_cursorIndexOfMedPerTakeUnit);
        }
        _item.setMedPerTakeUnit(_tmpMedPerTakeUnit);
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _item.setTimeRemoved(_cursor.getLong(_cursorIndexOfTimeRemoved));
        final String _tmpAlarm0;
        if (_cursor.isNull(_cursorIndexOfStartDate0)) {
          _tmpAlarm0 = null;
        } else {
          _tmpAlarm0 = _cursor.getString(_cursorIndexOfStartDate0);
        }
        _item.setAlarm0(_tmpAlarm0);
        final String _tmpAlarm1;
        if (_cursor.isNull(_cursorIndexOfStartDate1)) {
          _tmpAlarm1 = null;
        } else {
          _tmpAlarm1 = _cursor.getString(_cursorIndexOfStartDate1);
        }
        _item.setAlarm1(_tmpAlarm1);
        final String _tmpAlarm2;
        if (_cursor.isNull(_cursorIndexOfStartDate2)) {
          _tmpAlarm2 = null;
        } else {
          _tmpAlarm2 = _cursor.getString(_cursorIndexOfStartDate2);
        }
        _item.setAlarm2(_tmpAlarm2);
        final String _tmpAlarm3;
        if (_cursor.isNull(_cursorIndexOfStartDate3)) {
          _tmpAlarm3 = null;
        } else {
          _tmpAlarm3 = _cursor.getString(_cursorIndexOfStartDate3);
        }
        _item.setAlarm3(_tmpAlarm3);
        final String _tmpAlarm4;
        if (_cursor.isNull(_cursorIndexOfStartDate4)) {
          _tmpAlarm4 = null;
        } else {
          _tmpAlarm4 = _cursor.getString(_cursorIndexOfStartDate4);
        }
        _item.setAlarm4(_tmpAlarm4);
        final String _tmpAlarm5;
        if (_cursor.isNull(_cursorIndexOfStartDate5)) {
          _tmpAlarm5 = null;
        } else {
          _tmpAlarm5 = _cursor.getString(_cursorIndexOfStartDate5);
        }
        _item.setAlarm5(_tmpAlarm5);
        final String _tmpAlarm6;
        if (_cursor.isNull(_cursorIndexOfStartDate6)) {
          _tmpAlarm6 = null;
        } else {
          _tmpAlarm6 = _cursor.getString(_cursorIndexOfStartDate6);
        }
        _item.setAlarm6(_tmpAlarm6);
        _result.add(_item);
      }
      // The list holds one new ReminderV27 per matching row in cursor order, which has no ORDER BY
      // behind it.
      return _result;
    } finally {
      // Both resources are freed even if mapping a row throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the base implementation inside a transaction.
  @Override
  public final void save(final ReminderV27 reminder) {
    // Starting the transaction before super.save means all of the base save's reads and writes on
    // this database commit or roll back together.
    __db.beginTransaction();
    try {
      // Every step of the base save runs between beginTransaction() and endTransaction(). If it
      // throws, setTransactionSuccessful() is
      // skipped.
      super.save(reminder);
      // Reached only when the base save returns normally; marking success here lets endTransaction
      // commit.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs; without the success mark it rolls back everything the base save wrote.
      __db.endTransaction();
    }
  }

  /**
   * Saves every element of the array inside one outer transaction, so a caller's view is all or
   * none of them.
   */
  @Override
  public final void saveAll(final ReminderV27[] reminders) {
    // The outer transaction is opened before the loop; an empty array opens and commits it with no
    // writes.
    __db.beginTransaction();
    try {
      // Each element goes through the overriding save, so its own transaction calls nest
      // inside the outer ones.
      for (ReminderV27 reminder : reminders) {
        // If one element throws, the loop stops and setTransactionSuccessful() is not reached for the outer call. The
        // elements after it are not processed.
        save(reminder);
      }
      // Marked successful only after every element has been saved without throwing.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the outer transaction; if any save threw, nothing from this call is committed,
      // including earlier elements whose inner transactions had succeeded.
      __db.endTransaction();
    }
  }
}
