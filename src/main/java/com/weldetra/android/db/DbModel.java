/*
 * Reads and writes the app's SQLite tables for daily logs, medical logs, notifications, insights,
 * reminders, appointments, nutrition, status history and period entries, converting between rows
 * and objects through Processor. The DbHelper is built on first use and memoized, so every query
 * goes through one helper. Daily and medical log reads can go through two LRU caches whose misses
 * call this class's single-row loaders, and each save removes the matching cache key so the next
 * cached read reloads the stored row. Period reads and writes hold the lock field, and
 * status-history work synchronizes on a string constant. Several writes set a changed flag in
 * LocalUserPrefs and start PushService after the database work.
 */
package com.weldetra.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.LruCache;

import com.weldetra.android.data.JSPeriodCycle;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.prime.db.annotations.Processor;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.reminder.ReminderRepeat;
import com.weldetra.android.reminder.ReminderTypeV27;
import com.weldetra.android.roomdb.entity.Appointment;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.sync.PushService;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.utils.GlowDebugLog;
import com.weldetra.android.utils.LocaleUtil;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class DbModel {

  /**
   * With the public constructor this supplier is memoized, so the helper is created on the first
   * database call rather than in the constructor.
   */
  private final Supplier<DbHelper> dbHelperSupplier;
  /**
   * Holds up to 999 logs keyed by date and user id; a miss runs getDailyLog, and saveDailyLog
   * removes the key after each write.
   */
  public final DailyLogLruCache dailyLogCache = new DailyLogLruCache(this);
  /**
   * Same scheme as dailyLogCache, keyed by MedicalLog.Index; a miss runs getMedicalLog, and
   * saveMedicalLogs removes each key it writes.
   */
  public final MedicalLogLruCache medicalLogCache = new MedicalLogLruCache(this);
  /**
   * Monitor shared by getPeriodEntriesFrom, getPeriodEntries, replacePeriodEntries, deletePeriod
   * and savePeriod.
   */
  public final Object lock = new Object();


  public final Context context;
  public final LocalUserPrefs localUserPrefs;

  /**
   * Suppliers.memoize makes the anonymous supplier run once, so repeated
   * writableDatabase/readableDatabase calls reuse the same DbHelper.
   */
  public DbModel(Context context) {
    this(context, Suppliers.memoize(new Supplier<DbHelper>() {
      @Override
      public DbHelper get() {
        return new DbHelper(context);
      }
    }));
  }

  private DbModel(Context context, Supplier<DbHelper> supplier) {
    this.context = context;
    dbHelperSupplier = supplier;
    // Looked up once here; several methods below still call LocalUserPrefs.getInstance again.
    localUserPrefs = LocalUserPrefs.getInstance(context);
  }

  public final SQLiteDatabase writableDatabase() {
    // A null helper fails here with NullPointerException instead of inside getWritableDatabase.
    return Preconditions.checkNotNull(dbHelperSupplier.get()).getWritableDatabase();
  }

  public final SQLiteDatabase readableDatabase() {
    return Preconditions.checkNotNull(dbHelperSupplier.get()).getReadableDatabase();
  }

  /**
   * Returns null, not an empty list, both for userId 0 and when none of the user's rows has any of
   * the four symptom columns nonzero.
   */
  public final List<DailyLog> getSymptomLogs(long userId) {
    List<DailyLog> result = null;
    // 0 is what getUserId and getPartnerId return when no id is stored.
    if (userId == 0) return result;
    SQLiteDatabase db = readableDatabase();
    Cursor cursor = null;
    try {
      cursor = db.query("daily_log_v2", null, "(physical_symptom_1!=0 OR " +
          "physical_symptom_2!=0 OR emotional_symptom_1" +
          "!=0 OR emotional_symptom_2!=0) AND " +
          "user_id=?", new String[] { String.valueOf(userId) }, null, null, null,
          null);
      // A cursor with rows is handed to fromCursorList (which closes it) and closed again in finally.
      if (cursor.getCount() > 0) {
        return Processor.fromCursorList(cursor, DailyLog.class);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return result;
  }

  /**
   * Queries the database directly, bypassing dailyLogCache; DailyLogLruCache.create and
   * saveDailyLog both depend on this fresh read.
   */
  public final DailyLog getDailyLog(SimpleDate date, long userId) {
    Preconditions.checkNotNull(date);
    SQLiteDatabase db = readableDatabase();
    Cursor cursor = null;
    try {
      cursor = db.query("daily_log_v2", null,
          "date=? AND user_id=" + userId,
          new String[]{date.toString()}, null, null, null, null);
      if (cursor.getCount() > 0) {
        // More than one row for a date and user throws IllegalArgumentException, so the table is
        // expected to hold at most one log per day per user.
        Preconditions.checkArgument(cursor.getCount() == 1);
        cursor.moveToFirst();
        return Processor.fromCursor(cursor, DailyLog.class);
      }
      return null;
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    } catch (InstantiationException e) {
      throw new IllegalStateException(e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Single-row loader behind MedicalLogLruCache: one medical_log_v2 row for a date, data_key and
   * user, or null when there is none.
   */
  private MedicalLog getMedicalLog(SimpleDate date, String key, long userId) {
    Preconditions.checkNotNull(date);
    Preconditions.checkNotNull(key);
    SQLiteDatabase db = dbHelperSupplier.get().getReadableDatabase();
    // Here the returned database is checked for null, rather than the helper as readableDatabase()
    // does.
    if (db == null) throw new IllegalStateException("Can not access the database");
    Cursor cursor = null;
    try {
      cursor = db.query("medical_log_v2", null,
          "date=? and data_key=? and user_id=" + userId,
          new String[]{date.toString(), key}, null, null, null, null);
      if (cursor.getCount() > 0) {
        Preconditions.checkArgument(cursor.getCount() == 1);
        cursor.moveToFirst();
        return Processor.fromCursor(cursor, MedicalLog.class);
      }
      return null;
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    } catch (InstantiationException e) {
      throw new IllegalStateException(e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public final long getUserId() {
    String userIdStr = UserPrefs.getInstance(context).getUserId();
    // An empty stored id maps to 0; any other non-numeric value makes Long.parseLong throw
    // NumberFormatException.
    return (userIdStr.length() == 0) ? 0 : Long.parseLong(userIdStr);
  }

  public final long getPartnerId() {
    String partnerIdStr = PartnerPrefs.getInstance(context).getUserId();
    return (partnerIdStr.length() == 0) ? 0 : Long.parseLong(partnerIdStr);
  }

  /**
   * Collects the dates on which any key starting with "Medication:" has value 1 for the current
   * user; a date appears once per matching row, so two matching medications on one day give that
   * date twice.
   */
  public final List<SimpleDate> getMedicationDates() {
    long userId = getUserId();
    SQLiteDatabase db = readableDatabase();
    String selection = "data_value not null and data_value=1 and data_key like ? and " +
        "user_id=" + userId;
    // Only the date column is fetched, so the MedicalLog objects built from it carry nothing but
    // their date.
    Cursor cursor = db.query("medical_log_v2", new String[] {"date"},
        selection, new String[] {"Medication:%"}, null, null, null, null);
    List<MedicalLog> medicalLogs = Processor.fromCursorList(cursor, MedicalLog.class);

    List<SimpleDate> result = new ArrayList<SimpleDate>(medicalLogs.size());
    for(MedicalLog log: medicalLogs) {
      result.add(SimpleDate.parse(log.getDate()));
    }

    return result;
  }

  /**
   * Builds a key-to-value map of one day's medical logs for that user, or returns null when the
   * day has no rows; a key repeated across rows keeps the value of the last row read.
   */
  public final Map<String, String> getMedicalLogs(SimpleDate date, long userId) {
    Preconditions.checkNotNull(date);
    SQLiteDatabase db = dbHelperSupplier.get().getReadableDatabase();
    if (db == null) throw new IllegalStateException("Can not access the database");
    Cursor cursor = null;
    try {
      cursor = db.query("medical_log_v2", null,
          "date=? and user_id=" + userId,
          new String[]{date.toString()}, null, null, null, null);
      if (cursor.getCount() > 0) {
        Map<String, String> logs = new HashMap<String, String>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          MedicalLog log = Processor.fromCursor(cursor, MedicalLog.class);
          logs.put(log.getKey(), log.getValue());
          cursor.moveToNext();
        }
        return logs;
      }
      return null;
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    } catch (InstantiationException e) {
      throw new IllegalStateException(e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public final Map<String, String> getMedicalLogs(SimpleDate date) {
    long userId = getUserId();
    return getMedicalLogs(date, userId);
  }

  /**
   * Goes through dailyLogCache, so repeated reads of the same day come from memory until
   * saveDailyLog evicts the key.
   */
  public final DailyLog getUserDailyLog(SimpleDate date) {
    long userId = getUserId();
    return dailyLogCache.get(new DailyLogCacheKey(date, userId));
  }

  public final DailyLog getPartnerDailyLog(SimpleDate date) {
    long partnerId = getPartnerId();
    return dailyLogCache.get(new DailyLogCacheKey(date, partnerId));
  }

  /**
   * Creates and stores an empty log only when neither cache nor database has one; the returned
   * object is the instance just built, not a reloaded copy.
   */
  public final DailyLog getOrCreateDailyLog(SimpleDate date) {
    DailyLog log = getUserDailyLog(date);
    if (log == null) {
      log = createEmptyDailyLog(date);
      saveDailyLog(log);
    }
    return log;
  }

  public final DailyLog createEmptyDailyLog(SimpleDate date) {
    long userId = getUserId();
    return DailyLog.createEmptyLog(date, userId);
  }

  /**
   * Chooses insert or update by reading the row straight from the database, writes it, then evicts
   * the cache key so the next getUserDailyLog reloads what was stored.
   */
  public final void saveDailyLog(DailyLog log) {
    Preconditions.checkNotNull(log);
    String dateStr = Preconditions.checkNotNull(log.getDate());
    SimpleDate date = Preconditions.checkNotNull(SimpleDate.parse(dateStr));
    long userId = Preconditions.checkNotNull(log.getUserId());
    DailyLog cachedLog = getDailyLog(date, userId);
    ContentValues cv;
    try {
      cv = Processor.toContentValues(log);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    // A poll_id of 0 is dropped from the values, so an update keeps the stored poll_id and an
    // insert leaves the column at its table default.
    if (log.getPollId() == 0) {
      cv.remove("poll_id");
    }
    SQLiteDatabase db = writableDatabase();
    if (cachedLog == null) {
      db.insert("daily_log_v2", null, cv);
    } else {
      db.update("daily_log_v2", cv, "date=? AND user_id=" +
          userId, new String[] {dateStr});
    }
    // The key is built from the parsed date and the log's own user id, so it matches the key
    // getUserDailyLog or getPartnerDailyLog would use for that row.
    DailyLogCacheKey key = new DailyLogCacheKey(date, userId);
    dailyLogCache.remove(key);
  }

  /**
   * Stamps the current user's log of that date with a new time_modified, so the next push sends it
   * again.
   */
  public final void updateDailyLogTimeModified(String date, long timeModified) {
    ContentValues cv = new ContentValues();
    cv.put(DailyLog.FIELD_TIME_MODIFIED, timeModified);
    writableDatabase().update("daily_log_v2", cv, "date=? AND user_id=?",
        new String[] {date, String.valueOf(getUserId())});
  }

  /**
   * Upserts each map entry as one medical_log_v2 row for the current user and date, all stamped
   * with the same time_modified in seconds; each key is looked up in the cache, then the database,
   * to choose insert or update, and its cache key is evicted afterwards.
   */
  public final void saveMedicalLogs(final Map<String, String> logs, SimpleDate date) {
    long userId = getUserId();
    String dateStr = Preconditions.checkNotNull(date.toString());
    SQLiteDatabase db = writableDatabase();
    Iterator<Map.Entry<String, String>> it = logs.entrySet().iterator();
    long now = TimeUtil.currentTimeSeconds();
    while (it.hasNext()) {
      Map.Entry<String, String> entry = it.next();
      MedicalLog log = MedicalLog.fromMapEntry(entry, date, userId);
      log.setTimeModified(now);
      ContentValues cv;
      try {
        cv = Processor.toContentValues(log);
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
      String key = log.getKey();
      long userId1 = getUserId();
      // On a miss the cache's create already runs getMedicalLog; LruCache stores nothing when that
      // returns null, so a missing row is not cached.
      MedicalLog cachedLog = medicalLogCache.get(new MedicalLog.Index(date, key, userId1));
      if (cachedLog  == null) {
        cachedLog = getMedicalLog(date, key, userId1);
      }
      if (cachedLog == null) {
        db.insert("medical_log_v2", null, cv);
      } else {
        db.update("medical_log_v2", cv, "date=? AND " +
            "user_id=" + userId + " AND data_key=?",
            new String[] {dateStr, entry.getKey()});
      }
      // Eviction makes the next cached read load the value just written instead of the old one.
      medicalLogCache.remove(new MedicalLog.Index(date, entry.getKey(), userId));
    }
  }

  /**
   * Returns false without writing when any daily log of any user already carries this poll id;
   * otherwise attaches it to that day's log, creating the log first if needed, and returns true.
   */
  public final boolean assignPollId(SimpleDate date, long pollId) {
    SQLiteDatabase db = writableDatabase();

    long count = DatabaseUtils.queryNumEntries(db, "daily_log_v2", "poll_id=" +
        pollId);

    if (count > 0) {
      return false;
    } else {
      DailyLog log = getOrCreateDailyLog(date);
      log.setPollId(pollId);
      saveDailyLog(log);
      return true;
    }
  }

  /**
   * Returns the stored daily logs of the current user, or of the partner id when this user is not
   * primary and has a partner, with each log's period field rebuilt from the period table: 1 on a
   * period's begin date, 3 on its end date, 0 elsewhere.
   */
  public final List<DailyLog> getAllDailyLogs() {

    UserPrefs userPrefs = UserPrefs.getInstance(context);
    PartnerPrefs partnerPrefs = new PartnerPrefs(context);
    boolean isPartner = !userPrefs.isPrimary() && partnerPrefs.hasPartner();
    String userId = isPartner ? partnerPrefs.getUserId() : userPrefs.getUserId();

    SQLiteDatabase db = readableDatabase();
    List<DailyLog> dailyLogs = Processor.fromCursorList(db.query("daily_log_v2", null,
        "user_id=" + userId, null, null, null, null, null), DailyLog.class);
    HashMap<String, DailyLog> logMap = new HashMap<String, DailyLog>();

    for(DailyLog log: dailyLogs) {
      // Stored period values are cleared first so only the period table decides the marks.
      log.setPeriod(0);
      logMap.put(log.getDate(), log);
    }

    List<PeriodEntry> periods = getPeriodEntriesFrom("period");

    for (PeriodEntry pe : periods) {
      // Period entries are matched to logs by exact date string, since logMap is keyed by
      // getDate().
      DailyLog peb = logMap.get(pe.getPb());
      DailyLog pee = logMap.get(pe.getPe());
      // A begin or end date with no stored log gets a new empty log carrying just the mark; filler
      // logs take their id from userPrefs and are not added to logMap.
      if (peb != null) {
        peb.setPeriod(1);
      } else {
        DailyLog dl = DailyLog.createEmptyLog(SimpleDate.parse(pe.getPb()),
            Long.valueOf(userPrefs.getUserId()));
        dl.setPeriod(1);
        dailyLogs.add(dl);
      }

      if (pee != null) {
        pee.setPeriod(3);
      } else {
        // An empty pe means the period has no end yet, so no end-day log is added.
        if (!pe.getPe().equals("")) {
          DailyLog dl = DailyLog.createEmptyLog(SimpleDate.parse(pe.getPe()),
              Long.valueOf(userPrefs.getUserId()));
          dl.setPeriod(3);
          dailyLogs.add(dl);
        }
      }
    }


    Collections.sort(dailyLogs, new Comparator<DailyLog>() {
      @Override public int compare(DailyLog lhs, DailyLog rhs) {
        SimpleDate lt = SimpleDate.parse(lhs.getDate());
        SimpleDate rt = SimpleDate.parse(rhs.getDate());
        // Logs whose date does not parse sort before all others; the rest are ordered by
        // lt.daysSince(rt).
        return lt == null ? (rt == null ? 0 : -1) : (rt == null ? 1 : lt.daysSince(rt));
      }
    });

    return dailyLogs;
  }

  /**
   * Current user's medical logs whose time_modified is at or after time; saveMedicalLogs stores
   * that column in seconds.
   */
  public final List<MedicalLog> getMedicalLogsModifiedSince(long time) {
    long userId = getUserId();
    SQLiteDatabase db = readableDatabase();
    Cursor cursor = db.query("medical_log_v2", null, "time_modified" +
        ">=" + time + " AND user_id=" + userId, null, null, null, null, null);
    List<MedicalLog> medicalLogs = new ArrayList<MedicalLog>();
    try {
      while (cursor.moveToNext()) {
        medicalLogs.add(Processor.fromCursor(cursor, MedicalLog.class));
      }
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
      throw new IllegalStateException(e);
    } catch (InstantiationException e) {
      GlowDebugLog.log("DbModel", e.toString());
      throw new IllegalStateException(e);
    } finally {
      cursor.close();
    }
    return medicalLogs;
  }

  public final List<DailyLog> getDailyLogsSince(String dateStr) {
    SQLiteDatabase db = readableDatabase();
    long userId = getUserId();
    // The stored date has its slashes removed and is cast to integer, then compared with dateStr
    // spliced in as a number, so dateStr must be the same digits without slashes.
    List<DailyLog> dailyLogs = Processor.fromCursorList(db.query("daily_log_v2", null,
        "CAST(REPLACE(date,'/','') as integer)>=" + dateStr + " AND user_id" +
            "=" + userId, null, null, null, null, null), DailyLog.class);

    //handle partner user case
    UserPrefs userPrefs = UserPrefs.getInstance(context);
    PartnerPrefs partnerPrefs = new PartnerPrefs(context);
    // For a non-primary user with a partner, the user's own temperatures are zeroed and replaced
    // by those logged under the partner id on the same dates.
    if (!userPrefs.isPrimary() && partnerPrefs.hasPartner()) {
      //set temperature to 0 for partner case.
      for(DailyLog log : dailyLogs) {
        log.setTemperature(0f);
      }

      //fill in the temperatures of the partner's entries
      List<DailyLog> userDailyLogs = Processor.fromCursorList(db.query("daily_log_v2", null,
          "CAST(REPLACE(date,'/','') as integer)>=" + dateStr + " AND user_id" +
              "=" + partnerPrefs.getUserId(), null, null, null, null, null), DailyLog.class);
      // Nested scan over both lists, so the work grows with the product of their sizes; partner
      // dates with no matching log are appended as empty logs carrying only the temperature.
      for(DailyLog userLog : userDailyLogs) {
        boolean found = false;
        for(DailyLog log : dailyLogs) {
          if (Objects.equal(log.getDate(), userLog.getDate())) {
            log.setTemperature(userLog.getTemperature());
            found = true;
            break;
          }
        }
        if (!found) {
          // The appended log keeps the partner's user id from userLog.
          DailyLog log = DailyLog.createEmptyLog(SimpleDate.parse(userLog.getDate()), userLog.getUserId());
          log.setTemperature(userLog.getTemperature());
          dailyLogs.add(log);
        }
      }
    }

    return dailyLogs;
  }

  /**
   * Reminders of all users modified at or after time; period-start and fertile-start reminders are
   * returned with MONTHLY repeat whatever is stored, while saveReminders stores them with PERIOD
   * repeat.
   */
  public final List<ReminderV27> getRemindersModifiedSince(long time) {
    SQLiteDatabase db = readableDatabase();
    Cursor cursor = db.query("reminder_v27", null,
        "time_modified>=" + time, null, null, null, null, null);
    List<ReminderV27> reminders = new ArrayList<ReminderV27>();
    try {
      while (cursor.moveToNext()) {
        ReminderV27 reminder = Processor.fromCursor(cursor, ReminderV27.class);
        if (reminder.getType() == ReminderTypeV27.PERIOD_START.typeId ||
            reminder.getType() == ReminderTypeV27.FERTILE_START.typeId) {
          reminder.setRepeat(ReminderRepeat.MONTHLY.frequency);
        }
        reminders.add(reminder);
      }
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
      throw new IllegalStateException(e);
    } catch (InstantiationException e) {
      GlowDebugLog.log("DbModel", e.toString());
      throw new IllegalStateException(e);
    } finally {
      cursor.close();
    }
    return reminders;
  }

  public final List<UserDailyTodo> getDailyTodosModifiedSince(long time) {
    SQLiteDatabase db = readableDatabase();
    Cursor cursor = db.query("user_daily_todo", null,
        "time_modified>=" + time, null, null, null, null, null);
    List<UserDailyTodo> todos = new ArrayList<UserDailyTodo>();
    try {
      while (cursor.moveToNext()) {
        todos.add(Processor.fromCursor(cursor, UserDailyTodo.class));
      }
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
      throw new IllegalStateException(e);
    } catch (InstantiationException e) {
      GlowDebugLog.log("DbModel", e.toString());
      throw new IllegalStateException(e);
    } finally {
      cursor.close();
    }
    return todos;
  }

  /**
   * Every daily_task row whose date string equals date exactly.
   */
  public final List<DailyTask> getDailyTasks(String date) {
    SQLiteDatabase db = readableDatabase();
    Cursor cursor = db.query("daily_task", null,
        "date=?", new String[] {date}, null, null, null, null);
    return Processor.fromCursorList(cursor, DailyTask.class);
  }

  public final long getUnreadNotificationCount() {
    SQLiteDatabase db = readableDatabase();
    // Counts every Notification row with unread nonzero; no user filter is applied.
    return DatabaseUtils.queryNumEntries(db, "Notification", "unread!=0");
  }

  /** The notifications not dismissed (hidden), newest first. */
  public final List<Notification> getNotifications() {
    SQLiteDatabase db = readableDatabase();
    Cursor cursor = db.query(Notification.TABLE_NAME, null, Notification.FIELD_HIDDEN + "!=?",
        new String[] {String.valueOf(Notification.HIDDEN)}, null, null,
        Notification.FIELD_TIME_CREATED + " DESC");
    return Processor.fromCursorList(cursor, Notification.class);
  }

  /**
   * Inserts all rows in one transaction with CONFLICT_REPLACE, so a row clashing on a unique key
   * replaces the stored one; a reflection failure is logged, the transaction rolls back, and false
   * is returned.
   */
  public final boolean insertRows(Object[] rows, String table) {
    SQLiteDatabase db = writableDatabase();
    db.beginTransaction();
    try {
      for (Object row : rows) {
        ContentValues cv = Processor.toContentValues(row);
        db.insertWithOnConflict(table, null, cv,
            SQLiteDatabase.CONFLICT_REPLACE);
      }
      db.setTransactionSuccessful();
      return true;
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
    } finally {
      db.endTransaction();
    }

    return false;
  }

  /**
   * Upserts notifications by id in one transaction, skipping types in TYPE_BLACKLIST; with
   * updateHidden true the hidden column is left out, so an update keeps the stored value and an
   * insert takes the column default.
   */
  public final boolean saveNotifications(Notification[] notifications, boolean updateHidden) {
    SQLiteDatabase db = writableDatabase();

    db.beginTransaction();
    try {
      for (Notification notification : notifications) {
        Long type = notification.getType();
        if (Notification.TYPE_BLACKLIST.contains(type)) {
          continue;
        }
        ContentValues cv = Processor.toContentValues(notification);
        if (updateHidden) {
          cv.remove("hidden");
        }
        // Update first; zero rows changed means no row has this id, so the row is inserted.
        int rows = db.update("Notification", cv, "id=" +
            notification.getId(), null);
        if (rows <= 0) {
          db.insert("Notification", null, cv);
        }
      }
      db.setTransactionSuccessful();
      return true;
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
    } finally {
      db.endTransaction();
    }

    return false;
  }

  /**
   * Runs each saveDailyLog inside one transaction on the same connection; an exception from any
   * save propagates and rolls back all the writes, but cache keys already evicted stay evicted.
   */
  public final boolean saveDailyLogs(DailyLog[] logs) {
    SQLiteDatabase db = writableDatabase();

    db.beginTransaction();
    try {
      for(DailyLog log : logs) {
        saveDailyLog(log);
      }
      db.setTransactionSuccessful();
      return true;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * At most 100 rows with hidden not 1, newest first; a reflection failure is rethrown unchecked.
   */
  public final List<Notification> getVisibleNotifications() {
    SQLiteDatabase db = readableDatabase();
    Cursor cursor =
        db.query("Notification", null, "hidden!=1", null, null, null,
            "time_created DESC", "100");
    List<Notification> notifications = new ArrayList<Notification>();
    try {
      while (cursor.moveToNext()) {
        notifications.add(Processor.fromCursor(cursor, Notification.class));
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    } catch (InstantiationException e) {
      throw new IllegalStateException(e);
    } finally {
      cursor.close();
    }
    return notifications;
  }

  /**
   * Upserts insights keyed by type in one transaction; an empty array returns true without opening
   * the database.
   */
  public final boolean saveInsights(Insight[] insights) {
    if (insights.length == 0) {
      return true;
    }
    SQLiteDatabase db = writableDatabase();
    db.beginTransaction();
    try {
      for (Insight insight : insights) {
        ContentValues cv = Processor.toContentValues(insight);
        int rows =
            db.update("insights", cv, "type=" + insight.getType(), null);
        if (rows <= 0) {
          db.insert("insights", null, cv);
        }
      }
      db.setTransactionSuccessful();
      return true;
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
    } finally {
      db.endTransaction();
    }

    return false;
  }

  /**
   * At most 100 insights, premium ones first, then by date descending.
   */
  public final ArrayList<Insight> getInsights() {
    SQLiteDatabase db = readableDatabase();
    Cursor cursor =
        db.query("insights", null, null, null, null, null, "is_premium DESC, " +
            "date DESC", "100");
    ArrayList<Insight> insights = new ArrayList<Insight>();
    try {
      while (cursor.moveToNext()) {
        insights.add(Processor.fromCursor(cursor, Insight.class));
      }
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
      throw new IllegalStateException(e);
    } catch (InstantiationException e) {
      GlowDebugLog.log("DbModel", e.toString());
      throw new IllegalStateException(e);
    } finally {
      cursor.close();
    }

    return insights;
  }

  /**
   * Returns the number of rows changed, 0 when no insight has that type.
   */
  public final int updateInsightLikes(long type, long likeCount, boolean liked) {
    SQLiteDatabase db = writableDatabase();
    ContentValues cv = new ContentValues();
    cv.put("like_count", likeCount);
    cv.put("liked", liked ? 1 : 0);
    return db.update("insights", cv, "type=" + type, null);
  }

  /**
   * Counts insights created at or after the stored "lastSeeInsights" time; with nothing stored the
   * default Long.MIN_VALUE makes every insight count, and an unsupported locale gives 0 without
   * touching the database.
   */
  public final long getNewInsightCount() {
    if (LocaleUtil.isUnsupportedLocale()) {
      return 0;
    }
    SQLiteDatabase db = readableDatabase();

    long lastSeeTime = localUserPrefs.getLong2("lastSeeInsights", Long.MIN_VALUE);
    return DatabaseUtils.queryNumEntries(db, "insights",
        "time_created>=" + lastSeeTime);
  }

  /**
   * At most 100 reminders with time_removed 0, of one type when type is non-null; a reflection
   * failure prints a stack trace and returns the reminders read before it.
   */
  public final ArrayList<ReminderV27> getReminders(Integer type) {
    SQLiteDatabase db = readableDatabase();
    Cursor cursor = db.query("reminder_v27", null,
        type == null ? "time_removed=0" :
            "type=" + type + " AND time_removed=0", null, null, null, null,
        "100");
    ArrayList<ReminderV27> reminders = new ArrayList<ReminderV27>();
    try {
      while (cursor.moveToNext()) {
        reminders.add(Processor.fromCursor(cursor, ReminderV27.class));
      }
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } finally {
      cursor.close();
    }
    return reminders;
  }

  /**
   * Returns null for a null or empty uuid, for no match and on reflection failure; two rows with
   * the same uuid throw IllegalArgumentException.
   */
  public final ReminderV27 getReminderByUuid(String reminderUuid) {
    if (TextUtils.isEmpty(reminderUuid)) return null;
    SQLiteDatabase db = readableDatabase();
    Cursor cursor = db.query("reminder_v27", null, "uuid=?",
        new String[]{reminderUuid}, null, null, null, null);
    try {
      if (cursor.getCount() > 0) {
        Preconditions.checkArgument(cursor.getCount() == 1);
        cursor.moveToFirst();
        return Processor.fromCursor(cursor, ReminderV27.class);
      }

      return null;
    } catch (IllegalAccessException | InstantiationException e) {
      return null;
    } finally {
      cursor.close();
    }
  }

  public final void deleteReminder(String uuid) {
    SQLiteDatabase db = writableDatabase();
    // String.valueOf turns a null uuid into the text "null", which is then bound as the argument.
    db.delete("reminder_v27", "uuid=?", new String[] {String.valueOf(uuid)});
  }

  /**
   * Upserts reminders by uuid in one transaction; dropping id lets an insert take a
   * database-assigned id and an update keep the stored one.
   */
  public final boolean saveReminders(ReminderV27[] reminders) {
    SQLiteDatabase db = writableDatabase();
    db.beginTransaction();
    try {
      for (ReminderV27 reminder : reminders) {
        ContentValues cv = Processor.toContentValues(reminder);
        cv.remove("id");
        // Period-start and fertile-start reminders are always stored with PERIOD repeat,
        // overriding the value on the object.
        if (reminder.getType() == ReminderTypeV27.PERIOD_START.typeId ||
            reminder.getType() == ReminderTypeV27.FERTILE_START.typeId) {
          cv.put("repeat", ReminderRepeat.PERIOD.frequency);
        }
        int rows = db.update("reminder_v27", cv, "uuid=?",
            new String[] {String.valueOf(reminder.getUuid())});
        if (rows <= 0) {
          db.insert("reminder_v27", null, cv);
        }
      }
      db.setTransactionSuccessful();
      return true;
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
    } finally {
      db.endTransaction();
    }

    return false;
  }

  public final List<Appointment> getAppointments() {
    SQLiteDatabase db = readableDatabase();
    // At most 100 appointments with time_removed 0, in no set order.
    Cursor cursor = db.query("appointment", null, "time_removed=0", null, null,
        null,
        null, "100");
    List<Appointment> ret = Processor.fromCursorList(cursor, Appointment.class);
    return ret;

  }

  /**
   * Upserts appointments by id in one transaction; a reflection failure logs, rolls back and
   * returns false.
   */
  public final boolean saveAppointments(Appointment[] appointments) {
    SQLiteDatabase db = writableDatabase();
    db.beginTransaction();
    try {
      for (Appointment appointment : appointments) {
        ContentValues cv = Processor.toContentValues(appointment);
        // "when" is an SQL keyword, so the column name is quoted
        cv.put("\"when\"", cv.getAsString("when"));
        cv.remove("when");
        int rows = db.update("appointment", cv, "id=" + appointment.getId(), null);
        if (rows <= 0) {
          db.insert("appointment", null, cv);
        }

      }
      db.setTransactionSuccessful();
      return true;
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
    } finally {
      db.endTransaction();
    }
    return false;
  }

  /**
   * Merges breakfast and lunch values into one nutrition row for the date; when both hold the same
   * column, lunch's value wins because putAll overwrites.
   */
  public final void saveNutrition(SimpleDate date, Object breakfast, Object lunch) {
    if (breakfast == null && lunch == null) return;

    SQLiteDatabase db = writableDatabase();
    ContentValues cv = new ContentValues();
    try {
      if (breakfast != null) {
        cv.putAll(Processor.toContentValues(breakfast));
      }
      if (lunch != null) {
        cv.putAll(Processor.toContentValues(lunch));
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }

    cv.put("time_modified_sec", TimeUtil.currentTimeSeconds());

    // completed is set true only for a date before today with both meals given; for today, or with
    // one meal, it is left out of the values.
    boolean past = date.compareTo(SimpleDate.today()) < 0;

    if (past && breakfast != null && lunch != null) {
      cv.put("completed", true);
    }

    String dateRef = date.toString();
    String where = "date='" + dateRef + "'";
    // An existing row is updated in place, so a value of completed stored earlier stays unless
    // this call sets it.
    if (DatabaseUtils.queryNumEntries(db, "nutrition", where) > 0) {
      db.update("nutrition", cv, where, null);
    } else {
      cv.put("date", dateRef);
      // A new row needs the flag: the nutrition table has no default for it.
      if (!cv.containsKey("completed")) {
        cv.put("completed", false);
      }
      db.insert("nutrition", null, cv);
    }
  }

  /**
   * Uses the same slash-stripped integer comparison as getDailyLogsSince; a reflection failure is
   * logged and the rows converted before it are returned.
   */
  public final List<Nutrition> getNutritionSince(String date) {
    SQLiteDatabase db = readableDatabase();
    Cursor cursor = db.query("nutrition", null, "CAST(REPLACE(date,'/','') as integer)>=" + date, null, null,
        null, null);
    List<Nutrition> ret = new ArrayList<Nutrition>();
    try {
      while (cursor.moveToNext()) {
        ret.add(Processor.fromCursor(cursor, Nutrition.class));
      }
    } catch (InstantiationException e) {
      GlowDebugLog.log("DbModel", e.toString());
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
    } finally {
      cursor.close();
    }
    return ret;
  }

  /**
   * Returns null when the day has no row or a reflection failure is logged; two rows for one date
   * throw IllegalArgumentException.
   */
  public final Nutrition getNutrition(SimpleDate date) {
    SQLiteDatabase db = readableDatabase();
    Cursor cursor =
        db.query("nutrition", null, "date='" + date.toString() + "'",
            null, null, null, null);
    try {
      if (cursor.getCount() > 0) {
        Preconditions.checkArgument(cursor.getCount() == 1);
        cursor.moveToFirst();
        return Processor.fromCursor(cursor, Nutrition.class);
      }
      return null;
    } catch (InstantiationException e) {
      GlowDebugLog.log("DbModel", e.toString());
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
    } finally {
      cursor.close();
    }
    return null;
  }

  public final List<SimpleDate> getCompletedNutritionDates() {
    // completed days plus today
    SQLiteDatabase db = readableDatabase();
    // Today's row is included whether or not it is completed, but today is absent from the result
    // when it has no row.
    Cursor cursor = db.query("nutrition", null, "completed<>0 OR "
            + "date='" + SimpleDate.today().toString() + "'",
        null, null, null, null);
    List<SimpleDate> ret = new ArrayList<SimpleDate>();
    try {
      while (cursor.moveToNext()) {
        ret.add(Processor.fromCursor(cursor, Nutrition.class).getDate());
      }
    } catch (InstantiationException e) {
      GlowDebugLog.log("DbModel", e.toString());
    } catch (IllegalAccessException e) {
      GlowDebugLog.log("DbModel", e.toString());
    } finally {
      cursor.close();
    }
    return ret;
  }

  public final List<StatusHistory> getStatusHistoryByStatus24() {
    // String literals are interned, so every block synchronizing on "status_history" shares one
    // monitor.
    synchronized ("status_history") {
      SQLiteDatabase db = readableDatabase();
      // Rows with status 4 or 2, latest start date first; addStatusHistory and
      // truncateStatusHistory rebuild the table from this list.
      return Processor.fromCursorList(
          db.query("status_history", null, "status IN (?, ?)",
              new String[] {
                  "4",
                  "2"
              }, null, null,
              "start_date DESC", null),
          StatusHistory.class);
    }
  }

  public final List<StatusHistory> getStatusHistoryByStatus4() {
    synchronized ("status_history") {
      SQLiteDatabase db = readableDatabase();
      return Processor.fromCursorList(
          db.query("status_history", null, "status=?",
              new String[] { "4" }, null, null,
              "start_date DESC", null),
          StatusHistory.class);
    }
  }

  public final List<StatusHistory> getStatusHistoryByStatus2() {
    synchronized ("status_history") {
      SQLiteDatabase db = readableDatabase();
      return Processor.fromCursorList(
          db.query("status_history", null, "status=?",
              new String[] { "2" }, null, null,
              "start_date DESC", null),
          StatusHistory.class);
    }
  }

  /**
   * Empties the whole table, rows of every status included, then inserts the given list through
   * insertRows.
   */
  public final void replaceStatusHistory(List<StatusHistory> statusHistories) {
    synchronized ("status_history") {
      SQLiteDatabase db = writableDatabase();
      db.delete("status_history", null, null);
      insertRows(statusHistories.toArray(), "status_history");
    }
  }

  /**
   * Rewrites the table as the status 4 and 2 rows plus the new one, so rows of any other status
   * are dropped, then flags the change and starts PushService.
   */
  public final void addStatusHistory(StatusHistory statusHistory) {
    List<StatusHistory> statusHistories = getStatusHistoryByStatus24();
    statusHistories.add(statusHistory);
    replaceStatusHistory(statusHistories);
    LocalUserPrefs.getInstance(context).putBoolean("status_history_changed", true);
    PushService.start(context);
  }

  /**
   * Cuts history at date: an entry starting on or before date is removed, one spanning date ends
   * the day before; e.g. an entry from day 1 to day 10 cut at day 5 ends on day 4, and cut at day
   * 1 it is removed.
   */
  public final void truncateStatusHistory(SimpleDate date) {
    List<StatusHistory> statusHistories = getStatusHistoryByStatus24();
    Iterator<StatusHistory> iterator = statusHistories.iterator();
    do {
      if (iterator.hasNext()) {
        StatusHistory statusHistory = iterator.next();
        SimpleDate sbd = SimpleDate.parse(statusHistory.getStartDate());
        SimpleDate ebd = SimpleDate.parse(statusHistory.getEndDate());
        if (!date.isAfter(sbd)) {
          iterator.remove();
        } else {
          if (!date.isAfter(ebd)) {
            statusHistory.setEndDate(date.addDays(-1).toString());
          }
        }
      } else {
        break;
      }
    } while (true);

    replaceStatusHistory(statusHistories);
    LocalUserPrefs.getInstance(context).putBoolean("status_history_changed", true);
    PushService.start(context);
  }

  /**
   * All rows of the given period-style table, in no set order.
   */
  public final List<PeriodEntry> getPeriodEntriesFrom(String table) {
    synchronized (lock) {
      SQLiteDatabase db = readableDatabase();
      return Processor.fromCursorList(db.query(table, null, null, null, null, null, null),
          PeriodEntry.class);
    }
  }

  /**
   * period rows with the latest begin date first.
   */
  public final List<PeriodEntry> getPeriodEntries() {
    synchronized (lock) {
      SQLiteDatabase db = readableDatabase();
      return Processor.fromCursorList(db.query("period", null, null, null, null, null,
          "pb DESC"), PeriodEntry.class);
    }
  }

  /**
   * Replaces the table with entries in one transaction, carrying prediction fields over from the
   * current row with the same pb and pe; with validate, a flag of 0 or an unknown type is decided
   * against the latest non-prediction begin date and today.
   */
  private void replacePeriodEntries(String table, List<PeriodEntry> entries,
      boolean validate) {
    // Taken before the delete so the old rows can still be matched for carry-over below.
    List<PeriodEntry> currentEntries = getPeriodEntriesFrom(table);

    SimpleDate lastActualDate = null;
    for (PeriodEntry entry : currentEntries) {
      // Predicted rows are skipped, so only other types move lastActualDate forward.
      if (entry.getType() != PeriodEntry.TYPE_PREDICTION) {
        SimpleDate d = SimpleDate.parse(entry.getPb());
        if (lastActualDate == null || d.compareTo(lastActualDate) > 0) {
          lastActualDate = d;
        }
      }
    }

    SimpleDate today = SimpleDate.today();

    synchronized (lock) {
      SQLiteDatabase db = writableDatabase();

      // The delete runs inside the transaction, so when conversion fails the rollback restores the
      // old rows too.
      db.beginTransaction();
      //replace all current entries
      db.delete(table, null, null);
      try {
        for (PeriodEntry entry : entries) {
          PeriodEntry currentEntry = null;
          for (PeriodEntry ce : currentEntries) {
            // A current row matches only on the same pb and an equal pe, where Objects.equal also
            // treats two nulls as equal.
            if (ce.getPb().equals(entry.getPb()) &&
                Objects.equal(ce.getPe(), entry.getPe())) {
              currentEntry = ce;
              break;
            }
          }

          SimpleDate pbd = SimpleDate.parse(entry.getPb());
          // An entry beginning after lastActualDate or after today gets flag 1; otherwise it takes
          // the matching current row's flag, or keeps 0 when there is none.
          if (entry.getFlag() == 0 && lastActualDate != null && validate) {
            if (pbd.daysSince(lastActualDate) > 0 || pbd.daysSince(today) > 0) {
              //beyond the last actual period or today
              entry.setFlag(1);
            } else if (currentEntry != null) {
              entry.setFlag(currentEntry.getFlag());
            }
          }

          // The same test turns an unknown type into TYPE_PREDICTION, or copies the matching row's
          // type.
          if (entry.getType() == PeriodEntry.TYPE_UNKNOWN && lastActualDate != null &&
              validate) {
            if (pbd.daysSince(lastActualDate) > 0 || pbd.daysSince(today) > 0) {
              //beyond the last actual period or today
              entry.setType(PeriodEntry.TYPE_PREDICTION);
            } else if (currentEntry != null) {
              entry.setType(currentEntry.getType());
            }
          }

          // Empty prediction strings and a zero srcPrediction are filled from the matching current
          // row, so callers may send entries without them.
          if (currentEntry != null) {
            if (TextUtils.isEmpty(entry.getPbPrediction())) {
              entry.setPbPrediction(currentEntry.getPbPrediction());
            }
            if (TextUtils.isEmpty(entry.getPePrediction())) {
              entry.setPePrediction(currentEntry.getPePrediction());
            }
            if (TextUtils.isEmpty(entry.getFbPrediction())) {
              entry.setFbPrediction(currentEntry.getFbPrediction());
            }
            if (TextUtils.isEmpty(entry.getOvPrediction())) {
              entry.setOvPrediction(currentEntry.getOvPrediction());
            }
            if (entry.getSrcPrediction() == 0) {
              entry.setSrcPrediction(currentEntry.getSrcPrediction());
            }
          }
          ContentValues cv = Processor.toContentValues(entry);
          db.insert(table, null, cv);

          // Only confirmed entries advance lastActualDate while inserting, so the order of entries
          // matters: each later entry is judged against confirmed begins already inserted.
          if (entry.getType() == PeriodEntry.TYPE_CONFIRMED &&
              (lastActualDate == null || pbd.isAfter(lastActualDate))) {
            lastActualDate = pbd;
          }
        }
        db.setTransactionSuccessful();
      } catch (IllegalAccessException e) {
        Timber.e("Failed to convert period data");
      } finally {
        db.endTransaction();
      }
    }
  }

  public final void savePeriodEntries(List<PeriodEntry> entries, boolean modifyTimestamp) {
    // validate is true for the live period table, unlike saveArchivedPeriods.
    replacePeriodEntries("period", entries, true);
    if (modifyTimestamp) {
      LocalUserPrefs.getInstance(context).putBoolean("keyPeriodChangedTime", true);
      PushService.start(context);
    }
  }

  /**
   * Deletes a period row only when both pb and pe match exactly, and flags a push only when a row
   * was found.
   */
  public final boolean deletePeriod(SimpleDate pb, SimpleDate pe) {
    String[] selectionArgs = { pb.toString(), pe.toString() };
    boolean deleted = false;
    synchronized (lock) {
      SQLiteDatabase db = readableDatabase();
      //does old entry exist?
      List<PeriodEntry> oldEntries =
          Processor.fromCursorList(db.query("period", null, "pb=? AND "
                  + "pe=?", selectionArgs, null, null, null),
              PeriodEntry.class);
      if (oldEntries.size() > 0) {//then we delete it
        writableDatabase().delete("period", "pb=? AND "
            + "pe=?", selectionArgs);
        deleted = true;
      }
    }
    if (deleted) {
      LocalUserPrefs.getInstance(context).putBoolean("keyPeriodChangedTime", true);
      PushService.start(context);
    }
    return deleted;
  }

  /**
   * Records an actual period from pb to pe: adds predictions from the manager that fell before pb,
   * drops stored predictions after the latest actual begin, then upserts the pb row with type 1
   * and the predicted cycle's values.
   */
  public final void savePeriod(SimpleDate pb, SimpleDate pe, PeriodManager manager) {
    List<PeriodEntry> existingEntries = getPeriodEntriesFrom("period");

    synchronized (lock) {
      RangeSet<SimpleDate> existingRange = TreeRangeSet.create();
      RangeSet<SimpleDate> existingActualRange = TreeRangeSet.create();
      Range<SimpleDate> r;
      PeriodEntry existingEntry = null;
      SimpleDate lastActualDay = null;
      SimpleDate firstActualDay = pb;

      for (PeriodEntry pe1 : existingEntries) {
        // An open period (empty pe) covers every day from pb onward; otherwise pe is exclusive, so
        // pb day 1 and pe day 6 cover days 1 to 5.
        r = TextUtils.isEmpty(pe1.getPe()) ? Range.atLeast(SimpleDate.parse(pe1.getPb()))
            : Range.closedOpen(SimpleDate.parse(pe1.getPb()), SimpleDate.parse(pe1.getPe()));
        existingRange.add(r);

        if (Objects.equal(pe1.getPb(), pb.toString())) {
          existingEntry = pe1;
        }
        if (pe1.getType() == PeriodEntry.TYPE_CONFIRMED) {
          existingActualRange.add(r);
          SimpleDate t = SimpleDate.parse(pe1.getPb());
          SimpleDate et = SimpleDate.parse(pe1.getPe());
          // lastActualDay ends up as the latest end of a confirmed period ending before pb; open
          // periods have a null end and are skipped.
          if (et != null && (et.isBefore(pb)) && (lastActualDay == null || et.isAfter(lastActualDay))) {
            lastActualDay = et;
          }
          // firstActualDay starts at pb and moves to the latest confirmed begin after it, so only
          // predictions beyond every actual period are deleted below.
          if (t.isAfter(firstActualDay)) {
            firstActualDay = t;
          }
        }
      }

      Range<SimpleDate> seen = null;

      if (lastActualDay != null) {
        // The window begins one day before that end and stops before pb, so a prediction
        // starting on that end day still counts as unseen, while one starting on pb does not.
        seen = Range.closedOpen(lastActualDay.addDays(-1), pb);
      }

      // A null value falls back to PeriodRelatedData.createDefault.
      PeriodManager.PeriodRelatedData periodData = manager.getPeriodData().getValue();
      if (periodData == null) {
        periodData = PeriodManager.PeriodRelatedData.createDefault();
      }
      SQLiteDatabase db = writableDatabase();
      db.beginTransaction();
      try {
        if (seen != null) {
          for(Range<SimpleDate> y : periodData.getPeriodRangeSet().asRanges()) {
            // Example: lastActualDay day 20, pb day 50 gives the window day 19 up to day 50; a
            // predicted range starting day 28 that no stored entry covers is inserted with type 2.
            if (seen.contains(y.lowerEndpoint()) && !existingRange.contains(y.lowerEndpoint())) {
              ContentValues cv = new ContentValues();
              cv.put("pb", y.lowerEndpoint().toString());
              cv.put("pe", y.upperEndpoint().toString());
              cv.put("type", 2);
              db.insert("period", null, cv);
            }
          }
        }

        for (PeriodEntry pe1 : existingEntries) {
          SimpleDate epb = SimpleDate.parse(pe1.getPb());
          if (pe1.getType() == PeriodEntry.TYPE_PREDICTION &&
              epb.isAfter(firstActualDay)) {
            db.delete("period", "pb=?", new String[]{epb.toString()});
          }
        }

        ContentValues cv = new ContentValues();
        String pb_str = pb.toString();
        cv.put("pb", pb.toString());
        cv.put("pe", pe.toString());
        cv.put("type", 1);

        // The predicted cycle that begins on pb, if any.
        JSPeriodCycle periodCycle = null;
        for (JSPeriodCycle cycle : periodData.getPredictedCycles()) {
          if (pb_str.equals(cycle.getPb())) {
            periodCycle = cycle;
            break;
          }
        }
        if (periodCycle != null) {
          cv.put("pb_prediction", periodCycle.getPb());
          if (periodCycle.getPE() != null)  {
            // Stored one day after the predicted end: a predicted end on day 5 is stored as day 6.
            cv.put("pe_prediction", periodCycle.getPE().addDays(1).toString());
          }
          cv.put("fb_prediction", periodCycle.getFb());
          cv.put("ov_prediction", periodCycle.getOv());
          if (periodCycle.getOvDebug() != null) {
            cv.put("src_prediction", periodCycle.getOvDebug().getBaseType());
          }
        }

        // An existing row with the same pb is updated in place, keeping its flag; otherwise a new
        // row is inserted.
        if (existingEntry != null) {
          // keep the existing entry's flag
          cv.put("flag", existingEntry.getFlag());
          db.update("period", cv, "pb=?", new String[]{pb.toString()});
        } else {
          db.insert("period", null, cv);
        }
        db.setTransactionSuccessful();
        WholeLifePrefs.getInstance(context).updatePeriodDate(pb);
      } finally {
        db.endTransaction();
      }
    }

    // Runs after the lock is released and the transaction ends, so the push is started only after
    // the row is written.
    LocalUserPrefs.getInstance(context).putBoolean("keyPeriodChangedTime", true);
    PushService.start(context);
    WholeLifePrefs.getInstance(context).updatePeriodDate(pb);
  }

  public final void saveArchivedPeriods(List<PeriodEntry> entries) {
    // validate false keeps flags and types as given; only the prediction carry-over applies.
    replacePeriodEntries("archived_period", entries, false);
  }

  /**
   * Cache key for dailyLogCache; equals and hashCode both use date and userId, so two keys for the
   * same day and user find the same entry.
   */
  static class DailyLogCacheKey {
    final SimpleDate date;
    final long userId;

    public DailyLogCacheKey(SimpleDate date, long userId) {
      this.date = date;
      this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof DailyLogCacheKey)) return false;
      DailyLogCacheKey that = (DailyLogCacheKey) o;
      return Objects.equal(this.date, that.date)
          && this.userId == that.userId;
    }

    @Override
    public int hashCode() {
      return Objects.hashCode(date, userId);
    }
  }

  public static class DailyLogLruCache extends LruCache<DailyLogCacheKey, DailyLog> {

    final DbModel model;

    public DailyLogLruCache(DbModel model) {
      // 999 is an entry count, since sizeOf is not overridden and each entry counts as 1.
      super(999);
      this.model = model;
    }

    /**
     * A null result from getDailyLog is not stored by LruCache, so a day with no log is queried
     * again on every get.
     */
    @Override protected DailyLog create(DailyLogCacheKey key) {
      return model.getDailyLog(key.date, key.userId);
    }
  }

  public static class MedicalLogLruCache extends LruCache<MedicalLog.Index, MedicalLog> {

    final DbModel model;

    public MedicalLogLruCache(DbModel model) {
      super(999);
      this.model = model;
    }

    /**
     * As in DailyLogLruCache, a missing row returns null and is not cached, so it is queried again
     * on the next get.
     */
    @Override protected MedicalLog create(MedicalLog.Index i) {
      return model.getMedicalLog(i.date, i.key, i.userId);
    }
  }
}
