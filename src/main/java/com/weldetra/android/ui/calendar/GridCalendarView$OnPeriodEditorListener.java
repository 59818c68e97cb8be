package com.weldetra.android.ui.calendar;

import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.collect.Range;

public interface GridCalendarView$OnPeriodEditorListener {
   void onNewPeriodRequested(SimpleDate day);

   void onCenterDayChanged(SimpleDate day, int firstVisiblePosition, int lastFirstVisiblePosition, int visibleItemCount);

   void onSelectedRangeChanged(Range<SimpleDate> range);
}
