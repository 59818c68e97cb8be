/*
 * Supplies the SQL that Room's shared statement compiles once and reuses, and it binds no values.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ChangeLogDeleteAllStatement extends SharedSQLiteStatement {
    public ChangeLogDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Removes every change_log row in one statement.
        return "DELETE FROM change_log";
    }
}
