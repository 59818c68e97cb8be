/*
 * Creates, validates, clears and tracks a Room database of seventeen tables, and hands out one DAO
 * object for each of the sixteen DAO interfaces. createOpenHelper() attaches a RoomOpenHelper
 * delegate to the SQLite open helper made by the configured factory. That delegate creates or
 * drops the tables, checks an existing file column by column against expected TableInfo values,
 * and on open stores the database and starts change tracking. The table list is repeated in
 * createAllTables(), dropAllTables(), onValidateSchema(), clearAllTables() and
 * createInvalidationTracker(), so a schema change has to touch all five in step. Each DAO getter
 * caches its instance in a volatile field using double-checked locking on this object.
 */
package com.weldetra.android.roomdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.weldetra.android.roomdb.dao.AppointmentDao;
import com.weldetra.android.roomdb.dao.AppointmentDao_Impl;
import com.weldetra.android.roomdb.dao.ChangeLogDao;
import com.weldetra.android.roomdb.dao.ChangeLogDao_Impl;
import com.weldetra.android.roomdb.dao.DailyLogDao;
import com.weldetra.android.roomdb.dao.DailyLogDao_Impl;
import com.weldetra.android.roomdb.dao.DailyTaskDao;
import com.weldetra.android.roomdb.dao.DailyTaskDao_Impl;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.roomdb.dao.InsightDao_Impl;
import com.weldetra.android.roomdb.dao.LogItemDao;
import com.weldetra.android.roomdb.dao.LogItemDao_Impl;
import com.weldetra.android.roomdb.dao.MedicalLogDao;
import com.weldetra.android.roomdb.dao.MedicalLogDao_Impl;
import com.weldetra.android.roomdb.dao.NotificationDao;
import com.weldetra.android.roomdb.dao.NotificationDao_Impl;
import com.weldetra.android.roomdb.dao.NutritionDao;
import com.weldetra.android.roomdb.dao.NutritionDao_Impl;
import com.weldetra.android.roomdb.dao.OpkLogDao;
import com.weldetra.android.roomdb.dao.OpkLogDao_Impl;
import com.weldetra.android.roomdb.dao.PeriodDao;
import com.weldetra.android.roomdb.dao.PeriodDao_Impl;
import com.weldetra.android.roomdb.dao.PeriodV2Dao;
import com.weldetra.android.roomdb.dao.PeriodV2Dao_Impl;
import com.weldetra.android.roomdb.dao.ReminderDao;
import com.weldetra.android.roomdb.dao.ReminderDao_Impl;
import com.weldetra.android.roomdb.dao.ReminderV27Dao;
import com.weldetra.android.roomdb.dao.ReminderV27Dao_Impl;
import com.weldetra.android.roomdb.dao.StatusHistoryDao;
import com.weldetra.android.roomdb.dao.StatusHistoryDao_Impl;
import com.weldetra.android.roomdb.dao.UserDailyTodoDao;
import com.weldetra.android.roomdb.dao.UserDailyTodoDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database behind the abstract GlowDataBase. Every override here answers a hook Room
 * calls while opening, clearing or tracking the database, or while handing out DAOs. Because the
 * class is final, no subclass can change how these hooks behave.
 */
public final class GlowDataBase_Impl extends GlowDataBase {
    /**
     * Holds the NotificationDao that getNotificationDao() builds on its first call. The field is
     * volatile, so a thread that reads it outside the lock sees either null or a reference to a
     * fully built object; the double-checked locking in the getter depends on that.
     */
    public volatile NotificationDao_Impl _notificationDao;

    /**
     * Cache for getAppointmentDao(). It is null until the first call, then set once under the lock
     * on this object, and this class never resets it.
     */
    public volatile AppointmentDao_Impl _appointmentDao;

    /**
     * Cache for getReminderV27Dao(). It follows the same rules as `_notificationDao`: volatile,
     * filled once under the lock, read without the lock afterwards.
     */
    public volatile ReminderV27Dao_Impl _reminderV27Dao;

    /**
     * Cache for getReminderDao(). It is separate from `_reminderV27Dao`, and each DAO works on its
     * own table, `reminder` or `reminder_v27`.
     */
    public volatile ReminderDao_Impl _reminderDao;

    /**
     * Cache for getDailyLogDao(). It stays null until that getter first runs.
     */
    public volatile DailyLogDao_Impl _dailyLogDao;

    /**
     * Cache for getPeriodDao(). It is written only inside the synchronized block of that getter.
     */
    public volatile PeriodDao_Impl _periodDao;

    /**
     * Cache for getDailyTaskDao(). It is volatile for the same visibility reason as the other DAO
     * fields.
     */
    public volatile DailyTaskDao_Impl _dailyTaskDao;

    /**
     * Cache for getInsightDao(). It is filled lazily on the first call.
     */
    public volatile InsightDao_Impl _insightDao;

    /**
     * Cache for getLogItemDao(). It is set once and then returned on every later call.
     */
    public volatile LogItemDao_Impl _logItemDao;

    /**
     * Cache for getMedicalLogDao(). It is filled lazily under the lock on this database object.
     */
    public volatile MedicalLogDao_Impl _medicalLogDao;

    /**
     * Cache for getNutritionDao(). It is null until that getter first runs.
     */
    public volatile NutritionDao_Impl _nutritionDao;

    /**
     * Cache for getStatusHistoryDao(). It is filled the same way as the other DAO caches.
     */
    public volatile StatusHistoryDao_Impl _statusHistoryDao;

    /**
     * Cache for getTodoDao(). The field is named after the DAO type, not after the getter that
     * fills it.
     */
    public volatile UserDailyTodoDao_Impl _userDailyTodoDao;

    /**
     * Cache for getPeriodV2Dao(). It is set once under the lock and read without it afterwards.
     */
    public volatile PeriodV2Dao_Impl _periodV2Dao;

    /**
     * Cache for getChangeLogDao(). It is filled lazily on the first call.
     */
    public volatile ChangeLogDao_Impl _changeLogDao;

    /**
     * Cache for getOpkLogDao(), the last of the sixteen DAO fields. Each field has exactly one
     * getter below that fills it.
     */
    public volatile OpkLogDao_Impl _opkLogDao;

    /**
     * Room calls this while the database is being initialized. It returns the SQLite open helper
     * whose callback drives the delegate below through creation, upgrade, validation and open.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is constructed with 32, the version argument of RoomOpenHelper.Delegate.
        // Room compares that version with the file's stored version to choose between creating,
        // migrating or plainly opening. The two strings after the delegate are the identity hash
        // and the legacy hash checked against room_master_table. The first string is the same
        // literal that createAllTables() writes.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(32) {
            // Room runs this on a file that has no schema yet, and after dropAllTables() during a
            // destructive rebuild. Because every statement uses IF NOT EXISTS, a table that is
            // already present is kept with its old columns instead of being replaced.
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Creates every table on a database that has none yet. Each statement must stay
                // identical in shape to the matching TableInfo built in onValidateSchema(), or that check fails
                // on the next open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER, `category_icon` TEXT, `has_clicked` INTEGER NOT NULL, `type` INTEGER NOT NULL, `unread` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `title` TEXT, `text` TEXT, `time_modified` INTEGER NOT NULL, `time_created` INTEGER NOT NULL, `android_link` TEXT, `action_context` TEXT, `thumbnail` TEXT, PRIMARY KEY(`id`))");
                // `when` is quoted because WHEN is an SQL keyword; without the backticks this
                // statement would not parse. `id` has no NOT NULL, so onValidateSchema() expects
                // it nullable at key position 1.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `appointment` (`id` INTEGER, `reminder_uuid` TEXT, `type` INTEGER, `title` TEXT NOT NULL, `note` TEXT, `when` TEXT NOT NULL, `repeat` INTEGER NOT NULL, `attend` INTEGER NOT NULL, `time_created` INTEGER NOT NULL, `time_modified` INTEGER NOT NULL, `time_removed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // With AUTOINCREMENT, SQLite records the highest id used in its sqlite_sequence
                // table, so ids of deleted rows are not handed out again. The seven columns
                // start_date0 to start_date6 are all nullable TEXT and must appear with the same
                // names in onValidateSchema().
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_v27` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `type` INTEGER, `title` TEXT NOT NULL, `note` TEXT, `flags` INTEGER, `is_hide` INTEGER, `modifiable` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `mother_on` INTEGER, `father_on` INTEGER, `med_per_take` INTEGER, `med_per_take_unit` TEXT, `time_modified` INTEGER NOT NULL, `time_removed` INTEGER NOT NULL, `start_date0` TEXT, `start_date1` TEXT, `start_date2` TEXT, `start_date3` TEXT, `start_date4` TEXT, `start_date5` TEXT, `start_date6` TEXT)");
                // The `id` key is declared without NOT NULL. This matches the false not-null flag
                // at key position 1 that onValidateSchema() builds for this table, while `title`,
                // `hour`, `minute`, `repeat` and `date` are required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`id` INTEGER, `type` INTEGER, `title` TEXT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `enabled` INTEGER, `date` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The key is `date` alone, so there is at most one row per date value. An insert
                // for a date already present conflicts on the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_article` (`date` TEXT NOT NULL, `article_id` INTEGER NOT NULL, `title` TEXT, `introduction` TEXT, `thumbnail_url` TEXT, `topic_id` INTEGER, PRIMARY KEY(`date`))");
                // The composite key (`date`, `user_id`) gives one row per user and date. Of the 37
                // columns, only `notes` and `meds` may be null, and `temperature` and `weight` are
                // the only REAL ones.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_log_v2` (`date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `temperature` REAL NOT NULL, `from_mfp_flag` INTEGER NOT NULL, `intercourse` INTEGER NOT NULL, `daily_insemination` INTEGER NOT NULL, `cervical_mucus` INTEGER NOT NULL, `moods` INTEGER NOT NULL, `physical_symptom_1` INTEGER NOT NULL, `physical_symptom_2` INTEGER NOT NULL, `physical_symptom_extra_1` INTEGER NOT NULL, `physical_symptom_extra_2` INTEGER NOT NULL, `physical_discomfort` INTEGER NOT NULL, `emotional_symptom_1` INTEGER NOT NULL, `emotional_symptom_2` INTEGER NOT NULL, `emotional_symptom_extra_1` INTEGER NOT NULL, `emotional_symptom_extra_2` INTEGER NOT NULL, `weight` REAL NOT NULL, `smoke` INTEGER NOT NULL, `cigarettes` INTEGER NOT NULL, `alcohol` INTEGER NOT NULL, `ovulation_test` INTEGER NOT NULL, `pregnancy_test` INTEGER NOT NULL, `period_flow` INTEGER NOT NULL, `cervical` INTEGER NOT NULL, `exercise` INTEGER NOT NULL, `notes` TEXT, `stress_level` INTEGER NOT NULL, `poll_id` INTEGER NOT NULL, `meds` TEXT, `sleep` INTEGER NOT NULL, `erection` INTEGER NOT NULL, `masturbation` INTEGER NOT NULL, `heat_source` INTEGER NOT NULL, `fever` INTEGER NOT NULL, `meditation` INTEGER NOT NULL, `time_modified` INTEGER NOT NULL, PRIMARY KEY(`date`, `user_id`))");
                // This index must match the TableInfo.Index added in onValidateSchema(): same name, not unique,
                // only `date`, ascending. Renaming it here alone makes validation fail.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_daily_log_v2_date` ON `daily_log_v2` (`date`)");
                // `pb` is the only key column, so no two rows can share it. Of the other columns,
                // only `pe` and `type` are required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `period` (`pb` TEXT NOT NULL, `pe` TEXT NOT NULL, `pb_prediction` TEXT, `pe_prediction` TEXT, `fb_prediction` TEXT, `ov_prediction` TEXT, `src_prediction` INTEGER, `flag` INTEGER, `type` INTEGER NOT NULL, PRIMARY KEY(`pb`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_task` (`todo_id` INTEGER NOT NULL, `title` TEXT, `checked` INTEGER NOT NULL, `topic_id` INTEGER, `likes` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `date` TEXT NOT NULL, `time_modified` INTEGER NOT NULL, PRIMARY KEY(`date`, `todo_id`))");
                // Fifteen columns with a nullable `id` key. `type`, `liked`, `like_count`,
                // `time_created` and `is_premium` are the only NOT NULL columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `insights` (`id` INTEGER, `type` INTEGER NOT NULL, `body` TEXT, `title` TEXT, `icon` TEXT, `liked` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `page_url` TEXT, `date` TEXT, `time_created` INTEGER NOT NULL, `source` TEXT, `link` TEXT, `html_body` TEXT, `is_premium` INTEGER NOT NULL, `image` TEXT, PRIMARY KEY(`id`))");
                // The three-column key means a row is one `data_key` for one user on one date, and
                // writing the same triple again conflicts on the key. Only `data_value` may be
                // null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `medical_log_v2` (`date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `data_key` TEXT NOT NULL, `data_value` TEXT, `time_modified` INTEGER NOT NULL, PRIMARY KEY(`date`, `user_id`, `data_key`))");
                // One row per `date`, and every column is required. The timestamp column here is
                // named `time_modified_sec`, so validation expects exactly that name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `nutrition` (`date` TEXT NOT NULL, `calories_int` REAL NOT NULL, `calories_out` REAL NOT NULL, `carbohydrates` REAL NOT NULL, `fat` REAL NOT NULL, `protein` REAL NOT NULL, `completed` INTEGER NOT NULL, `time_modified_sec` INTEGER NOT NULL, PRIMARY KEY(`date`))");
                // Unlike `reminder_v27` and `log`, this AUTOINCREMENT id is declared NOT NULL.
                // That is why onValidateSchema() marks this `id` as not-null while those two stay nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `status_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_date` TEXT, `end_date` TEXT, `status` INTEGER NOT NULL, `treatment_type` INTEGER NOT NULL)");
                // Every column is NOT NULL, and `date` alone is the key. Each date therefore holds
                // a single row, and both `serialized_todos` and `serialized_dones` must be set in
                // it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_daily_todo` (`date` TEXT NOT NULL, `serialized_todos` TEXT NOT NULL, `serialized_dones` TEXT NOT NULL, `time_created` INTEGER NOT NULL, `time_modified` INTEGER NOT NULL, `time_removed` INTEGER NOT NULL, PRIMARY KEY(`date`))");
                // As in `reminder_v27`, this AUTOINCREMENT key has no NOT NULL, which is why
                // onValidateSchema() builds `id` with a false not-null flag. The other four
                // columns are all required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `data` TEXT NOT NULL, `removed` INTEGER NOT NULL, `time_created` INTEGER NOT NULL, `time_modified` INTEGER NOT NULL)");
                // The smallest table here: two required columns, keyed by `date`, so each date has
                // one `status` value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `period_v2` (`date` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`date`))");
                // Unlike `log`, this AUTOINCREMENT id is NOT NULL, so validation expects a true
                // not-null flag on it. `type` is TEXT in this table, whereas the other tables with
                // a `type` column use INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `change_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL)");
                // The key is the TEXT `uuid`, with no AUTOINCREMENT, so the inserting code has to
                // supply each row's key. `user_id` is stored in every row but is not part of the
                // key, and `image` must not be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `opk_log` (`uuid` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `level` INTEGER NOT NULL, `value` REAL NOT NULL, `time` INTEGER NOT NULL, `manual` INTEGER NOT NULL, `image` TEXT NOT NULL, `time_modified` INTEGER NOT NULL, `time_removed` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // Room's own bookkeeping table. It has no TableInfo check and is not listed in
                // dropAllTables(), clearAllTables() or the invalidation tracker, so it outlives
                // the other tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps this table at one row under id 42; running the statement
                // again overwrites the stored hash instead of adding a row. The literal must equal
                // the identity hash passed to RoomOpenHelper below, or Room rejects the file on
                // the next open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1d9445e2df5e2f81bcb6f2f82e0cfcc')");
            }

            // During a destructive rebuild, Room calls this just before createAllTables(), so
            // every row in these tables is lost.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the same seventeen tables created in createAllTables(), in the same order. A table added
                // to createAllTables() and left out here would survive this step with its old shape.
                _db.execSQL("DROP TABLE IF EXISTS `Notification`");
                // IF EXISTS lets each drop go through on a file that lacks that table, instead of
                // throwing and leaving the remaining tables in place.
                _db.execSQL("DROP TABLE IF EXISTS `appointment`");
                _db.execSQL("DROP TABLE IF EXISTS `reminder_v27`");
                _db.execSQL("DROP TABLE IF EXISTS `reminder`");
                _db.execSQL("DROP TABLE IF EXISTS `daily_article`");
                // Dropping this table also drops `index_daily_log_v2_date`, because SQLite removes
                // a table's indices along with it, so no separate DROP INDEX is needed.
                _db.execSQL("DROP TABLE IF EXISTS `daily_log_v2`");
                _db.execSQL("DROP TABLE IF EXISTS `period`");
                _db.execSQL("DROP TABLE IF EXISTS `daily_task`");
                _db.execSQL("DROP TABLE IF EXISTS `insights`");
                _db.execSQL("DROP TABLE IF EXISTS `medical_log_v2`");
                _db.execSQL("DROP TABLE IF EXISTS `nutrition`");
                _db.execSQL("DROP TABLE IF EXISTS `status_history`");
                _db.execSQL("DROP TABLE IF EXISTS `user_daily_todo`");
                _db.execSQL("DROP TABLE IF EXISTS `log`");
                _db.execSQL("DROP TABLE IF EXISTS `period_v2`");
                _db.execSQL("DROP TABLE IF EXISTS `change_log`");
                // `opk_log` is the last drop. room_master_table is not dropped, so its stored row
                // remains until createAllTables() overwrites it.
                _db.execSQL("DROP TABLE IF EXISTS `opk_log`");
                // The list `mCallbacks` may be null, so it is checked first. Each entry is only checked for
                // null in this method, and a null entry throws NullPointerException after the
                // tables are already dropped.
                if (mCallbacks != null) {
                    // The size is read once before the loop, so entries added to the list while
                    // the loop runs are not visited.
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // the callbacks do nothing here; each one is only required to be non-null
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            // Room runs this right after createAllTables() on a newly created file. It is not
            // called when an existing file is opened.
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // Same loop as in dropAllTables(). Nothing is run on the entries, and a null one throws.
                if (mCallbacks != null) {
                    // The size is read once here too, so the loop covers only the entries present
                    // when it starts.
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // the callbacks do nothing here; each one is only required to be non-null
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            // Called on every open, after Room has created or migrated the file and checked the
            // stored identity hash. This method makes the connection usable through `mDatabase`.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored before the invalidation tracker and the entries of `mCallbacks`
                // run, so anything they reach through `mDatabase` already sees it.
                mDatabase = _db;
                // The call is qualified with the outer class because this code runs inside the
                // anonymous delegate. It sets up change tracking on this connection, which needs
                // the tables to exist already; that is why it runs in onOpen and not earlier.
                GlowDataBase_Impl.this.internalInitInvalidationTracker(_db);
                // A null list skips the loop entirely. An empty list enters it with a size of 0
                // and calls nothing.
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    // The size is fixed before the loop, so a callback that adds to the list
                    // during onOpen does not get its new entry called in this pass.
                    for (int _i = 0; _i < _size; _i++) {
                        // Unlike dropAllTables() and onCreate(), this loop calls onOpen on every entry with the open
                        // database, in list order.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Left empty, so nothing runs once migrations finish. The FTS triggers that
            // onPreMigrate() drops are not recreated here.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Room runs this on an existing file before it applies migrations, so the triggers are
            // gone before any migration statement runs.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // The whole work here is passed to DBUtil.dropFtsSyncTriggers with the database. Nothing else runs
                // in this method.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks each table against what createAllTables() creates. It compares column names, types,
            // not-null flags and primary key positions, plus foreign keys and indices. It returns
            // at the first table that differs, so a message names only one table even when several
            // are off. A true result comes only after all seventeen match.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of the `Notification` table. The size hint is the thirteen
                // columns put below, matching the thirteen in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(13);
                // TableInfo.Column takes (name, type, notNull, primaryKeyPosition, defaultValue,
                // createdFrom). A key position of 0 means the column is not part of the key. Here
                // `id` is key position 1 but nullable, matching `id` INTEGER with no NOT NULL in
                // createAllTables().
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsNotification.put("category_icon", new TableInfo.Column("category_icon", "TEXT", false, 0, null, 1));
                _columnsNotification.put("has_clicked", new TableInfo.Column("has_clicked", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsNotification.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                _columnsNotification.put("time_modified", new TableInfo.Column("time_modified", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("time_created", new TableInfo.Column("time_created", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("android_link", new TableInfo.Column("android_link", "TEXT", false, 0, null, 1));
                _columnsNotification.put("action_context", new TableInfo.Column("action_context", "TEXT", false, 0, null, 1));
                _columnsNotification.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
                // These sets are empty because the table declares no foreign keys and no indices.
                // TableInfo.equals also compares the indices read from the file, so an extra index
                // on the live table makes this check fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                // The table name given here must match the one read on the next line and the one
                // used in createAllTables(). A mismatch in case or spelling compares against a
                // different table.
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                // TableInfo.read asks the live file for this table's columns, foreign keys and
                // indices. If the table is absent, no columns come back, so the comparison below
                // fails.
                final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
                // On any difference the method returns at once. Room then throws with this
                // message, and the database is not opened.
                if (! _infoNotification.equals(_existingNotification)) {
                    // The message joins the table name, the entity class name and the text of both
                    // TableInfo values. A failed open therefore shows the expected and found
                    // shapes one after the other.
                    return new RoomOpenHelper.ValidationResult(false, "Notification(com.weldetra.android.roomdb.entity.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                // Expected shape of `appointment`: eleven columns. `type` is nullable INTEGER,
                // while `title` and `when` are required TEXT, as in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsAppointment = new HashMap<String, TableInfo.Column>(11);
                // The nullable `id` key at position 1 mirrors `id` INTEGER with PRIMARY KEY(`id`)
                // and no NOT NULL.
                _columnsAppointment.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsAppointment.put("reminder_uuid", new TableInfo.Column("reminder_uuid", "TEXT", false, 0, null, 1));
                _columnsAppointment.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsAppointment.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsAppointment.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                // Here `when` is written without backticks; quoting is only needed in SQL text,
                // not in a map key or a TableInfo name.
                _columnsAppointment.put("when", new TableInfo.Column("when", "TEXT", true, 0, null, 1));
                _columnsAppointment.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, 1));
                _columnsAppointment.put("attend", new TableInfo.Column("attend", "INTEGER", true, 0, null, 1));
                _columnsAppointment.put("time_created", new TableInfo.Column("time_created", "INTEGER", true, 0, null, 1));
                _columnsAppointment.put("time_modified", new TableInfo.Column("time_modified", "INTEGER", true, 0, null, 1));
                _columnsAppointment.put("time_removed", new TableInfo.Column("time_removed", "INTEGER", true, 0, null, 1));
                // There are no foreign keys or indices, so the file must also have none on
                // `appointment`.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppointment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppointment = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppointment = new TableInfo("appointment", _columnsAppointment, _foreignKeysAppointment, _indicesAppointment);
                final TableInfo _existingAppointment = TableInfo.read(_db, "appointment");
                if (! _infoAppointment.equals(_existingAppointment)) {
                    return new RoomOpenHelper.ValidationResult(false, "appointment(com.weldetra.android.roomdb.entity.Appointment).\n"
                            + " Expected:\n" + _infoAppointment + "\n"
                            + " Found:\n" + _existingAppointment);
                }
                // Twenty-three entries: `id`, fifteen named columns and the seven start_date
                // columns.
                final HashMap<String, TableInfo.Column> _columnsReminderV27 = new HashMap<String, TableInfo.Column>(23);
                // AUTOINCREMENT without NOT NULL in createAllTables() leaves this key column nullable, so
                // notNull is false here.
                _columnsReminderV27.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsReminderV27.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsReminderV27.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsReminderV27.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsReminderV27.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                _columnsReminderV27.put("flags", new TableInfo.Column("flags", "INTEGER", false, 0, null, 1));
                _columnsReminderV27.put("is_hide", new TableInfo.Column("is_hide", "INTEGER", false, 0, null, 1));
                // `modifiable`, `repeat` and `frequency` are the INTEGER columns declared NOT NULL
                // in this table. Getting one flag wrong here fails the whole table.
                _columnsReminderV27.put("modifiable", new TableInfo.Column("modifiable", "INTEGER", true, 0, null, 1));
                _columnsReminderV27.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, 1));
                _columnsReminderV27.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, 1));
                _columnsReminderV27.put("mother_on", new TableInfo.Column("mother_on", "INTEGER", false, 0, null, 1));
                _columnsReminderV27.put("father_on", new TableInfo.Column("father_on", "INTEGER", false, 0, null, 1));
                _columnsReminderV27.put("med_per_take", new TableInfo.Column("med_per_take", "INTEGER", false, 0, null, 1));
                _columnsReminderV27.put("med_per_take_unit", new TableInfo.Column("med_per_take_unit", "TEXT", false, 0, null, 1));
                _columnsReminderV27.put("time_modified", new TableInfo.Column("time_modified", "INTEGER", true, 0, null, 1));
                _columnsReminderV27.put("time_removed", new TableInfo.Column("time_removed", "INTEGER", true, 0, null, 1));
                // start_date0 through start_date6 are separate nullable TEXT columns. Each one
                // must be listed, since a missing column makes the expected map differ from the
                // file's.
                _columnsReminderV27.put("start_date0", new TableInfo.Column("start_date0", "TEXT", false, 0, null, 1));
                _columnsReminderV27.put("start_date1", new TableInfo.Column("start_date1", "TEXT", false, 0, null, 1));
                _columnsReminderV27.put("start_date2", new TableInfo.Column("start_date2", "TEXT", false, 0, null, 1));
                _columnsReminderV27.put("start_date3", new TableInfo.Column("start_date3", "TEXT", false, 0, null, 1));
                _columnsReminderV27.put("start_date4", new TableInfo.Column("start_date4", "TEXT", false, 0, null, 1));
                _columnsReminderV27.put("start_date5", new TableInfo.Column("start_date5", "TEXT", false, 0, null, 1));
                _columnsReminderV27.put("start_date6", new TableInfo.Column("start_date6", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReminderV27 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReminderV27 = new HashSet<TableInfo.Index>(0);
                // The expected shape is built from this table's own column map, its empty
                // foreign-key set and its empty index set.
                final TableInfo _infoReminderV27 = new TableInfo("reminder_v27", _columnsReminderV27, _foreignKeysReminderV27, _indicesReminderV27);
                final TableInfo _existingReminderV27 = TableInfo.read(_db, "reminder_v27");
                if (! _infoReminderV27.equals(_existingReminderV27)) {
                    return new RoomOpenHelper.ValidationResult(false, "reminder_v27(com.weldetra.android.roomdb.entity.ReminderV27).\n"
                            + " Expected:\n" + _infoReminderV27 + "\n"
                            + " Found:\n" + _existingReminderV27);
                }
                // Eight columns for `reminder`. The order of the put calls does not matter to the
                // HashMap; only the names and the Column values are compared.
                final HashMap<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(8);
                _columnsReminder.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsReminder.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsReminder.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsReminder.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                _columnsReminder.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                _columnsReminder.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, 1));
                // `enabled` is nullable, unlike `hour`, `minute`, `repeat` and `date`.
                _columnsReminder.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, 1));
                _columnsReminder.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReminder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReminder = new TableInfo("reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
                final TableInfo _existingReminder = TableInfo.read(_db, "reminder");
                if (! _infoReminder.equals(_existingReminder)) {
                    return new RoomOpenHelper.ValidationResult(false, "reminder(com.weldetra.android.roomdb.entity.Reminder).\n"
                            + " Expected:\n" + _infoReminder + "\n"
                            + " Found:\n" + _existingReminder);
                }
                // In `daily_article`, `date` is a required TEXT key at position 1, unlike the
                // Notification `id`, which is a key but nullable.
                final HashMap<String, TableInfo.Column> _columnsDailyArticle = new HashMap<String, TableInfo.Column>(6);
                _columnsDailyArticle.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                // `article_id` is required but has key position 0, so it is not part of the key
                // and may repeat across dates.
                _columnsDailyArticle.put("article_id", new TableInfo.Column("article_id", "INTEGER", true, 0, null, 1));
                _columnsDailyArticle.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsDailyArticle.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0, null, 1));
                _columnsDailyArticle.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, 1));
                _columnsDailyArticle.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDailyArticle = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDailyArticle = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDailyArticle = new TableInfo("daily_article", _columnsDailyArticle, _foreignKeysDailyArticle, _indicesDailyArticle);
                final TableInfo _existingDailyArticle = TableInfo.read(_db, "daily_article");
                if (! _infoDailyArticle.equals(_existingDailyArticle)) {
                    return new RoomOpenHelper.ValidationResult(false, "daily_article(com.weldetra.android.roomdb.entity.DailyArticle).\n"
                            + " Expected:\n" + _infoDailyArticle + "\n"
                            + " Found:\n" + _existingDailyArticle);
                }
                // Thirty-seven entries, one per column of `daily_log_v2`, in the declared order.
                final HashMap<String, TableInfo.Column> _columnsDailyLogV2 = new HashMap<String, TableInfo.Column>(37);
                // `date` takes key position 1 and `user_id` position 2, following the order inside
                // PRIMARY KEY(`date`, `user_id`).
                _columnsDailyLogV2.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsDailyLogV2.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, 1));
                // `temperature` is expected as REAL and NOT NULL. If the file stores it with
                // another type or allows null, this table fails the check.
                _columnsDailyLogV2.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, 1));
                _columnsDailyLogV2.put("from_mfp_flag", new TableInfo.Column("from_mfp_flag", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("intercourse", new TableInfo.Column("intercourse", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("daily_insemination", new TableInfo.Column("daily_insemination", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("cervical_mucus", new TableInfo.Column("cervical_mucus", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("moods", new TableInfo.Column("moods", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("physical_symptom_1", new TableInfo.Column("physical_symptom_1", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("physical_symptom_2", new TableInfo.Column("physical_symptom_2", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("physical_symptom_extra_1", new TableInfo.Column("physical_symptom_extra_1", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("physical_symptom_extra_2", new TableInfo.Column("physical_symptom_extra_2", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("physical_discomfort", new TableInfo.Column("physical_discomfort", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("emotional_symptom_1", new TableInfo.Column("emotional_symptom_1", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("emotional_symptom_2", new TableInfo.Column("emotional_symptom_2", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("emotional_symptom_extra_1", new TableInfo.Column("emotional_symptom_extra_1", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("emotional_symptom_extra_2", new TableInfo.Column("emotional_symptom_extra_2", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                _columnsDailyLogV2.put("smoke", new TableInfo.Column("smoke", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("cigarettes", new TableInfo.Column("cigarettes", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("alcohol", new TableInfo.Column("alcohol", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("ovulation_test", new TableInfo.Column("ovulation_test", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("pregnancy_test", new TableInfo.Column("pregnancy_test", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("period_flow", new TableInfo.Column("period_flow", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("cervical", new TableInfo.Column("cervical", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("exercise", new TableInfo.Column("exercise", "INTEGER", true, 0, null, 1));
                // `notes` is one of the two nullable columns in this table; `meds` below is the
                // other.
                _columnsDailyLogV2.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsDailyLogV2.put("stress_level", new TableInfo.Column("stress_level", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("poll_id", new TableInfo.Column("poll_id", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("meds", new TableInfo.Column("meds", "TEXT", false, 0, null, 1));
                _columnsDailyLogV2.put("sleep", new TableInfo.Column("sleep", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("erection", new TableInfo.Column("erection", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("masturbation", new TableInfo.Column("masturbation", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("heat_source", new TableInfo.Column("heat_source", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("fever", new TableInfo.Column("fever", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("meditation", new TableInfo.Column("meditation", "INTEGER", true, 0, null, 1));
                _columnsDailyLogV2.put("time_modified", new TableInfo.Column("time_modified", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDailyLogV2 = new HashSet<TableInfo.ForeignKey>(0);
                // Of the seventeen tables, only this one has an expected index, so this set is the
                // only one with a size hint of 1.
                final HashSet<TableInfo.Index> _indicesDailyLogV2 = new HashSet<TableInfo.Index>(1);
                // The Index arguments are the name, the unique flag, the column list and the order
                // list. `date` with a single ASC entry must match the CREATE INDEX statement in
                // createAllTables().
                _indicesDailyLogV2.add(new TableInfo.Index("index_daily_log_v2_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
                final TableInfo _infoDailyLogV2 = new TableInfo("daily_log_v2", _columnsDailyLogV2, _foreignKeysDailyLogV2, _indicesDailyLogV2);
                final TableInfo _existingDailyLogV2 = TableInfo.read(_db, "daily_log_v2");
                if (! _infoDailyLogV2.equals(_existingDailyLogV2)) {
                    return new RoomOpenHelper.ValidationResult(false, "daily_log_v2(com.weldetra.android.roomdb.entity.DailyLog).\n"
                            + " Expected:\n" + _infoDailyLogV2 + "\n"
                            + " Found:\n" + _existingDailyLogV2);
                }
                // Expected shape of `period`. `pb` is the single key column at position 1, and
                // `pe` is required but not part of the key.
                final HashMap<String, TableInfo.Column> _columnsPeriod = new HashMap<String, TableInfo.Column>(9);
                _columnsPeriod.put("pb", new TableInfo.Column("pb", "TEXT", true, 1, null, 1));
                _columnsPeriod.put("pe", new TableInfo.Column("pe", "TEXT", true, 0, null, 1));
                _columnsPeriod.put("pb_prediction", new TableInfo.Column("pb_prediction", "TEXT", false, 0, null, 1));
                _columnsPeriod.put("pe_prediction", new TableInfo.Column("pe_prediction", "TEXT", false, 0, null, 1));
                _columnsPeriod.put("fb_prediction", new TableInfo.Column("fb_prediction", "TEXT", false, 0, null, 1));
                _columnsPeriod.put("ov_prediction", new TableInfo.Column("ov_prediction", "TEXT", false, 0, null, 1));
                // `src_prediction` and `flag` are the nullable INTEGER columns of this table,
                // while `type` below is required.
                _columnsPeriod.put("src_prediction", new TableInfo.Column("src_prediction", "INTEGER", false, 0, null, 1));
                _columnsPeriod.put("flag", new TableInfo.Column("flag", "INTEGER", false, 0, null, 1));
                _columnsPeriod.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPeriod = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPeriod = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPeriod = new TableInfo("period", _columnsPeriod, _foreignKeysPeriod, _indicesPeriod);
                final TableInfo _existingPeriod = TableInfo.read(_db, "period");
                if (! _infoPeriod.equals(_existingPeriod)) {
                    return new RoomOpenHelper.ValidationResult(false, "period(com.weldetra.android.roomdb.entity.Period).\n"
                            + " Expected:\n" + _infoPeriod + "\n"
                            + " Found:\n" + _existingPeriod);
                }
                final HashMap<String, TableInfo.Column> _columnsDailyTask = new HashMap<String, TableInfo.Column>(8);
                _columnsDailyTask.put("todo_id", new TableInfo.Column("todo_id", "INTEGER", true, 2, null, 1));
                _columnsDailyTask.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsDailyTask.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, 1));
                _columnsDailyTask.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", false, 0, null, 1));
                _columnsDailyTask.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, 1));
                _columnsDailyTask.put("comments", new TableInfo.Column("comments", "INTEGER", true, 0, null, 1));
                _columnsDailyTask.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsDailyTask.put("time_modified", new TableInfo.Column("time_modified", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDailyTask = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDailyTask = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDailyTask = new TableInfo("daily_task", _columnsDailyTask, _foreignKeysDailyTask, _indicesDailyTask);
                final TableInfo _existingDailyTask = TableInfo.read(_db, "daily_task");
                if (! _infoDailyTask.equals(_existingDailyTask)) {
                    return new RoomOpenHelper.ValidationResult(false, "daily_task(com.weldetra.android.roomdb.entity.DailyTask).\n"
                            + " Expected:\n" + _infoDailyTask + "\n"
                            + " Found:\n" + _existingDailyTask);
                }
                // Fifteen columns for `insights`. `id` is nullable at key position 1, like the
                // `id` of `Notification`, `appointment` and `reminder`.
                final HashMap<String, TableInfo.Column> _columnsInsights = new HashMap<String, TableInfo.Column>(15);
                _columnsInsights.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsInsights.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsInsights.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                _columnsInsights.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsInsights.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsInsights.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, 1));
                _columnsInsights.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0, null, 1));
                _columnsInsights.put("page_url", new TableInfo.Column("page_url", "TEXT", false, 0, null, 1));
                _columnsInsights.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsInsights.put("time_created", new TableInfo.Column("time_created", "INTEGER", true, 0, null, 1));
                _columnsInsights.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                _columnsInsights.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
                _columnsInsights.put("html_body", new TableInfo.Column("html_body", "TEXT", false, 0, null, 1));
                // `is_premium` is one of five NOT NULL columns here. All the TEXT columns in
                // `insights` may be null.
                _columnsInsights.put("is_premium", new TableInfo.Column("is_premium", "INTEGER", true, 0, null, 1));
                _columnsInsights.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInsights = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInsights = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInsights = new TableInfo("insights", _columnsInsights, _foreignKeysInsights, _indicesInsights);
                final TableInfo _existingInsights = TableInfo.read(_db, "insights");
                if (! _infoInsights.equals(_existingInsights)) {
                    return new RoomOpenHelper.ValidationResult(false, "insights(com.weldetra.android.roomdb.entity.Insight).\n"
                            + " Expected:\n" + _infoInsights + "\n"
                            + " Found:\n" + _existingInsights);
                }
                // All three key columns of `medical_log_v2` are required, and `data_value` is the
                // only nullable column.
                final HashMap<String, TableInfo.Column> _columnsMedicalLogV2 = new HashMap<String, TableInfo.Column>(5);
                _columnsMedicalLogV2.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsMedicalLogV2.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, 1));
                // Position 3 puts `data_key` last in the key, matching PRIMARY KEY(`date`,
                // `user_id`, `data_key`).
                _columnsMedicalLogV2.put("data_key", new TableInfo.Column("data_key", "TEXT", true, 3, null, 1));
                _columnsMedicalLogV2.put("data_value", new TableInfo.Column("data_value", "TEXT", false, 0, null, 1));
                _columnsMedicalLogV2.put("time_modified", new TableInfo.Column("time_modified", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMedicalLogV2 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMedicalLogV2 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMedicalLogV2 = new TableInfo("medical_log_v2", _columnsMedicalLogV2, _foreignKeysMedicalLogV2, _indicesMedicalLogV2);
                final TableInfo _existingMedicalLogV2 = TableInfo.read(_db, "medical_log_v2");
                if (! _infoMedicalLogV2.equals(_existingMedicalLogV2)) {
                    return new RoomOpenHelper.ValidationResult(false, "medical_log_v2(com.weldetra.android.roomdb.entity.MedicalLog).\n"
                            + " Expected:\n" + _infoMedicalLogV2 + "\n"
                            + " Found:\n" + _existingMedicalLogV2);
                }
                // Eight columns for `nutrition`, all required. `date` is the only key column.
                final HashMap<String, TableInfo.Column> _columnsNutrition = new HashMap<String, TableInfo.Column>(8);
                _columnsNutrition.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsNutrition.put("calories_int", new TableInfo.Column("calories_int", "REAL", true, 0, null, 1));
                _columnsNutrition.put("calories_out", new TableInfo.Column("calories_out", "REAL", true, 0, null, 1));
                _columnsNutrition.put("carbohydrates", new TableInfo.Column("carbohydrates", "REAL", true, 0, null, 1));
                _columnsNutrition.put("fat", new TableInfo.Column("fat", "REAL", true, 0, null, 1));
                _columnsNutrition.put("protein", new TableInfo.Column("protein", "REAL", true, 0, null, 1));
                _columnsNutrition.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
                // The expected name is `time_modified_sec`. A column named `time_modified` here
                // would make the file differ.
                _columnsNutrition.put("time_modified_sec", new TableInfo.Column("time_modified_sec", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNutrition = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNutrition = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNutrition = new TableInfo("nutrition", _columnsNutrition, _foreignKeysNutrition, _indicesNutrition);
                final TableInfo _existingNutrition = TableInfo.read(_db, "nutrition");
                if (! _infoNutrition.equals(_existingNutrition)) {
                    return new RoomOpenHelper.ValidationResult(false, "nutrition(com.weldetra.android.roomdb.entity.Nutrition).\n"
                            + " Expected:\n" + _infoNutrition + "\n"
                            + " Found:\n" + _existingNutrition);
                }
                // Five columns for `status_history`. `start_date` and `end_date` may be null,
                // while `status` and `treatment_type` may not.
                final HashMap<String, TableInfo.Column> _columnsStatusHistory = new HashMap<String, TableInfo.Column>(5);
                // Not-null is true here because createAllTables() declares this id NOT NULL. Compare `log`.`id`
                // below, which is false.
                _columnsStatusHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStatusHistory.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, 1));
                _columnsStatusHistory.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
                _columnsStatusHistory.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsStatusHistory.put("treatment_type", new TableInfo.Column("treatment_type", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatusHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatusHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatusHistory = new TableInfo("status_history", _columnsStatusHistory, _foreignKeysStatusHistory, _indicesStatusHistory);
                final TableInfo _existingStatusHistory = TableInfo.read(_db, "status_history");
                if (! _infoStatusHistory.equals(_existingStatusHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "status_history(com.weldetra.android.roomdb.entity.StatusHistory).\n"
                            + " Expected:\n" + _infoStatusHistory + "\n"
                            + " Found:\n" + _existingStatusHistory);
                }
                // Every column of `user_daily_todo` is expected NOT NULL, including both
                // serialized TEXT columns.
                final HashMap<String, TableInfo.Column> _columnsUserDailyTodo = new HashMap<String, TableInfo.Column>(6);
                _columnsUserDailyTodo.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsUserDailyTodo.put("serialized_todos", new TableInfo.Column("serialized_todos", "TEXT", true, 0, null, 1));
                _columnsUserDailyTodo.put("serialized_dones", new TableInfo.Column("serialized_dones", "TEXT", true, 0, null, 1));
                _columnsUserDailyTodo.put("time_created", new TableInfo.Column("time_created", "INTEGER", true, 0, null, 1));
                _columnsUserDailyTodo.put("time_modified", new TableInfo.Column("time_modified", "INTEGER", true, 0, null, 1));
                _columnsUserDailyTodo.put("time_removed", new TableInfo.Column("time_removed", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserDailyTodo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserDailyTodo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserDailyTodo = new TableInfo("user_daily_todo", _columnsUserDailyTodo, _foreignKeysUserDailyTodo, _indicesUserDailyTodo);
                final TableInfo _existingUserDailyTodo = TableInfo.read(_db, "user_daily_todo");
                if (! _infoUserDailyTodo.equals(_existingUserDailyTodo)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_daily_todo(com.weldetra.android.roomdb.entity.UserDailyTodo).\n"
                            + " Expected:\n" + _infoUserDailyTodo + "\n"
                            + " Found:\n" + _existingUserDailyTodo);
                }
                // Five columns for `log`. The required `data` TEXT column is the only TEXT column
                // in this table.
                final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(5);
                // The `id` key has a false not-null flag at position 1, matching the AUTOINCREMENT
                // column declared without NOT NULL.
                _columnsLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsLog.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                _columnsLog.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0, null, 1));
                _columnsLog.put("time_created", new TableInfo.Column("time_created", "INTEGER", true, 0, null, 1));
                _columnsLog.put("time_modified", new TableInfo.Column("time_modified", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLog = new TableInfo("log", _columnsLog, _foreignKeysLog, _indicesLog);
                final TableInfo _existingLog = TableInfo.read(_db, "log");
                if (! _infoLog.equals(_existingLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "log(com.weldetra.android.roomdb.entity.LogItem).\n"
                            + " Expected:\n" + _infoLog + "\n"
                            + " Found:\n" + _existingLog);
                }
                // Two columns, so the size hint is 2. Both are required, and `date` is the key.
                final HashMap<String, TableInfo.Column> _columnsPeriodV2 = new HashMap<String, TableInfo.Column>(2);
                _columnsPeriodV2.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsPeriodV2.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPeriodV2 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPeriodV2 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPeriodV2 = new TableInfo("period_v2", _columnsPeriodV2, _foreignKeysPeriodV2, _indicesPeriodV2);
                final TableInfo _existingPeriodV2 = TableInfo.read(_db, "period_v2");
                if (! _infoPeriodV2.equals(_existingPeriodV2)) {
                    return new RoomOpenHelper.ValidationResult(false, "period_v2(com.weldetra.android.roomdb.entity.PeriodV2).\n"
                            + " Expected:\n" + _infoPeriodV2 + "\n"
                            + " Found:\n" + _existingPeriodV2);
                }
                // Four columns, all required. The `id` key is expected NOT NULL, as declared in
                // createAllTables().
                final HashMap<String, TableInfo.Column> _columnsChangeLog = new HashMap<String, TableInfo.Column>(4);
                // A file whose `change_log`.`id` lacks NOT NULL fails here, although the same
                // shape passes for `log`.
                _columnsChangeLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // `type` is expected as TEXT in this table only. Changing it to INTEGER, as the
                // other tables use, would fail the check.
                _columnsChangeLog.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsChangeLog.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                _columnsChangeLog.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChangeLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChangeLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChangeLog = new TableInfo("change_log", _columnsChangeLog, _foreignKeysChangeLog, _indicesChangeLog);
                final TableInfo _existingChangeLog = TableInfo.read(_db, "change_log");
                if (! _infoChangeLog.equals(_existingChangeLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "change_log(com.weldetra.android.roomdb.entity.ChangeLog).\n"
                            + " Expected:\n" + _infoChangeLog + "\n"
                            + " Found:\n" + _existingChangeLog);
                }
                // Nine columns for `opk_log`, all required.
                final HashMap<String, TableInfo.Column> _columnsOpkLog = new HashMap<String, TableInfo.Column>(9);
                // `uuid` is the TEXT key at position 1.
                _columnsOpkLog.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                // `user_id` has position 0, so it is not part of the key even though every row
                // must have one.
                _columnsOpkLog.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsOpkLog.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
                _columnsOpkLog.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
                _columnsOpkLog.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsOpkLog.put("manual", new TableInfo.Column("manual", "INTEGER", true, 0, null, 1));
                _columnsOpkLog.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
                _columnsOpkLog.put("time_modified", new TableInfo.Column("time_modified", "INTEGER", true, 0, null, 1));
                _columnsOpkLog.put("time_removed", new TableInfo.Column("time_removed", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOpkLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOpkLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOpkLog = new TableInfo("opk_log", _columnsOpkLog, _foreignKeysOpkLog, _indicesOpkLog);
                final TableInfo _existingOpkLog = TableInfo.read(_db, "opk_log");
                if (! _infoOpkLog.equals(_existingOpkLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "opk_log(com.weldetra.android.roomdb.entity.OpkLog).\n"
                            + " Expected:\n" + _infoOpkLog + "\n"
                            + " Found:\n" + _existingOpkLog);
                }
                // Reached only when none of the seventeen checks returned early. The message is
                // null because there is nothing to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f1d9445e2df5e2f81bcb6f2f82e0cfcc", "06142aee3605984021088bb066f8762f");
        // The helper is built from `configuration`'s context and name plus the callback above, then
        // produced by the factory in `configuration.sqliteOpenHelperFactory`. The callback must be set before build, or
        // the delegate above is never attached.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
            .builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory comes from the configuration, so the concrete helper class is chosen by
        // whoever built that configuration, not here. This delegate still drives creation and
        // validation through the callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        // The helper is returned unopened. The file is first touched when a readable or writable
        // database is requested from it.
        return _helper;
    }

    /**
     * Deletes every row of the seventeen tables in one transaction, then checkpoints the log and,
     * outside a transaction, vacuums the file.
     */
    @Override
    public final void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed when the
        // database was built, because the deletes and VACUUM below can be slow.
        super.assertNotMainThread();
        // Asking for a writable database can itself open, create or migrate the file through the
        // delegate above if no connection exists yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through RoomDatabase rather than `_db`, so the invalidation
            // tracker can react when it ends. All seventeen deletes then commit or roll back
            // together.
            super.beginTransaction();
            // DELETE without WHERE removes every row but keeps the tables. It also keeps the
            // sqlite_sequence counters, so new rows in `reminder_v27`, `status_history`, `log` and
            // `change_log` get ids above the old ones.
            _db.execSQL("DELETE FROM `Notification`");
            _db.execSQL("DELETE FROM `appointment`");
            _db.execSQL("DELETE FROM `reminder_v27`");
            _db.execSQL("DELETE FROM `reminder`");
            _db.execSQL("DELETE FROM `daily_article`");
            // Clearing `daily_log_v2` also empties `index_daily_log_v2_date`, since SQLite keeps
            // an index in step with its table.
            _db.execSQL("DELETE FROM `daily_log_v2`");
            _db.execSQL("DELETE FROM `period`");
            _db.execSQL("DELETE FROM `daily_task`");
            _db.execSQL("DELETE FROM `insights`");
            _db.execSQL("DELETE FROM `medical_log_v2`");
            _db.execSQL("DELETE FROM `nutrition`");
            _db.execSQL("DELETE FROM `status_history`");
            _db.execSQL("DELETE FROM `user_daily_todo`");
            _db.execSQL("DELETE FROM `log`");
            _db.execSQL("DELETE FROM `period_v2`");
            _db.execSQL("DELETE FROM `change_log`");
            // `opk_log` is the last delete; each table created in createAllTables() appears once
            // in this list.
            _db.execSQL("DELETE FROM `opk_log`");
            // Without this flag, endTransaction() in the finally block rolls the deletes back. An
            // exception from any DELETE skips this line, which leads to that rollback.
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, so the checkpoint and VACUUM below also run
            // after a rollback.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file. The cursor from
            // query() is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller opened
            // one around this call. Otherwise VACUUM rebuilds the file and gives back the space
            // the deletes freed.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The tracker is given the same seventeen table names as createAllTables() creates. A table left out of this
     * list is not watched for changes. Both maps are empty, since no shadow tables or views are
     * declared.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No table here is backed by a shadow table, so there are no names to map.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // No view is declared, so no view is tied to the tables it reads.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker watches tables by these exact names, including the capital N of
        // `Notification`. An observer that asks for a table name outside this list is rejected by
        // the tracker.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notification","appointment","reminder_v27","reminder","daily_article","daily_log_v2","period","daily_task","insights","medical_log_v2","nutrition","status_history","user_daily_todo","log","period_v2","change_log","opk_log");
    }

    /**
     * Room reads this map to learn which type converter classes each DAO needs. All sixteen DAO
     * interfaces map to an empty list, so none needs a converter.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A new map is built on every call, so the caller may change it without affecting later
        // calls.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Keys are the DAO interfaces, not the `_Impl` classes, matching the types the getters
        // below return.
        _typeConvertersMap.put(NotificationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AppointmentDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReminderV27Dao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReminderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DailyLogDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PeriodDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DailyTaskDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(InsightDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LogItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MedicalLogDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NutritionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StatusHistoryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserDailyTodoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PeriodV2Dao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChangeLogDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OpkLogDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * The unlocked read returns the cached DAO on every call after the first. Only a thread that
     * sees null takes the lock.
     */
    @Override
    public final NotificationDao getNotificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            // The lock is this database object. Two threads that both saw null queue here, and the
            // second finds the field already set.
            synchronized(this) {
                if(_notificationDao == null) {
                    // The DAO receives this database, so its queries and transactions go through
                    // the same open helper and tracker.
                    _notificationDao = new NotificationDao_Impl(this);
                }
                // The return stays inside the lock, so the value returned is the one this thread
                // saw after the recheck.
                return _notificationDao;
            }
        }
    }

    /**
     * Same pattern as getNotificationDao(). Every getter locks this same object, so building one
     * DAO briefly blocks first calls to the others.
     */
    @Override
    public final AppointmentDao getAppointmentDao() {
        if (_appointmentDao != null) {
            return _appointmentDao;
        } else {
            synchronized(this) {
                if(_appointmentDao == null) {
                    // Built at most once. Later calls take the unlocked path above and never reach
                    // this line.
                    _appointmentDao = new AppointmentDao_Impl(this);
                }
                return _appointmentDao;
            }
        }
    }

    /**
     * Same lazy pattern, returning the DAO for `reminder_v27`.
     */
    @Override
    public final ReminderV27Dao getReminderV27Dao() {
        if (_reminderV27Dao != null) {
            return _reminderV27Dao;
        } else {
            synchronized(this) {
                if(_reminderV27Dao == null) {
                    _reminderV27Dao = new ReminderV27Dao_Impl(this);
                }
                return _reminderV27Dao;
            }
        }
    }

    /**
     * Same lazy pattern, returning the DAO for `reminder`. It shares no state with
     * getReminderV27Dao().
     */
    @Override
    public final ReminderDao getReminderDao() {
        if (_reminderDao != null) {
            return _reminderDao;
        } else {
            synchronized(this) {
                if(_reminderDao == null) {
                    _reminderDao = new ReminderDao_Impl(this);
                }
                return _reminderDao;
            }
        }
    }

    /**
     * Same lazy pattern for DailyLogDao, cached in `_dailyLogDao`.
     */
    @Override
    public final DailyLogDao getDailyLogDao() {
        if (_dailyLogDao != null) {
            return _dailyLogDao;
        } else {
            synchronized(this) {
                if(_dailyLogDao == null) {
                    _dailyLogDao = new DailyLogDao_Impl(this);
                }
                return _dailyLogDao;
            }
        }
    }

    /**
     * Same lazy pattern for PeriodDao. PeriodV2Dao has its own getter and field further down.
     */
    @Override
    public final PeriodDao getPeriodDao() {
        if (_periodDao != null) {
            return _periodDao;
        } else {
            synchronized(this) {
                if(_periodDao == null) {
                    _periodDao = new PeriodDao_Impl(this);
                }
                return _periodDao;
            }
        }
    }

    /**
     * Same lazy pattern for DailyTaskDao.
     */
    @Override
    public final DailyTaskDao getDailyTaskDao() {
        if (_dailyTaskDao != null) {
            return _dailyTaskDao;
        } else {
            synchronized(this) {
                if(_dailyTaskDao == null) {
                    _dailyTaskDao = new DailyTaskDao_Impl(this);
                }
                return _dailyTaskDao;
            }
        }
    }

    /**
     * Same lazy pattern for InsightDao.
     */
    @Override
    public final InsightDao getInsightDao() {
        if (_insightDao != null) {
            return _insightDao;
        } else {
            synchronized(this) {
                if(_insightDao == null) {
                    _insightDao = new InsightDao_Impl(this);
                }
                return _insightDao;
            }
        }
    }

    /**
     * Same lazy pattern for LogItemDao.
     */
    @Override
    public final LogItemDao getLogItemDao() {
        if (_logItemDao != null) {
            return _logItemDao;
        } else {
            synchronized(this) {
                if(_logItemDao == null) {
                    _logItemDao = new LogItemDao_Impl(this);
                }
                return _logItemDao;
            }
        }
    }

    /**
     * Same lazy pattern for MedicalLogDao.
     */
    @Override
    public final MedicalLogDao getMedicalLogDao() {
        if (_medicalLogDao != null) {
            return _medicalLogDao;
        } else {
            synchronized(this) {
                if(_medicalLogDao == null) {
                    _medicalLogDao = new MedicalLogDao_Impl(this);
                }
                return _medicalLogDao;
            }
        }
    }

    /**
     * Same lazy pattern for NutritionDao.
     */
    @Override
    public final NutritionDao getNutritionDao() {
        if (_nutritionDao != null) {
            return _nutritionDao;
        } else {
            synchronized(this) {
                if(_nutritionDao == null) {
                    _nutritionDao = new NutritionDao_Impl(this);
                }
                return _nutritionDao;
            }
        }
    }

    /**
     * Same lazy pattern for StatusHistoryDao.
     */
    @Override
    public final StatusHistoryDao getStatusHistoryDao() {
        if (_statusHistoryDao != null) {
            return _statusHistoryDao;
        } else {
            synchronized(this) {
                if(_statusHistoryDao == null) {
                    _statusHistoryDao = new StatusHistoryDao_Impl(this);
                }
                return _statusHistoryDao;
            }
        }
    }

    /**
     * Returns UserDailyTodoDao under the name getTodoDao(), cached in `_userDailyTodoDao`. The
     * pattern is the same as the other getters.
     */
    @Override
    public final UserDailyTodoDao getTodoDao() {
        if (_userDailyTodoDao != null) {
            return _userDailyTodoDao;
        } else {
            synchronized(this) {
                if(_userDailyTodoDao == null) {
                    // The DAO is built from this database, as in every other getter, and stored
                    // before the lock is released.
                    _userDailyTodoDao = new UserDailyTodoDao_Impl(this);
                }
                return _userDailyTodoDao;
            }
        }
    }

    /**
     * Same lazy pattern for PeriodV2Dao, separate from the `_periodDao` cache.
     */
    @Override
    public final PeriodV2Dao getPeriodV2Dao() {
        if (_periodV2Dao != null) {
            return _periodV2Dao;
        } else {
            synchronized(this) {
                if(_periodV2Dao == null) {
                    _periodV2Dao = new PeriodV2Dao_Impl(this);
                }
                return _periodV2Dao;
            }
        }
    }

    /**
     * Same lazy pattern for ChangeLogDao.
     */
    @Override
    public final ChangeLogDao getChangeLogDao() {
        if (_changeLogDao != null) {
            return _changeLogDao;
        } else {
            synchronized(this) {
                if(_changeLogDao == null) {
                    _changeLogDao = new ChangeLogDao_Impl(this);
                }
                return _changeLogDao;
            }
        }
    }

    /**
     * Same lazy pattern for OpkLogDao, the last of the sixteen getters. Each getter maps to
     * exactly one cache field.
     */
    @Override
    public final OpkLogDao getOpkLogDao() {
        if (_opkLogDao != null) {
            return _opkLogDao;
        } else {
            synchronized(this) {
                if(_opkLogDao == null) {
                    _opkLogDao = new OpkLogDao_Impl(this);
                }
                return _opkLogDao;
            }
        }
    }

    /**
     * No auto-migrations are declared, so the `autoMigrationSpecs` argument is not read and the
     * result is always empty.
     */
    @Override
    public final List<Migration> getAutoMigrations(
        Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Arrays.asList over an empty array returns a fixed-size list, so adding to it throws
        // UnsupportedOperationException.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * No auto-migration needs a spec class, so this returns a new empty set.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A fresh HashSet is built on each call, so a caller that adds to it does not change later
        // results.
        return new HashSet<>();
    }
}
