/*
 * Room relation result that pairs one appointment with the ReminderV27 rows whose appointment_id
 * equals its id.
 */
package com.weldetra.android.roomdb.views

import androidx.room.Embedded
import androidx.room.Relation
import com.weldetra.android.roomdb.entity.Appointment
import com.weldetra.android.roomdb.entity.ReminderV27

data class AppointmentWithReminderV27(

    @Embedded
    val appointment: Appointment,

    @Relation(
        parentColumn = "id",
        entityColumn = "appointment_id"
    )
    val reminders: List<ReminderV27>
) {
    /**
     * Returns the first related reminder, and throws NoSuchElementException when none match.
     */
    val reminder: ReminderV27
        get() = reminders.first()
}
