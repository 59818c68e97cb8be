/*
 * A grid cell that inflates its date layout and sizes its height from its width.
 */
package com.weldetra.android.ui.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weldetra.android.R;

/**
 * A day cell in the {@link GridCalendarView}.
 */
public class GridCalendarDay extends FrameLayout {

  public GridCalendarDay(Context context) {
    super(context, null, 0);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.grid_calendar_date, this, true);
    setPadding(0, 5, 0, 5);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Adding 10 to the width spec keeps its mode and raises its size by 10, so the height becomes
    // the width plus the 5+5 vertical padding set in the constructor.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec + 10);
  }
}
