/*
 * Holds the views, current date and running load task of one calendar cell, and posts a
 * SelectedDateChangeEvent on train4 when the cell is tapped. The adapter keeps it as the cell's
 * view tag and updates date and loadTask each time the cell is reused.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.event.SelectedDateChangeEvent;

class LargeCalendar$DayHolder implements View.OnClickListener {
  final LargeCalendar calendar;
    final View itemView;

    TextView dateText;
    TextView infoIcon;

    SimpleDate date;

    LargeCalendar$DayHolder$LoadDailyLogTask loadTask;

    LargeCalendar$DayHolder(LargeCalendar calendar, View v) {
      this.calendar = calendar;
      itemView = v;
      ButterKnife.inject(this, v);
      v.setOnClickListener(this);
    }

    /**
     * Cells without a date post nothing.
     */
    @Override public void onClick(View v) {
      if (date != null) {
        calendar.train4.post(SelectedDateChangeEvent.create(date));
      }
    }
  }
