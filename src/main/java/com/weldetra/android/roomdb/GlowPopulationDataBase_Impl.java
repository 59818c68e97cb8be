package com.weldetra.android.roomdb;

import util.StringUtils;

import android.content.Context;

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

/**
 * Schema and open-helper wiring for the single InsightGlowData table, at version 1 with no
 * migrations.
 */
public final class GlowPopulationDataBase_Impl extends GlowPopulationDataBase {
    public static final int INIT_MARKER;
    public volatile InsightGlowDataDao_Impl _insightGlowDataDao;

    static {
        INIT_MARKER = 0;
    }

    @Override
    public final SupportSQLiteOpenHelper e(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version. The two hash strings at the end of this
        // call must change together with the table layout below.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void a(SupportSQLiteDatabase _db) {
                // The column names and types here must stay identical to the TableInfo built in g.
                // Any difference makes validation fail on every open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `InsightGlowData` (`id` INTEGER, `data_point` TEXT, `data_value` TEXT, `cd` INTEGER, `cycle_buddies` TEXT, `month` INTEGER, `age_min` INTEGER, `age_max` INTEGER, `cycle_stage` TEXT, `purpose` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here must equal the first hash passed to
                // RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4359ca7ee13c07d1a1817b31dc77887')");
            }

            @Override
            public final void b(SupportSQLiteDatabase _db) {
                // Drops the only table, so every stored insight row is lost.
                _db.execSQL("DROP TABLE IF EXISTS `InsightGlowData`");
                int initMarker = GlowPopulationDataBase_Impl.INIT_MARKER;
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void c() {
                int initMarker = GlowPopulationDataBase_Impl.INIT_MARKER;
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void d(SupportSQLiteDatabase _db) {
                int initMarker = GlowPopulationDataBase_Impl.INIT_MARKER;
                // mDatabase is set before l(_db) and before any callback runs, so both see the
                // opened database.
                mDatabase = _db;
                GlowPopulationDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
                // This is the expected layout of the table. Every column is nullable, as in the
                // CREATE TABLE, and only id carries primary-key position 1.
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
                // Nine columns are put directly above. The tenth, purpose, is passed through this
                // helper call, and its result is used as the foreign-key set.
                final HashSet _foreignKeysInsightGlowData = StringUtils.putAndNewHashSet(_columnsInsightGlowData, "purpose", new TableInfo.Column("purpose", "TEXT", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesInsightGlowData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInsightGlowData = new TableInfo("InsightGlowData", _columnsInsightGlowData, _foreignKeysInsightGlowData, _indicesInsightGlowData);
                // The expected layout is compared with what the opened file actually holds. A
                // difference in name, type, nullability or key position gives false, with both
                // layouts in the message.
                final TableInfo _existingInsightGlowData = TableInfo.read(_db, "InsightGlowData");
                if (!_infoInsightGlowData.equals(_existingInsightGlowData)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            StringUtils.concat("InsightGlowData(com.weldetra.android.roomdb.entity.InsightGlowData).\n Expected:\n",
                            _infoInsightGlowData, "\n Found:\n", _existingInsightGlowData));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a4359ca7ee13c07d1a1817b31dc77887", "297441b8e7d1a523e0f85dde277450fa");
        Context context = configuration.b;
        SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
        builder.b = configuration.c;
        builder.c = _openCallback;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = builder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker d() {
        // There are no shadow tables or views, so InsightGlowData is the only table watched for
        // changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InsightGlowData");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        int initMarker = InsightGlowDataDao_Impl.INIT_MARKER;
        // The DAO uses no type converters, so it maps to an empty list.
        _typeConvertersMap.put(InsightGlowDataDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> g() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List f() {
        // No auto-migrations exist, and an empty list is returned rather than null.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final InsightGlowDataDao glowDataDao() {
        // Creation is double-checked. The volatile field lets the fast path skip the lock, and the
        // second null check under the lock keeps two threads from building two DAOs.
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
