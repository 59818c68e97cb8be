/*
 * Stores appointments through Room: save runs the update query and falls back to an insert only
 * when it changed no rows, and saveAll repeats save for many appointments inside one transaction.
 */
package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.weldetra.android.roomdb.entity.Appointment

@Dao
abstract class AppointmentDao {
    @Insert
    abstract fun insert(appt: Appointment)

    @Query("Delete from appointments where id = :id")
    abstract fun deleteById(id: Long)

    /**
     * Saves an appointment to the db. If the appointment already exists, perform an update, else
     * insert.
     * @param appt appointment object to save
     */
    @Transaction
    open fun save(appt: Appointment) {
        val count = update(
            appt.id, appt.type, appt.reminderUuid, appt.title, appt.note,
            appt.repeat, appt.attend, appt.timeModified, appt.timeCreated, appt.timeRemoved
        )
        // A count of 0 means no row was changed, so the appointment is added as a new row.
        if (count < 1) {
            insert(appt)
        }
    }

    /**
     * Returns the number of rows changed; OR REPLACE makes a unique-constraint clash during the
     * update delete the clashing row instead of failing.
     */
    @Query("Update or Replace appointments set id = :id, type = :type, reminder_uuid = :reminderUuid, title = :title, note = :note, repeat = :repeat, attend = :attend, time_modified = :timeModified, time_created = :timeCreated, time_removed = :timeRemoved")
    abstract fun update(
        id: Long?, type: Int?,
        reminderUuid: String?,
        title: String?, note: String?, repeat: Int,
        attend: Int, timeModified: Long, timeCreated: Long,
        timeRemoved: Long
    ): Int

    @Query("Select * from appointments")
    abstract fun loadAll(): List<Appointment>

    @Query("delete from appointments")
    abstract fun deleteAll()

    @Transaction
    open fun saveAll(appointments: Array<Appointment>) {
        // Each nested save joins this transaction, so one failure rolls back every appointment in
        // the array.
        for (appointment in appointments) {
            save(appointment)
        }
    }
}
