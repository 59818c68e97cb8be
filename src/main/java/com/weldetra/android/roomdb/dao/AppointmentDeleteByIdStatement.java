/*
 * Shared statement that deletes the appointment row whose id matches its one placeholder, which
 * the DAO binds before each run.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class AppointmentDeleteByIdStatement extends SharedSQLiteStatement {
    public AppointmentDeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM appointment WHERE id = ?";
    }
}
