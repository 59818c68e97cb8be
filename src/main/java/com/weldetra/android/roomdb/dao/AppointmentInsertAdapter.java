/*
 * Binds one Appointment to an INSERT OR IGNORE over all eleven appointment columns, so a row that
 * would conflict with a constraint is skipped rather than replaced or failing. Placeholder
 * positions follow the column list in createQuery. Boxed and string fields bind SQL NULL when
 * absent, while repeat, attend and the three time values are bound as numbers.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.Appointment;

class AppointmentInsertAdapter extends EntityInsertionAdapter<Appointment> {
    public AppointmentInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `appointment` (`id`,`reminder_uuid`,`type`,`title`,`note`,`when`,`repeat`,`attend`,`time_created`,`time_modified`,`time_removed`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Appointment value) {
        // Each position must match the column order in createQuery. Position 6 is `when`, which
        // this insert writes but the update statement never sets.
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value.getId());
        }
        if (value.getReminderUuid() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getReminderUuid());
        }
        if (value.getType() == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, value.getType());
        }
        if (value.getTitle() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getTitle());
        }
        if (value.getNote() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getNote());
        }
        if (value.getWhen() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getWhen());
        }
        statement.bindLong(7, value.getRepeat());
        statement.bindLong(8, value.getAttend());
        statement.bindLong(9, value.getTimeCreated());
        statement.bindLong(10, value.getTimeModified());
        statement.bindLong(11, value.getTimeRemoved());
    }
}
