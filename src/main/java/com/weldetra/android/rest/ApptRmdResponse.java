/*
 * Gson fills the two fields from the response's appointment and reminder keys; it is what
 * upsert_appointment returns, on top of the JsonResponse base.
 */
package com.weldetra.android.rest;

import com.weldetra.android.roomdb.entity.Appointment;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.trion.rest.JsonResponse;
import com.google.gson.annotations.SerializedName;

public class ApptRmdResponse extends JsonResponse {
  @SerializedName("appointment") private Appointment appointment;
  @SerializedName("reminder") private ReminderV27 reminder;

  public Appointment getAppointment() {
    return appointment;
  }

  public ReminderV27 getReminder() {
    return reminder;
  }
}
