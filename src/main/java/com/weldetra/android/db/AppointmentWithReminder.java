/*
 * Pairs an appointment with its reminder entity in one holder.
 */
package com.weldetra.android.db;

import com.weldetra.android.roomdb.entity.ReminderV27;

public class AppointmentWithReminder {
    public Appointment appointment;
    public ReminderV27 reminder;
}
