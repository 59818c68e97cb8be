/*
 * Date dialog for the birth control start date that shows only month and year. It opens on the
 * saved date when one can be read, otherwise on today, and blocks dates after the current moment.
 * On confirm it writes the date to UserPrefs as a SimpleDate string and notifies listeners under
 * the fragment's tag. The nested dialog subclass puts its own title back after each date change.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BirthControlStartDatePicker extends BasePickerFragment
    implements DatePickerDialog.OnDateSetListener {
  @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the saved start date, or else the current date, as the default date in the picker
    String startDate = getUserPrefs().getBirthControlStartDate();
    SimpleDate date = null;
    // A null saved value, or one for which parse returns null, leaves date null, so the picker
    // falls back to the current date.
    if (startDate != null) {
      date = SimpleDate.parse(startDate);
    }
    Calendar c;
    if (date != null) {
      c = date.toCalendar();
    } else {
      c = Calendar.getInstance();
    }
    int year = c.get(Calendar.YEAR);
    // Calendar months are zero-based, which is the form DatePickerDialog takes.
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);
    FixedTitleDatePickerDialog datePickerDialog =
        new FixedTitleDatePickerDialog(getActivity(), this, year, month, day) {
          @Override public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // hide the day spinner, so only month and year are picked
            int daySpinnerId =
                getContext().getResources().getIdentifier("android:id/day", null, null);
            // getIdentifier returns 0 when no such id exists, and the view may also be missing, so
            // both checks stop a failure when there is no day view to hide.
            if (daySpinnerId != 0) {
              View daySpinner = findViewById(daySpinnerId);
              if (daySpinner != null) {
                daySpinner.setVisibility(View.GONE);
              }
            }
          }
        };

    String title =
        getActivity().getString(R.string.profile_health_birth_control_start_date);

    // The field must be set before the first onDateChanged call, because
    // FixedTitleDatePickerDialog re-applies it on every change.
    datePickerDialog.title = title;
    datePickerDialog.setTitle(title);
    // Dates after the current moment cannot be picked.
    datePickerDialog.getDatePicker().setMaxDate(new GregorianCalendar().getTimeInMillis());
    return datePickerDialog;
  }

  @Override public final void onDateSet(DatePicker view, int year, int month, int day) {
    // The hidden day is still passed and keeps whatever day the picker held, which starts as the
    // saved or current day.
    GregorianCalendar date = new GregorianCalendar(year, month, day);
    SimpleDate pickedDate = SimpleDate.fromCalendar(date);
    UserPrefs userPrefs = getUserPrefs();
    String value = pickedDate.toString();
    // The key is flagged as modified and then written as a raw string, not through a typed setter.
    userPrefs.markSettingsModified("birthControlStartDate");
    userPrefs.putString("birthControlStartDate", value);
    Train train = Train.getInstance();
    StringUtils.notifyChanged(getTag(), train);
  }

  public static class FixedTitleDatePickerDialog extends DatePickerDialog {
    public CharSequence title;

    public FixedTitleDatePickerDialog(Context context, OnDateSetListener callBack, int year,
        int monthOfYear, int dayOfMonth) {
      super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    /**
     * The superclass handles the change first, then the stored title is set again, so the header
     * stays fixed.
     */
    @Override public final void onDateChanged(DatePicker view, int year, int month, int day) {
      super.onDateChanged(view, year, month, day);
      setTitle(title);
    }
  }
}
