/*
 * Makes a text view open a date picker when tapped. The picker starts at the selected date, else
 * initialDate, else today, and is limited by optional min and max dates. A picked date goes
 * through setDate, which updates the text and notifies the change listener.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.InputViewController.OnValueChangeListener;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;

/**
 * Lets the user pick a date in a date picker dialog and shows it in a text view.
 */

public class DateSelector implements DatePickerDialog.OnDateSetListener {
  public final Activity activity;
  public final TextView dateView;
  public SimpleDate selectedDate;
  public SimpleDate initialDate;
  public SimpleDate minDate;
  public SimpleDate maxDate;

  public final OnValueChangeListener changeListener;

  public DateSelector(
      Activity activity,
      TextView dateView,
      OnValueChangeListener changeListener,
      SimpleDate minDate,
      SimpleDate initialDate,
      SimpleDate maxDate) {
    // Only activity and dateView are required; a null listener skips notification, and a null min
    // or max leaves that side unbounded.
    this.activity = Objects.requireNonNull(activity);
    this.dateView = Objects.requireNonNull(dateView);
    this.initialDate = initialDate;
    this.changeListener = changeListener;
    this.minDate = minDate;
    // clickListener is a field initializer, which runs before the constructor body, so it is
    // already set here.
    dateView.setOnClickListener(clickListener);
    this.maxDate = maxDate;
  }

  public final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(final View v) {
      v.requestFocusFromTouch();
      v.clearFocus();

      // initialDate is read on every click even when a date is already selected; when it is null,
      // today is used.
      Calendar calendar = initialDate != null ? initialDate.toCalendar() : Calendar.getInstance();
      int year = calendar.get(Calendar.YEAR);
      // Calendar months are zero-based, which matches DatePickerDialog and
      // selectedDate.monthIndex.
      int monthOfYear = calendar.get(Calendar.MONTH);
      int dayOfMonth = calendar.get(Calendar.DATE);

      if (selectedDate != null) {
        year = selectedDate.year();
        monthOfYear = selectedDate.monthIndex();
        dayOfMonth = selectedDate.dayOfMonth();
      }

      DatePickerDialog datePickerDialog = new DatePickerDialog(activity, DateSelector.this,
          year, monthOfYear, dayOfMonth);
      DatePicker datePicker = datePickerDialog.getDatePicker();

      if (maxDate != null) {
        // The upper bound is the last millisecond before the start of the day after maxDate, so
        // the picker allows maxDate itself.
        datePicker.setMaxDate(maxDate.plusDays(1).startOfDayMillis() - 1);
      }

      if (minDate != null) {
        // The lower bound is the start of minDate, so minDate itself can be picked.
        datePicker.setMinDate(minDate.startOfDayMillis());
      }
      datePickerDialog.show();
    }
  };

  public final void setDate(SimpleDate date) {
    // This compares references, so an equal but separate SimpleDate still updates the text and
    // notifies the listener; null to null returns early.
    if (selectedDate == date) {
      return;
    }
    selectedDate = date;
    if (date != null) {
      dateView.setText(date.formatForUi(activity));
    } else {
      dateView.setText(null);
    }
    if (changeListener != null) {
      // Always reports false.
      changeListener.onValueChanged(false);
    }
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    // Reads the values back from the picker, overwriting the parameters.
    year = view.getYear();
    monthOfYear = view.getMonth();
    dayOfMonth = view.getDayOfMonth();
    // GregorianCalendar also takes a zero-based month, so the picker's values pass through
    // unchanged.
    setDate(SimpleDate.fromCalendar(new GregorianCalendar(year, monthOfYear, dayOfMonth)));
  }
}
