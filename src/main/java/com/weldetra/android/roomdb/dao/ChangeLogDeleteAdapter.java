/*
 * Deletes one change_log row by id. The DAO's handleMultiple call reuses this statement for each
 * list element and binds only the id, so the object's other fields play no part in the match.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.ChangeLog;

class ChangeLogDeleteAdapter extends EntityDeletionOrUpdateAdapter<ChangeLog> {
    public ChangeLogDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `change_log` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ChangeLog value) {
        statement.bindLong(1, value.getId());
    }
}
