/*
 * Maps `DailyLog` rows of the `daily_log_v2` table to and from SQLite through Room. It also reads
 * three narrow two-column projections (`OvulationLog`, `PregnancyTestLog`, `MeditationLog`) from
 * the same table. Writes use two adapters and one shared DELETE statement, all created once in the
 * constructor and tied to the shared `__db` handle, while `upsert`, `upsertAll` and
 * `addMeditation` wrap superclass logic in a transaction. Every read takes the same path: acquire
 * a pooled `RoomSQLiteQuery`, bind arguments in placeholder order, run it through `DBUtil.query`,
 * map each cursor row, then close the cursor and release the query in a finally block. The
 * column-to-property pairing in the two `bind` methods must stay the mirror image of the pairing
 * in the read loops, or values land in the wrong properties after a round trip.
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

import com.weldetra.android.roomdb.NoteListConverter;
import com.weldetra.android.roomdb.SimpleDateConverter;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.roomdb.entity.OvulationLog;
import com.weldetra.android.roomdb.entity.PregnancyTestLog;
import com.weldetra.android.roomdb.views.MeditationLog;
import com.weldetra.android.trion.data.SimpleDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the `daily_log_v2` table. Every write below runs between `__db.beginTransaction()` and `__db.endTransaction()`,
 * with `__db.setTransactionSuccessful()` reached only on the success path. Every read builds a fresh entity per row, and
 * rows come back as lists even where at most one row can match.
 */
public final class DailyLogDao_Impl extends DailyLogDao
{
  /**
   * Shared by every method in the class. The adapters and the delete statement receive it in the
   * constructor, and it opens, marks and ends every transaction and runs every query here, so all
   * work of one instance goes through this one database.
   */
  public final RoomDatabase __db;

  /**
   * Created once and reused by every `insert` call. Its SQL comes from the anonymous `createQuery`
   * below and its values from `bind`, which fills placeholders 1 to 37 in the same order as the
   * INSERT column list.
   */
  public final EntityInsertionAdapter<DailyLog> __insertionAdapterOfDailyLog;

  /**
   * Used only by `update`. It binds the same 37 values as the insertion adapter and then the key
   * pair for the WHERE clause at placeholders 38 and 39, so its `bind` fills two more slots than
   * the insert one.
   */
  public final EntityDeletionOrUpdateAdapter<DailyLog> __updateAdapterOfDailyLog;

  /**
   * Holds the parameterless DELETE used by `deleteAll`. The statement is acquired and released
   * around each call, so the compiled DELETE can be handed out again on later calls.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Assigns `__db` first, because each of the three helpers below takes the database in its own
   * constructor. Beyond that, the constructor only creates the helpers; their SQL text is supplied
   * by each `createQuery` method.
   */
  public DailyLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter. `createQuery` gives the column list and `bind` fills one row. The order
    // of column names in the INSERT text and the numbers used in `bind` must stay aligned one to
    // one, because SQLite matches placeholders by position only.
    this.__insertionAdapterOfDailyLog = new EntityInsertionAdapter<DailyLog>(__db) {
      public String createQuery() {
        // OR ABORT means a row that breaks a table constraint raises an exception from the execute
        // call instead of replacing the row. `insert` then skips `__db.setTransactionSuccessful()` and still reaches
        // `__db.endTransaction()`.
        return "INSERT OR ABORT INTO `daily_log_v2` (`date`,`user_id`,`temperature`,`from_mfp_flag`,`intercourse`,`daily_insemination`,`cervical_mucus`,`moods`,`physical_symptom_1`,`physical_symptom_2`,`physical_symptom_extra_1`,`physical_symptom_extra_2`,`physical_discomfort`,`emotional_symptom_1`,`emotional_symptom_2`,`emotional_symptom_extra_1`,`emotional_symptom_extra_2`,`weight`,`smoke`,`cigarettes`,`alcohol`,`ovulation_test`,`pregnancy_test`,`period_flow`,`cervical`,`exercise`,`notes`,`stress_level`,`poll_id`,`meds`,`sleep`,`erection`,`masturbation`,`heat_source`,`fever`,`meditation`,`time_modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies every property of `value` into slots 1 to 37. The three values that can be missing
      // (the date string, the notes JSON and the medication text) go through an explicit null
      // check, because the statement has separate `bindNull` and `bindString` calls. Every other
      // value is bound as a number with no null check.
      public void bind(SupportSQLiteStatement stmt, DailyLog value) {
        // The date is stored as the text that `SimpleDateConverter.toDateString` produces. When
        // the converter returns null, the `date` column gets SQL NULL, and none of the equality or
        // range filters in the read methods can then match that row.
        String _tmp = SimpleDateConverter.toDateString(value.date);
        if (_tmp == null)
          stmt.bindNull(1);
        else
          stmt.bindString(1, _tmp);
        // `user_id` and `date` are the two columns that the update's WHERE clause and every read
        // method here filter on, so together they act as the row's identity for this class.
        stmt.bindLong(2, value.getUserId());
        // Bound with `bindDouble` but read back later with `getFloat`, so after a round trip the
        // value reaches `setTemperature` at float precision. Weight follows the same pattern.
        stmt.bindDouble(3, value.getTemperature());
        stmt.bindLong(4, value.getFromMFPFlag());
        stmt.bindLong(5, value.getIntercourse());
        stmt.bindLong(6, value.getDailyInsemination());
        stmt.bindLong(7, value.getCervicalMucus());
        stmt.bindLong(8, value.getMoods());
        // The four physical and four emotional symptom values are the columns that `getDailyLogs`
        // and `getLogsWithin` test against zero. They are bound with `bindLong` and read back with
        // `getLong`, so all 64 bits survive the round trip.
        stmt.bindLong(9, value.getPhysicalSymptom1());
        stmt.bindLong(10, value.getPhysicalSymptom2());
        stmt.bindLong(11, value.getPhysicalSymptomExtra1());
        stmt.bindLong(12, value.getPhysicalSymptomExtra2());
        stmt.bindLong(13, value.getPhysicalDiscomfort());
        stmt.bindLong(14, value.getEmotionalSymptom1());
        stmt.bindLong(15, value.getEmotionalSymptom2());
        stmt.bindLong(16, value.getEmotionalSymptomExtra1());
        stmt.bindLong(17, value.getEmotionalSymptomExtra2());
        stmt.bindDouble(18, value.getWeight());
        // Column 19 is `smoke` but it receives `getCigarettes()`, and column 20, `cigarettes`,
        // receives `getCigarettesDoNotUseThis()`. The read loops reverse exactly this pairing,
        // reading `smoke` into `setCigarettes`, so a change on one side has to be matched on the
        // other.
        stmt.bindLong(19, value.getCigarettes());
        stmt.bindLong(20, value.getCigarettesDoNotUseThis());
        stmt.bindLong(21, value.getAlcohol());
        stmt.bindLong(22, value.getOvulationTest());
        stmt.bindLong(23, value.getPregnancyTest());
        stmt.bindLong(24, value.getPeriodFlow());
        stmt.bindLong(25, value.getCervical());
        stmt.bindLong(26, value.getExercise());
        // Notes are serialised to a JSON string by `NoteListConverter`. When `toJson` yields null,
        // the column is stored as NULL. On read, a NULL column is passed to `fromJson` as null.
        String _tmp_1 = NoteListConverter.toJson(value.getNotes());
        if (_tmp_1 == null)
          stmt.bindNull(27);
        else
          stmt.bindString(27, _tmp_1);
        // `getStress()` goes into the column named `stress_level`, which `getAllLogs` tests for a
        // non-zero value.
        stmt.bindLong(28, value.getStress());
        stmt.bindLong(29, value.getPollId());
        // Medication is the only raw string property. It is stored under the column name `meds`,
        // and `getMedication()` is called once for the null test and again for the bind.
        if (value.getMedication() == null)
          stmt.bindNull(30);
        else
          stmt.bindString(30, value.getMedication());
        stmt.bindLong(31, value.getSleep());
        stmt.bindLong(32, value.getErection());
        stmt.bindLong(33, value.getMasturbation());
        stmt.bindLong(34, value.getHeatSource());
        stmt.bindLong(35, value.getFever());
        // The `meditation` value is read back together with the date by `getMeditationLogs`, which
        // keeps only rows where it is above 0. The superclass `addMeditation` runs inside a
        // transaction opened by this class.
        stmt.bindLong(36, value.getMeditation());
        // `time_modified` is the last column. Its slot, 37, equals the number of `?` placeholders
        // in the VALUES list, so adding a column means extending the column list, the placeholders
        // and this numbering together.
        stmt.bindLong(37, value.getTimeModified());
      }
    };
    // Update adapter. The SET list repeats the insert's 37 columns in the same order, and the row
    // to change is chosen by `user_id` and `date` taken from the same object.
    this.__updateAdapterOfDailyLog = new EntityDeletionOrUpdateAdapter<DailyLog>(__db) {
      public String createQuery() {
        // OR ABORT makes a constraint failure throw out of `handle`, so `update` skips
        // `setTransactionSuccessful` and its finally block ends the transaction without marking
        // it. A row that does not exist is not an error: the statement simply changes 0 rows.
        return "UPDATE OR ABORT `daily_log_v2` SET `date` = ?,`user_id` = ?,`temperature` = ?,`from_mfp_flag` = ?,`intercourse` = ?,`daily_insemination` = ?,`cervical_mucus` = ?,`moods` = ?,`physical_symptom_1` = ?,`physical_symptom_2` = ?,`physical_symptom_extra_1` = ?,`physical_symptom_extra_2` = ?,`physical_discomfort` = ?,`emotional_symptom_1` = ?,`emotional_symptom_2` = ?,`emotional_symptom_extra_1` = ?,`emotional_symptom_extra_2` = ?,`weight` = ?,`smoke` = ?,`cigarettes` = ?,`alcohol` = ?,`ovulation_test` = ?,`pregnancy_test` = ?,`period_flow` = ?,`cervical` = ?,`exercise` = ?,`notes` = ?,`stress_level` = ?,`poll_id` = ?,`meds` = ?,`sleep` = ?,`erection` = ?,`masturbation` = ?,`heat_source` = ?,`fever` = ?,`meditation` = ?,`time_modified` = ? WHERE `user_id` = ? AND `date` = ?";
      }

      // Slots 1 to 37 receive the same values, with the same null handling and the same
      // smoke/cigarettes pairing, as the insertion adapter's `bind`. Only slots 38 and 39 are new,
      // and they feed the WHERE clause.
      public void bind(SupportSQLiteStatement stmt, DailyLog value) {
        String _tmp = SimpleDateConverter.toDateString(value.date);
        if (_tmp == null)
          stmt.bindNull(1);
        else
          stmt.bindString(1, _tmp);
        // `user_id` is written into SET here and used again at slot 38 in WHERE with the identical
        // value, and `date` is handled the same way. An update therefore rewrites the key columns
        // to what they already hold and cannot move a log to another user or another date.
        stmt.bindLong(2, value.getUserId());
        stmt.bindDouble(3, value.getTemperature());
        stmt.bindLong(4, value.getFromMFPFlag());
        stmt.bindLong(5, value.getIntercourse());
        stmt.bindLong(6, value.getDailyInsemination());
        stmt.bindLong(7, value.getCervicalMucus());
        stmt.bindLong(8, value.getMoods());
        stmt.bindLong(9, value.getPhysicalSymptom1());
        stmt.bindLong(10, value.getPhysicalSymptom2());
        stmt.bindLong(11, value.getPhysicalSymptomExtra1());
        stmt.bindLong(12, value.getPhysicalSymptomExtra2());
        stmt.bindLong(13, value.getPhysicalDiscomfort());
        stmt.bindLong(14, value.getEmotionalSymptom1());
        stmt.bindLong(15, value.getEmotionalSymptom2());
        stmt.bindLong(16, value.getEmotionalSymptomExtra1());
        stmt.bindLong(17, value.getEmotionalSymptomExtra2());
        stmt.bindDouble(18, value.getWeight());
        // Same smoke/cigarettes pairing as in the insert bind. Both binds and every read loop in
        // this class share it.
        stmt.bindLong(19, value.getCigarettes());
        stmt.bindLong(20, value.getCigarettesDoNotUseThis());
        stmt.bindLong(21, value.getAlcohol());
        stmt.bindLong(22, value.getOvulationTest());
        stmt.bindLong(23, value.getPregnancyTest());
        stmt.bindLong(24, value.getPeriodFlow());
        stmt.bindLong(25, value.getCervical());
        stmt.bindLong(26, value.getExercise());
        String _tmp_1 = NoteListConverter.toJson(value.getNotes());
        if (_tmp_1 == null)
          stmt.bindNull(27);
        else
          stmt.bindString(27, _tmp_1);
        stmt.bindLong(28, value.getStress());
        stmt.bindLong(29, value.getPollId());
        if (value.getMedication() == null)
          stmt.bindNull(30);
        else
          stmt.bindString(30, value.getMedication());
        stmt.bindLong(31, value.getSleep());
        stmt.bindLong(32, value.getErection());
        stmt.bindLong(33, value.getMasturbation());
        stmt.bindLong(34, value.getHeatSource());
        stmt.bindLong(35, value.getFever());
        stmt.bindLong(36, value.getMeditation());
        stmt.bindLong(37, value.getTimeModified());
        // The WHERE clause's `user_id = ?` takes the same `getUserId()` value as slot 2. For
        // example, a log for user 7 updates only the row whose `user_id` is 7 and whose date text
        // equals the converted date, and rows of user 8 on the same day stay untouched.
        stmt.bindLong(38, value.getUserId());
        // The date is converted a second time here rather than reusing `_tmp`. If the converter
        // returns null, slot 39 is NULL. `date = NULL` is never true in SQL, so no row matches and
        // `update` returns 0.
        String _tmp_2 = SimpleDateConverter.toDateString(value.date);
        if (_tmp_2 == null)
          stmt.bindNull(39);
        else
          stmt.bindString(39, _tmp_2);
      }
    };
    // A DELETE with no placeholders, so nothing is bound before it runs. The table name is written
    // in upper case, which SQLite treats as the same identifier as `daily_log_v2`.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        return "DELETE FROM DAILY_LOG_V2";
      }
    };
  }

  /**
   * Inserts one log and returns the value from the statement's execute call (`executeInsert()`). A constraint
   * conflict throws here rather than returning a sentinel.
   */
  @Override
  public final long insert(final DailyLog dailyLog) {
    // `__db.assertNotSuspendingTransaction()` is called before the write and before `__db.beginTransaction()`. Every method that touches the
    // database directly follows this order.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The adapter binds the log, runs the insert and returns its statement even when binding or
      // the insert throws. The outer finally still runs `__db.endTransaction()` afterwards.
      final long _result = this.__insertionAdapterOfDailyLog.insertAndReturnId(dailyLog);
      // Reached only when execute returned normally. On an exception control jumps straight to
      // `__db.endTransaction()` without passing here.
      this.__db.setTransactionSuccessful();
      // The id is returned only after the transaction has been marked successful. The finally
      // block still ends the transaction before the caller receives the value.
      return _result;
    } finally {
      // When the caller already has a transaction open, this is a nested end and does not commit
      // by itself. The outermost `endTransaction` decides, and any nested level left unmarked
      // rolls the whole transaction back.
      this.__db.endTransaction();
    }
  }

  /**
   * Updates the row whose `user_id` and `date` match `dailyLog`, inside one transaction, and
   * returns the number of rows the UPDATE changed.
   */
  @Override
  public final int update(final DailyLog dailyLog) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // `handle` runs the UPDATE and yields its changed-row count, and the `0 +` leaves that count
      // unchanged. One matching row gives 1 and no matching row gives 0. A result of 0 still
      // counts as success: the transaction is marked successful and ends normally.
      final int _total = 0 + this.__updateAdapterOfDailyLog.handle(dailyLog);
      // This line is reached even when 0 rows changed, so a caller can detect a missing log only
      // from the returned count, not from an exception.
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Removes every row in the table. The statement is acquired before `__db.beginTransaction()`, so it is released
   * in the finally block even if the execute call fails.
   */
  @Override
  public final void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      // The DELETE has no WHERE clause, so rows of every user are removed, not only the current
      // user's.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      // `__db.endTransaction()` runs before the statement is released. Both run whether or not the execute call
      // (`C()`) threw.
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Wraps the superclass upsert logic in one `__db.beginTransaction()`/`__db.endTransaction()` pair, so the read-then-write
   * steps inside it commit or fail as a unit. There is no `__db.assertNotSuspendingTransaction()` call here, unlike the
   * direct-SQL methods.
   */
  @Override
  public final DailyLog upsert(final DailyLog dailyLog) {
    this.__db.beginTransaction();
    try {
      // Whatever the superclass returns is passed back unchanged, but only after `__db.setTransactionSuccessful()` has
      // run.
      DailyLog _result = super.upsert(dailyLog);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * All items share one outer `__db.beginTransaction()`/`__db.endTransaction()` pair. An exception from any item skips
   * `__db.setTransactionSuccessful()` for the whole array, not just that item.
   */
  @Override
  public final void upsertAll(final DailyLog[] dailyLogs) {
    this.__db.beginTransaction();
    try {
      // Each `upsert` call opens its own nested pair inside the outer one. An empty array runs no
      // iterations and goes straight to `__db.setTransactionSuccessful()`. A null array throws NullPointerException
      // before any row is touched.
      for (DailyLog dailyLog : dailyLogs) {
        // This calls the override above, not `super.upsert` directly, so each item opens a nested
        // transaction inside the outer one. If item 3 of 5 throws, items 1 and 2 have already been
        // written, but the outer end is reached without being marked successful and rolls all of
        // them back.
        upsert(dailyLog);
      }
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Delegates to the superclass inside one `__db.beginTransaction()`/`__db.endTransaction()` pair, so its reads and writes for
   * `secs` on that date are applied together or not at all.
   */
  @Override
  public final void addMeditation(final long userId, final SimpleDate datetime, final int secs) {
    this.__db.beginTransaction();
    try {
      // `userId`, `datetime` and `secs` are passed through as given. This override checks nothing,
      // so handling of zero or negative seconds, or of a null date, is left to the superclass.
      super.addMeditation(userId, datetime, secs);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns every log of one user in the order SQLite produces them. There is no ORDER BY, so
   * callers must not assume the list is sorted by date.
   */
  @Override
  public final List<DailyLog> getLogs(final long userId) {
    // Only `user_id` filters the rows: there is no date range and no value test. An unknown user
    // id gives an empty list, never null.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ?";
    // The second argument is the number of placeholders in the SQL, here 1. `acquire` hands out a
    // pooled query object, which must go back through `release` in the finally block or the pool
    // loses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1, and `_argIndex` is set before each bind so that bind
    // positions line up with the `?` marks from left to right.
    _statement.bindLong(_argIndex, userId);
    // Called after binding and before the cursor opens, so a call made from a suspending
    // transaction fails before any database work. The same call appears in each read method before
    // its query runs.
    this.__db.assertNotSuspendingTransaction();
    // The SELECT runs outside any transaction opened by this method. Unlike the write methods,
    // read methods never call `beginTransaction`.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    // Everything after the cursor opens sits in the try block, so the cursor and the pooled query
    // are freed even if a column lookup, a converter or a setter throws.
    try {
      // Column positions are looked up by name once per query, not once per row, because `SELECT
      // *` fixes no particular order in the code. A missing column name makes
      // `getColumnIndexOrThrow` throw `IllegalArgumentException` before any row is read.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      // The `smoke` and `cigarettes` indexes feed `setCigarettes` and `setCigarettesDoNotUseThis`
      // further down, the inverse of the write binding. This keeps each value attached to the same
      // property after a round trip.
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      // The property is called stress while the column is `stress_level`, and `meds` below feeds
      // `setMedication`. The SQL names come only from these lookups, so renaming a column means
      // changing the string here in every read method.
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // `getCount` sizes the list to the exact number of rows up front. The list therefore never
      // grows while rows are added, and an empty result gives a list with capacity 0.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      // The cursor starts before the first row, so the first `moveToNext` moves onto row one. With
      // zero rows the loop body never runs and the empty list is returned.
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        // The date is the first of three nullable text columns. `isNull` is checked first so that
        // a NULL date is handed to `fromString` explicitly as null.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        // Turns the stored text back into a `SimpleDate`. The result is assigned to the public
        // `date` field directly, while every other property goes through a setter.
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        // `getFloat` narrows the stored REAL value. For example, a temperature written as 36.6
        // comes back as the nearest float, about 36.599998, so exact equality checks after a round
        // trip can fail.
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        // Symptom values use `getLong` and keep all 64 bits. Most other columns use `getInt`,
        // which keeps only the low 32 bits of a stored integer.
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        // `fromJson` receives null when the `notes` column is NULL. Whatever it returns, null or a
        // list, is stored on the entity as is.
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        // Medication uses the same NULL check as date and notes but has no converter: the raw
        // text, or null, goes straight to `setMedication`.
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        // `time_modified` is read as a long, matching the `bindLong` used when it was written, so
        // its value survives in full.
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool. Both calls run whether
      // the loop finished normally or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same SQL and the same row mapping as `getLogs(long)`: every row of the user, with no
   * ORDER BY. For the same user the two methods return equal contents.
   */
  @Override
  public final List<DailyLog> getLogsForUser(final long userId) {
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // This is the only bind for this query, since `userId` is its single placeholder.
    _statement.bindLong(_argIndex, userId);
    this.__db.assertNotSuspendingTransaction();
    // Rows come straight from the table scan with no sort step, so their order follows however
    // SQLite walks the table or an index.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // Capacity comes from `getCount`, which counts every row of the user because no other filter
      // applies.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        // The date goes to the public field while the remaining columns go through setters, the
        // same split as in `getLogs(long)`.
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        // The `smoke` column value goes to `setCigarettes` here too, consistent with how both
        // write binds store it.
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        // A NULL `notes` column reaches `fromJson` as null, as in the other full-row readers.
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in this order on every exit path,
      // including a failed conversion mid-loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite the name, this returns only the user's rows whose `stress_level` is non-zero, in no
   * set order.
   */
  @Override
  public final List<DailyLog> getAllLogs(final long userId) {
    // `stress_level != 0` drops rows holding 0. A row whose `stress_level` is NULL also drops out,
    // because `NULL != 0` is not true in SQL. For example, stored values 0, NULL and 4 on three
    // days return only the day holding 4.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ? AND stress_level!=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in `getLogs(long)`, the user id is the only bound value; the zero test is a literal in
    // the SQL.
    _statement.bindLong(_argIndex, userId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // `getCount` here counts only the rows that passed the non-zero stress test, not all of the
      // user's rows.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        // `stress_level` is read with `getInt`, so a value stored outside the int range would
        // arrive truncated to its low 32 bits.
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after the cursor is closed, as in every read method in
      // this class.
      _statement.release();
    }
  }

  /**
   * Returns a user's logs in which at least one of the eight symptom columns is non-zero, in no
   * set order.
   */
  @Override
  public final List<DailyLog> getDailyLogs(final long userId) {
    // The OR group must stay in parentheses. Without them, AND binds tighter than OR, so `user_id=
    // ?` would apply only to the first symptom test. A row of another user with
    // `emotional_symptom_2 = 4` would then be returned for user 7.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ? AND (physical_symptom_1!=0 OR physical_symptom_2!=0 OR physical_symptom_extra_1!=0 OR physical_symptom_extra_2!=0 OR emotional_symptom_1!=0 OR emotional_symptom_2!=0 OR emotional_symptom_extra_1!=0 OR emotional_symptom_extra_2!=0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // There is a single placeholder even though the SQL is long, because all eight symptom tests
    // compare against the literal 0.
    _statement.bindLong(_argIndex, userId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // Capacity equals the number of rows with at least one non-zero symptom column.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        // These eight setters receive the very columns tested in the WHERE clause, and `getLong`
        // keeps their full value. At least one of the eight is therefore non-zero on each returned
        // item.
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      // An empty list means the user has no row in which any symptom column differs from 0.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same symptom test as `getDailyLogs`, narrowed to dates from `from` to `to` inclusive and
   * sorted by date ascending.
   */
  @Override
  public final List<DailyLog> getLogsWithin(final long userId, final String from, final String to) {
    // The bounds are bound as strings and compared with the stored date text, so `from` and `to`
    // must use the same string form that `SimpleDateConverter.toDateString` writes. For example,
    // when `from` and `to` are the same day's string, only that day's row can match.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ? AND (physical_symptom_1!=0 OR physical_symptom_2!=0 OR physical_symptom_extra_1!=0 OR physical_symptom_extra_2!=0 OR emotional_symptom_1!=0 OR emotional_symptom_2!=0 OR emotional_symptom_extra_1!=0 OR emotional_symptom_extra_2!=0) AND date>= ? AND date<= ? ORDER BY date ASC";
    // There are 3 placeholders, in this order: the user id, then the lower date bound, then the
    // upper date bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // `from` and `to` go through `bindString` with no NULL branch. `getLogsByDate` is the only
    // method here that tests its string argument for null.
    _statement.bindString(_argIndex, from);
    _argIndex = 3;
    _statement.bindString(_argIndex, to);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // Rows arrive in ascending date text, so index 0 holds the earliest matching day and the
      // last index the latest.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        // The same `smoke` to `setCigarettes` pairing holds here; only the filter and the sort
        // differ from `getDailyLogs`.
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a user's rows within the inclusive date range whose `period_flow` is non-zero, oldest
   * first.
   */
  @Override
  public final List<DailyLog> getLogsFrom(final long userId, final String from, final String to) {
    // `period_flow != 0` is the only value test. For example, a range of 10 days of which 4 have a
    // non-zero `period_flow` returns those 4 logs in ascending date order, and a range with none
    // returns an empty list.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ? AND period_flow!=0 AND date>= ? AND date<= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The user id is bound first and then the two bounds, matching the order of the `?` marks in
    // the SQL from left to right.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, from);
    _argIndex = 3;
    _statement.bindString(_argIndex, to);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // Capacity covers only days in the range with a non-zero `period_flow`, not every day in the
      // range.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        // `period_flow` is read with `getInt`, and the WHERE clause has already required it to be
        // non-zero in storage.
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most one row: the log with the latest date text in the range whose `intercourse`
   * value has any of the four tested bits set.
   */
  @Override
  public final List<DailyLog> getLatestIntercourseLogs(final long userId, final String from, final String to) {
    // In SQLite, `&` binds tighter than `>`, so each term means `(intercourse & N) > 0`. 256, 512,
    // 1024 and 2048 are bits 8 to 11. For example, 769 (0x301) gives 769 & 256 = 256, so it
    // matches, while 5 has none of these bits and does not. DESC with LIMIT 1 keeps only the
    // highest date.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ? AND (intercourse& 256 > 0 OR intercourse& 1024 > 0 OR intercourse& 512 > 0 OR intercourse& 2048 > 0) AND date>= ? AND date<= ? ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Same three bindings as the other ranged queries. The bit tests are literals and need no
    // binding.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, from);
    _argIndex = 3;
    _statement.bindString(_argIndex, to);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // `getCount` can only be 0 or 1 because of LIMIT 1, yet the result is still a list. An empty
      // list means no matching day exists in the range.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        // The whole `intercourse` value is stored on the entity, not only the bits the filter
        // tested.
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      // When it is not empty, the list holds a single element, the most recent match. Ascending
      // order does not apply here.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns logs in the inclusive range whose low four `intercourse` bits equal 1, 2 or 5, oldest
   * first.
   */
  @Override
  public final List<DailyLog> getLogsSince(final long userId, final String from, final String to) {
    // `intercourse& 0xf` keeps bits 0 to 3, giving a value from 0 to 15, and compares it with
    // three literals. For example, 258 (0x102) gives 2, which matches, while 259 (0x103) gives 3,
    // which does not. Higher bits, such as those tested by `getLatestIntercourseLogs`, do not
    // affect this test.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ? AND (intercourse& 0xf = 1 OR intercourse& 0xf = 2 OR intercourse& 0xf = 5) AND date>= ? AND date<= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // As in the other ranged readers, slot 1 is the user and slots 2 and 3 are the lower and upper
    // date strings.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, from);
    _argIndex = 3;
    _statement.bindString(_argIndex, to);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // Capacity equals the number of range days whose low four `intercourse` bits are 1, 2 or 5.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        // The full `intercourse` value is kept on the entity, so callers can still see the bits
        // above the low four that the filter ignored.
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same range and sort as `getLogsSince`, but the low four `intercourse` bits must equal 2 or 5.
   * Its rows are therefore a subset of what `getLogsSince` returns for the same arguments.
   */
  @Override
  public final List<DailyLog> getLogsBefore(final long userId, final String from, final String to) {
    // For example, a day whose `intercourse & 15` equals 1 appears in `getLogsSince` but not here,
    // while values 2 and 5 appear in both. A value of 18 (0x12) gives 2 and is included.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ? AND (intercourse& 0xf = 2 OR intercourse& 0xf = 5) AND date>= ? AND date<= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, from);
    _argIndex = 3;
    _statement.bindString(_argIndex, to);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // Capacity matches the rows whose low four bits are 2 or 5 within the range.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        // As in `getLogsSince`, the stored value is passed on whole rather than masked.
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every log of a user whose date text lies from `from` to `to` inclusive, ascending,
   * with no value filter.
   */
  @Override
  public final List<DailyLog> getRecentLogs(final long userId, final String from, final String to) {
    // The same SQL as `getLogs(long, String, String)` and `getLogsUntil`, so the three return the
    // same rows for equal arguments. If `from` sorts after `to`, no date can satisfy both bounds
    // and the list is empty.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ? AND date>= ? AND date<= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // The lower bound goes to slot 2, so swapping `from` and `to` in a call turns a valid range
    // into an empty result rather than an error.
    _statement.bindString(_argIndex, from);
    _argIndex = 3;
    _statement.bindString(_argIndex, to);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // Capacity is the number of the user's rows in the range, since no other condition filters
      // them.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Overload of `getLogs(long)` that adds the inclusive date range and an ascending sort. Which
   * overload runs is chosen at compile time from the argument list.
   */
  @Override
  public final List<DailyLog> getLogs(final long userId, final String from, final String to) {
    // Every column is selected, so each item is fully populated, unlike the two-column projections
    // further down that fill only a date and one value.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ? AND date>= ? AND date<= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, from);
    _argIndex = 3;
    _statement.bindString(_argIndex, to);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // Capacity covers all of the user's rows in the range, with no value test.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        // Same date handling as the other full-row readers: a NULL column reaches the converter as
        // null.
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite the name, both bounds apply: `from` is an inclusive lower limit and `to` an inclusive
   * upper limit, exactly as in `getRecentLogs`.
   */
  @Override
  public final List<DailyLog> getLogsUntil(final long userId, final String from, final String to) {
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ? AND date>= ? AND date<= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // `from` is bound to the `date>= ?` slot and `to` to the `date<= ?` slot, in that order.
    _statement.bindString(_argIndex, from);
    _argIndex = 3;
    _statement.bindString(_argIndex, to);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // Capacity equals the number of the user's rows whose date text falls within the two bounds.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The third method with the plain `user_id= ?` query. It gives the same unordered rows as
   * `getLogs(long)` and `getLogsForUser`.
   */
  @Override
  public final List<DailyLog> getUserLogs(final long userId) {
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // Capacity is every row of the user, as in the other user-only readers.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Reads only `date` and `ovulation_test` for days in the range where `ovulation_test` is
   * positive, oldest first, into `OvulationLog` objects.
   */
  @Override
  public final List<OvulationLog> getOvulationLogs(final long userId, final String from, final String to) {
    // `> 0` excludes both 0 and negative values, unlike the `!= 0` tests used elsewhere. For
    // example, stored values -1, 0 and 3 on three days return only the day holding 3.
    final String _sql = "SELECT date, ovulation_test FROM daily_log_v2 WHERE user_id= ? AND date>= ? AND date<= ? AND ovulation_test > 0 ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, from);
    _argIndex = 3;
    _statement.bindString(_argIndex, to);
    this.__db.assertNotSuspendingTransaction();
    // There is no column-index lookup here. With an explicit two-column SELECT list the positions
    // are fixed: 0 is `date` and 1 is `ovulation_test`.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final List<OvulationLog> _result = new ArrayList<OvulationLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OvulationLog _item;
        _item = new OvulationLog();
        final String _tmp;
        // Index 0 must remain `date`. Reordering the SELECT list without changing these indexes
        // would send the test value to the date converter.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        // `OvulationLog` takes its date through `setDate`, whereas `DailyLog` and `MeditationLog`
        // have it assigned to a field.
        _item.setDate(_tmp_1);
        // Column 1 is `ovulation_test` per the SELECT list, and the WHERE clause has already
        // required it to be above 0.
        _item.setOvulationTest(_cursor.getInt(1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape as `getOvulationLogs` with `pregnancy_test` in place of `ovulation_test`: positive
   * values only, within the inclusive range, oldest first.
   */
  @Override
  public final List<PregnancyTestLog> getPregnancyTestLogs(final long userId, final String from,
      final String to) {
    // Only two columns are fetched. The other properties of a day's log are not loaded, so
    // `PregnancyTestLog` carries only the date and this value.
    final String _sql = "SELECT date, pregnancy_test FROM daily_log_v2 WHERE user_id= ? AND date>= ? AND date<= ? AND pregnancy_test > 0 ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, from);
    _argIndex = 3;
    _statement.bindString(_argIndex, to);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final List<PregnancyTestLog> _result = new ArrayList<PregnancyTestLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PregnancyTestLog _item;
        _item = new PregnancyTestLog();
        final String _tmp;
        // Positional index 0 is `date`, matching the first name in the SELECT list.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.setDate(_tmp_1);
        // Column 1 is `pregnancy_test`, per the SELECT list order, and it is positive for every
        // returned item.
        _item.setPregnancyTest(_cursor.getInt(1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the date and meditation value for all of a user's days with a positive meditation
   * value, newest first, with no date range.
   */
  @Override
  public final List<MeditationLog> getMeditationLogs(final long userId) {
    // DESC puts the latest date text first, the reverse of the ranged projections above. A user
    // with no positive values gets an empty list.
    final String _sql = "SELECT date,meditation FROM daily_log_v2 WHERE user_id= ? AND meditation> 0 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final List<MeditationLog> _result = new ArrayList<MeditationLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeditationLog _item;
        _item = new MeditationLog();
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        // `MeditationLog`'s date is assigned to a field directly, the same way `DailyLog`'s date
        // is set.
        _item.date = _tmp_1;
        // Column 1 is `meditation`, so each item carries a value above 0, as the WHERE clause
        // requires.
        _item.setMeditation(_cursor.getInt(1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns full logs in the range whose `cervical_mucus` is greater than 2 and not exactly 1280,
   * oldest first.
   */
  @Override
  public final List<DailyLog> getRangeLogs(final long userId, final String from, final String to) {
    // The two value tests are combined with AND. For example, 3 and 1279 pass, 2 fails the first
    // test, and 1280 fails only the second, while values above 1280 such as 1281 pass again.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE user_id= ? AND cervical_mucus> 2 AND cervical_mucus!= 1280 AND date>= ? AND date<= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding follows the usual ranged pattern: the user, then the lower bound, then the upper
    // bound. The `cervical_mucus` limits are literals in the SQL.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, from);
    _argIndex = 3;
    _statement.bindString(_argIndex, to);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // Capacity equals the days in the range that passed both `cervical_mucus` tests.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        // The stored `cervical_mucus` value is passed on as is; the filter only decides which rows
        // appear.
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the log of one user for an exact date string and returns it as a list of zero or one
   * items.
   */
  @Override
  public final List<DailyLog> getLogsByDate(final String from, final long userId) {
    // Date is slot 1 and user id slot 2, the reverse of the other queries, matching the method's
    // `(from, userId)` parameter order. `date = ?` needs the exact stored text, not a range.
    final String _sql = "SELECT * FROM daily_log_v2 WHERE date = ? AND user_id= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null `from` binds SQL NULL. Because `date = NULL` is never true in SQL, the call returns
    // an empty list rather than throwing.
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFromMFPFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "from_mfp_flag");
      final int _cursorIndexOfIntercourse = CursorUtil.getColumnIndexOrThrow(_cursor, "intercourse");
      final int _cursorIndexOfDailyInsemination = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_insemination");
      final int _cursorIndexOfCervicalMucus = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical_mucus");
      final int _cursorIndexOfMoods = CursorUtil.getColumnIndexOrThrow(_cursor, "moods");
      final int _cursorIndexOfPhysicalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_1");
      final int _cursorIndexOfPhysicalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_2");
      final int _cursorIndexOfPhysicalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_1");
      final int _cursorIndexOfPhysicalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_symptom_extra_2");
      final int _cursorIndexOfPhysicalDiscomfort = CursorUtil.getColumnIndexOrThrow(_cursor, "physical_discomfort");
      final int _cursorIndexOfEmotionalSymptom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_1");
      final int _cursorIndexOfEmotionalSymptom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_2");
      final int _cursorIndexOfEmotionalSymptomExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_1");
      final int _cursorIndexOfEmotionalSymptomExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "emotional_symptom_extra_2");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "smoke");
      final int _cursorIndexOfCigarettes = CursorUtil.getColumnIndexOrThrow(_cursor, "cigarettes");
      final int _cursorIndexOfAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "alcohol");
      final int _cursorIndexOfOvulationTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ovulation_test");
      final int _cursorIndexOfPregnancyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_test");
      final int _cursorIndexOfPeriodFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "period_flow");
      final int _cursorIndexOfCervical = CursorUtil.getColumnIndexOrThrow(_cursor, "cervical");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
      final int _cursorIndexOfMedication = CursorUtil.getColumnIndexOrThrow(_cursor, "meds");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfErection = CursorUtil.getColumnIndexOrThrow(_cursor, "erection");
      final int _cursorIndexOfMasturbation = CursorUtil.getColumnIndexOrThrow(_cursor, "masturbation");
      final int _cursorIndexOfHeatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_source");
      final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
      final int _cursorIndexOfMeditation = CursorUtil.getColumnIndexOrThrow(_cursor, "meditation");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      // LIMIT 1 caps `getCount` at 1, so the list starts with a capacity of 0 or 1.
      final List<DailyLog> _result = new ArrayList<DailyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLog _item;
        _item = new DailyLog();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final SimpleDate _tmp_1;
        _tmp_1 = SimpleDateConverter.fromString(_tmp);
        _item.date = _tmp_1;
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setFromMFPFlag(_cursor.getInt(_cursorIndexOfFromMFPFlag));
        _item.setIntercourse(_cursor.getInt(_cursorIndexOfIntercourse));
        _item.setDailyInsemination(_cursor.getInt(_cursorIndexOfDailyInsemination));
        _item.setCervicalMucus(_cursor.getInt(_cursorIndexOfCervicalMucus));
        _item.setMoods(_cursor.getInt(_cursorIndexOfMoods));
        _item.setPhysicalSymptom1(_cursor.getLong(_cursorIndexOfPhysicalSymptom1));
        _item.setPhysicalSymptom2(_cursor.getLong(_cursorIndexOfPhysicalSymptom2));
        _item.setPhysicalSymptomExtra1(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra1));
        _item.setPhysicalSymptomExtra2(_cursor.getLong(_cursorIndexOfPhysicalSymptomExtra2));
        _item.setPhysicalDiscomfort(_cursor.getInt(_cursorIndexOfPhysicalDiscomfort));
        _item.setEmotionalSymptom1(_cursor.getLong(_cursorIndexOfEmotionalSymptom1));
        _item.setEmotionalSymptom2(_cursor.getLong(_cursorIndexOfEmotionalSymptom2));
        _item.setEmotionalSymptomExtra1(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra1));
        _item.setEmotionalSymptomExtra2(_cursor.getLong(_cursorIndexOfEmotionalSymptomExtra2));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setCigarettes(_cursor.getInt(_cursorIndexOfSmoke));
        _item.setCigarettesDoNotUseThis(_cursor.getInt(_cursorIndexOfCigarettes));
        _item.setAlcohol(_cursor.getInt(_cursorIndexOfAlcohol));
        _item.setOvulationTest(_cursor.getInt(_cursorIndexOfOvulationTest));
        _item.setPregnancyTest(_cursor.getInt(_cursorIndexOfPregnancyTest));
        _item.setPeriodFlow(_cursor.getInt(_cursorIndexOfPeriodFlow));
        _item.setCervical(_cursor.getInt(_cursorIndexOfCervical));
        _item.setExercise(_cursor.getInt(_cursorIndexOfExercise));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        final NoteListConverter.NoteList _tmp_3;
        _tmp_3 = NoteListConverter.fromJson(_tmp_2);
        _item.setNotes(_tmp_3);
        _item.setStress(_cursor.getInt(_cursorIndexOfStress));
        _item.setPollId(_cursor.getLong(_cursorIndexOfPollId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMedication)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMedication);
        }
        _item.setMedication(_tmp_4);
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setErection(_cursor.getInt(_cursorIndexOfErection));
        _item.setMasturbation(_cursor.getInt(_cursorIndexOfMasturbation));
        _item.setHeatSource(_cursor.getInt(_cursorIndexOfHeatSource));
        _item.setFever(_cursor.getInt(_cursorIndexOfFever));
        _item.setMeditation(_cursor.getInt(_cursorIndexOfMeditation));
        _item.setTimeModified(_cursor.getLong(_cursorIndexOfTimeModified));
        _result.add(_item);
      }
      // An empty list, never null, signals that no log exists for that user and date string.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
