/*
 * Builds the Room database that holds the single InsightGlowData table. createOpenHelper wraps a
 * RoomOpenHelper delegate, which creates, drops, validates and opens the schema, and passes it to
 * the configured SQLite open-helper factory. RoomOpenHelper uses the delegate's version number and
 * the two hash strings to decide whether to create, migrate or only validate the file. onOpen
 * stores the connection and starts the invalidation tracker from createInvalidationTracker, which
 * watches only InsightGlowData. The single DAO is built lazily and shared through a volatile field
 * guarded by double-checked locking.
 */
package com.weldetra.android.roomdb;

import util.StringUtils;


import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.weldetra.android.roomdb.dao.InsightGlowDataDao;
import com.weldetra.android.roomdb.dao.InsightGlowDataDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class GlowPopulationDataBase_Impl extends GlowPopulationDataBase {
    public static final int INIT_MARKER;
    /**
     * Volatile so that a DAO published inside the synchronized block of insightGlowDataDao() is
     * seen fully built by threads that take the unlocked fast path.
     */
    public volatile InsightGlowDataDao_Impl _insightGlowDataDao;

    static {
        INIT_MARKER = 0;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version. RoomOpenHelper compares it with the
        // version stored in the file to choose between createAllTables, migrations and validation.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // The column names and types here must stay identical to the TableInfo built in
                // onValidateSchema.
                // Any difference makes validation fail on every open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `InsightGlowData` (`id` INTEGER, `data_point` TEXT, `data_value` TEXT, `cd` INTEGER, `cycle_buddies` TEXT, `month` INTEGER, `age_min` INTEGER, `age_max` INTEGER, `cycle_stage` TEXT, `purpose` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. It is the same string passed as the first hash
                // to RoomOpenHelper below, and the two are compared on open, so changing one
                // without the other makes RoomOpenHelper reject the file.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4359ca7ee13c07d1a1817b31dc77887')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `InsightGlowData`");
                int initMarker = GlowPopulationDataBase_Impl.INIT_MARKER;
                // Each registered callback is only checked for null here and none of its methods
                // is called; onCreate below does the same.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                int initMarker = GlowPopulationDataBase_Impl.INIT_MARKER;
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                int initMarker = GlowPopulationDataBase_Impl.INIT_MARKER;
                // mDatabase is set before the invalidation tracker and before any callback runs, so both see the
                // opened database.
                mDatabase = _db;
                // Hooks the invalidation tracker to this connection so that later writes to
                // InsightGlowData are reported to observers.
                GlowPopulationDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Unlike drop and create, open forwards to every registered callback's
                        // onOpen, in list order, once the tracker is in place.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS content-sync triggers left in the file before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes a name, a declared type, a not-null flag, a primary-key
                // position, a default value and a created-from marker. Only id has primary-key
                // position 1 and no column is marked not-null, which matches the CREATE TABLE
                // text.
                final HashMap<String, TableInfo.Column> _columnsInsightGlowData = new HashMap<String, TableInfo.Column>(10);
                _columnsInsightGlowData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsInsightGlowData.put("data_point", new TableInfo.Column("data_point", "TEXT", false, 0, null, 1));
                _columnsInsightGlowData.put("data_value", new TableInfo.Column("data_value", "TEXT", false, 0, null, 1));
                _columnsInsightGlowData.put("cd", new TableInfo.Column("cd", "INTEGER", false, 0, null, 1));
                _columnsInsightGlowData.put("cycle_buddies", new TableInfo.Column("cycle_buddies", "TEXT", false, 0, null, 1));
                _columnsInsightGlowData.put("month", new TableInfo.Column("month", "INTEGER", false, 0, null, 1));
                _columnsInsightGlowData.put("age_min", new TableInfo.Column("age_min", "INTEGER", false, 0, null, 1));
                _columnsInsightGlowData.put("age_max", new TableInfo.Column("age_max", "INTEGER", false, 0, null, 1));
                _columnsInsightGlowData.put("cycle_stage", new TableInfo.Column("cycle_stage", "TEXT", false, 0, null, 1));
                _columnsInsightGlowData.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInsightGlowData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInsightGlowData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInsightGlowData = new TableInfo("InsightGlowData", _columnsInsightGlowData, _foreignKeysInsightGlowData, _indicesInsightGlowData);
                // Reads the table's actual shape back from the opened file. TableInfo equality
                // compares columns, foreign keys and indices, so an extra column or index also
                // fails validation.
                final TableInfo _existingInsightGlowData = TableInfo.read(_db, "InsightGlowData");
                if (!_infoInsightGlowData.equals(_existingInsightGlowData)) {
                    // A false result carries the expected and found descriptions, and
                    // RoomOpenHelper turns it into an exception when the database is opened.
                    return new RoomOpenHelper.ValidationResult(false,
                            StringUtils.concat("InsightGlowData(com.weldetra.android.roomdb.entity.InsightGlowData).\n Expected:\n",
                            _infoInsightGlowData, "\n Found:\n", _existingInsightGlowData));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a4359ca7ee13c07d1a1817b31dc77887", "297441b8e7d1a523e0f85dde277450fa");
        // The helper is named by configuration.name and uses the RoomOpenHelper callback, so the
        // file's create, upgrade and open events all pass through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
            .builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row of the one table in a transaction, then checkpoints the log and, outside a
     * transaction, vacuums the file.
     */
    @Override
    public final void clearAllTables() {
        // Clearing blocks the calling thread, so Room rejects a call from the main thread unless
        // main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `InsightGlowData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open, for example when clearAllTables is called from within one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so only the one named table is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InsightGlowData");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters, so its entry is an empty list.
        _typeConvertersMap.put(InsightGlowDataDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set, because no auto-migration specs are declared.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
        Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations exist, and the spec map argument is ignored.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final InsightGlowDataDao insightGlowDataDao() {
        // The fast path reads the volatile field without locking. The second null check inside
        // synchronized stops two threads from each building a DAO, so every caller gets the same
        // instance.
        if (_insightGlowDataDao != null) {
            return _insightGlowDataDao;
        } else {
            synchronized(this) {
                if(_insightGlowDataDao == null) {
                    _insightGlowDataDao = new InsightGlowDataDao_Impl(this);
                }
                return _insightGlowDataDao;
            }
        }
    }
}
