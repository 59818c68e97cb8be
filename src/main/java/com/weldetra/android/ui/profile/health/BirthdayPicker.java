/*
 * Edits the stored birthday through a date picker. The picker opens at the saved date and limits
 * the latest choosable date to 13 years before today. On confirm it writes the picked date to user
 * prefs as a SimpleDate string and posts a "birthday" DataChangeEvent through Train, so listeners
 * can refresh.
 */
package com.weldetra.android.ui.profile.health;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.profile.HealthProfileActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BirthdayPicker extends HealthProfileActivity.BaseSettingDialogFragment
    implements DatePickerDialog.OnDateSetListener {

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Get the stored birthday
    Calendar birthDate = SimpleDate.parse(userPrefs.getBirthday()).toCalendar();

    // Create a new instance of DatePickerDialog and return it
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, this,
            birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH),
            birthDate.get(Calendar.DAY_OF_MONTH));

    // Prevent users from giving a birth date less than 13 years ago
    DatePicker datePicker = datePickerDialog.getDatePicker();
    // A fresh calendar holds the current date and time, and subtracting 13 years keeps the day and
    // time; for today in year Y the limit is the same day in year Y-13.
    GregorianCalendar calendar = new GregorianCalendar();
    calendar.add(Calendar.YEAR, -13);
    datePicker.setMaxDate(calendar.getTimeInMillis());

    return datePickerDialog;
  }

  @Override public void onDateSet(DatePicker view, int year, int month, int day) {
    // month is zero-based, as DatePicker delivers it and GregorianCalendar expects it; the time of
    // day is midnight.
    GregorianCalendar calendar = new GregorianCalendar(year, month, day);
    SimpleDate birthday = SimpleDate.fromCalendar(calendar);
    userPrefs.setBirthday(birthday.toString());

    Train.getInstance().post(DataChangeEvent.create("birthday"));
  }
}
