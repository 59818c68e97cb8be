/*
 * Holds the child views of one day cell of the calendar grid, so the grid adapter can restyle a
 * recycled cell through the cell's tag instead of searching for its views again.
 */
package com.weldetra.android.ui.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Preconditions;

public class GridCalendarView$GridCalendarDayViewHolder {
   final GridCalendarView calendarView;
   final ViewGroup dayBackground;
   final View rangeIndicator;
   final View root;
   final TextView singleDayLabel;
   final TextView monthLabel;
   final TextView dayLabel;

   public GridCalendarView$GridCalendarDayViewHolder(GridCalendarView calendarView, View root) {
      this.calendarView = calendarView;
      // The root must not be null, because each of the lookups below runs on it.
      this.root = Preconditions.checkNotNull(root);
      this.dayBackground = (ViewGroup)root.findViewById(2131821558);
      this.monthLabel = (TextView)root.findViewById(2131821418);
      this.dayLabel = (TextView)root.findViewById(2131821419);
      this.singleDayLabel = (TextView)root.findViewById(2131821557);
      this.rangeIndicator = root.findViewById(2131821556);
   }
}
