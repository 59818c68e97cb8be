/*
 * Shared statement that removes every row of the appointment table and has no arguments to bind;
 * the DAO's deleteAll reuses it.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class AppointmentDeleteAllStatement extends SharedSQLiteStatement {
    public AppointmentDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM appointment";
    }
}
