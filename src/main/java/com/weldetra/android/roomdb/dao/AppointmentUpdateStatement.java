/*
 * Shared statement that rewrites one appointment by id. AppointmentDao_Impl.update binds its
 * eleven placeholders, with id appearing both as a new value and in WHERE; `when` is left
 * unchanged.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class AppointmentUpdateStatement extends SharedSQLiteStatement {
    public AppointmentUpdateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR IGNORE appointment SET id = ?, type = ?, reminder_uuid = ?, title = ?, note = ?, repeat = ?, attend = ?, time_modified = ?, time_created = ?, time_removed = ? WHERE id = ?";
    }
}
