/*
 * Inserts a ChangeLog with INSERT OR FAIL, so a conflicting row raises an error instead of being
 * skipped or replaced. The id passes through nullif(?, 0), which inserts 0 as NULL and keeps any
 * other value. Text fields bind NULL when absent.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.ChangeLog;

class ChangeLogInsertAdapter extends EntityInsertionAdapter<ChangeLog> {
    public ChangeLogInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR FAIL INTO `change_log` (`id`,`type`,`key`,`value`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ChangeLog value) {
        // For example, an id of 0 is bound as 0 and inserted as NULL, while an id of 7 is inserted
        // as 7.
        statement.bindLong(1, value.getId());
        if (value.getType() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getType());
        }
        if (value.getKey() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getKey());
        }
        if (value.getValue() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getValue());
        }
    }
}
