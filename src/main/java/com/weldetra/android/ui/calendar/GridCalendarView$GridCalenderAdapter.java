/*
 * Draws each day cell of the calendar grid from the date at its position, reading shared state
 * straight from the owning GridCalendarView: today, the period ranges through isInPeriod,
 * selectedRange, and the editable and dragging flags. The labels are styled first, by whether the
 * day is today, the first of a month, or another day. Then a range indicator shape is picked from
 * where the day sits inside its period, whether that period is selected for editing, and whether
 * periodManager counts it as confirmed. The shape drawables are built lazily, once, into static
 * fields of GridCalendarView and are shared by every cell and every view.
 */
package com.weldetra.android.ui.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.base.Preconditions;

import java.util.Calendar;
import java.util.Locale;

/**
 * The superclass holds the start date and item count and maps positions to dates; this subclass
 * only builds and styles the cell views.
 */
class GridCalendarView$GridCalenderAdapter extends CalendarAdapter {
   final GridCalendarView calendarView;
   private final Context context;

   GridCalendarView$GridCalenderAdapter(GridCalendarView calendarView, SimpleDate startDate, int numItems, Context context) {
      super(startDate, numItems);
      this.calendarView = calendarView;
      this.context = Preconditions.checkNotNull(context);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      SimpleDate date = this.getDate(position);
      GridCalendarView$GridCalendarDayViewHolder holder;
      // A recycled cell reuses the holder stored in its tag, so every view handed back to this
      // method must have been created in this branch.
      if(convertView == null) {
         convertView = new GridCalendarDay(this.context);
         holder = new GridCalendarView$GridCalendarDayViewHolder(this.calendarView, convertView);
         convertView.setTag(holder);
      } else {
         holder = (GridCalendarView$GridCalendarDayViewHolder)convertView.getTag();
      }

      int day = date.dayOfMonth();
      boolean isToday = date.equals(holder.calendarView.today);
      boolean isFirstDayOfMonth = day == 1;
      boolean isInPeriod = holder.calendarView.isInPeriod(date);
      // Any date after today counts as a guess; only the plain label of a day outside a period
      // uses this, to pick a different text colour.
      boolean isGuess = date.compareTo(holder.calendarView.today) > 0;
      // Each branch sets every visibility, colour and shadow it relies on, because a recycled cell
      // still carries the styling of whichever day it showed last.
      if(isToday) {
         holder.dayBackground.setVisibility(View.VISIBLE);
         holder.singleDayLabel.setVisibility(View.GONE);
         holder.monthLabel.setText(R.string.today);
         holder.dayLabel.setText(String.valueOf(day));
         holder.monthLabel.setTextColor(Color.WHITE);
         holder.dayLabel.setTextColor(Color.WHITE);
         if(isInPeriod) {
            holder.monthLabel.setShadowLayer(1.0F, 0.0F, 1.0F, Color.BLACK);
            holder.dayLabel.setShadowLayer(1.0F, 0.0F, 1.0F, Color.BLACK);
            // Inside a period the indicator shape shows behind the cell, so the today background
            // is cleared and the white text gets a black shadow.
            holder.dayBackground.setBackgroundResource(0);
         } else {
            holder.monthLabel.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
            holder.dayLabel.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
            holder.dayBackground.setBackgroundResource(2130838112);
         }
      } else if(isFirstDayOfMonth) {
         holder.dayBackground.setVisibility(View.VISIBLE);
         holder.singleDayLabel.setVisibility(View.GONE);
         holder.monthLabel.setText(date.toCalendar().getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()));
         holder.dayLabel.setText(String.valueOf(day));
         holder.dayBackground.setBackgroundResource(0);
         if(isInPeriod) {
            holder.monthLabel.setTextColor(Color.WHITE);
            holder.dayLabel.setTextColor(Color.WHITE);
            holder.monthLabel.setShadowLayer(1.0F, 0.0F, 1.0F, Color.BLACK);
            holder.dayLabel.setShadowLayer(1.0F, 0.0F, 1.0F, Color.BLACK);
         } else {
            holder.monthLabel.setTextColor(Color.RED);
            holder.dayLabel.setTextColor(Color.RED);
            holder.monthLabel.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
            holder.dayLabel.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
         }
      } else {
         holder.dayBackground.setVisibility(View.GONE);
         holder.singleDayLabel.setVisibility(View.VISIBLE);
         holder.singleDayLabel.setText(String.valueOf(day));
         if(isInPeriod) {
            holder.singleDayLabel.setTextColor(Color.WHITE);
            holder.singleDayLabel.setShadowLayer(1.0F, 0.0F, 1.0F, Color.BLACK);
         } else {
            holder.singleDayLabel.setTextColor(isGuess?1291845632:Color.BLACK);
            holder.singleDayLabel.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
         }
      }

      // Confirmation is asked only for days already in a period, so for any other day
      // periodManager is never queried.
      boolean isActual = isInPeriod && holder.calendarView.periodManager.isConfirmedPeriod(date);
      boolean inSelectedRange = holder.calendarView.selectedRange != null && holder.calendarView.selectedRange.contains(date);
      if(!isInPeriod) {
         holder.rangeIndicator.setVisibility(View.GONE);
      } else {
         holder.rangeIndicator.setVisibility(View.VISIBLE);
         // A day starts or ends its run when the neighbouring day is outside every period. For a
         // period on days 3 to 6, day 3 gets direction -1, day 6 gets 1, and days 4 and 5 get 0. A
         // one-day period is both a start and an end, and it is handled first as a single day.
         boolean startOfRange = !holder.calendarView.isInPeriod(date.addDays(-1));
         boolean endOfRange = !holder.calendarView.isInPeriod(date.addDays(1));
         boolean isSingleDay = startOfRange && endOfRange;
         int direction = 0;
         if(startOfRange) {
            direction = -1;
         } else if(endOfRange) {
            direction = 1;
         }

         ShapeDrawable indicator;
         // Only the days of the selected range get the split start, middle and end shapes, and
         // only while the view is editable. Every other period day gets the round full shape if it
         // is confirmed, or the patterned unconfirmed shape if it is not.
         if(holder.calendarView.editable && inSelectedRange) {
            if(isSingleDay) {
               indicator = GridCalendarView.getFullDrawable(holder.calendarView.dragging);
            } else if(direction == -1) {
               // Both the normal and the selected variant are built together from one path, so
               // checking one of them for null is enough.
               if(GridCalendarView.startDrawable == null) {
                  Path path = new Path();
                  path.moveTo(50.0F, (float)GridCalendarView.dragPointOffset);
                  // left half circle, no connecting line
                  path.arcTo(new RectF((float)GridCalendarView.dragPointOffset, (float)GridCalendarView.dragPointOffset, (float)(100 - GridCalendarView.dragPointOffset), (float)(100 - GridCalendarView.dragPointOffset)), 270.0F, -180.0F, true);
                  // The path is drawn in a 100 by 100 box that PathShape scales to the cell. This
                  // bar runs one unit past the right edge, toward the next day.
                  path.lineTo(101.0F, (float)(100 - GridCalendarView.dragPointOffset));
                  path.lineTo(101.0F, (float)GridCalendarView.dragPointOffset);
                  path.close();
                  GridCalendarView.startDrawable = new ShapeDrawable(new PathShape(path, 100.0F, 100.0F));
                  GridCalendarView.startDrawable.getPaint().setColor(-1343599479);
                  GridCalendarView.startSelectedDrawable = new ShapeDrawable(new PathShape(path, 100.0F, 100.0F));
                  GridCalendarView.startSelectedDrawable.getPaint().setColor(-1422199);
               }

               // While a handle is held, the selected variant with the stronger colour is used.
               indicator = holder.calendarView.dragging?GridCalendarView.startSelectedDrawable:GridCalendarView.startDrawable;
            } else if(direction == 1) {
               if(GridCalendarView.endDrawable == null) {
                  Path path = new Path();
                  path.moveTo(50.0F, (float)GridCalendarView.dragPointOffset);
                  // right half circle, no connecting line
                  path.arcTo(new RectF((float)GridCalendarView.dragPointOffset, (float)GridCalendarView.dragPointOffset, (float)(100 - GridCalendarView.dragPointOffset), (float)(100 - GridCalendarView.dragPointOffset)), 270.0F, 180.0F, true);
                  // Mirror of the start shape: the arc is on the right and the bar runs one unit
                  // past the left edge, toward the previous day.
                  path.lineTo(-1.0F, (float)(100 - GridCalendarView.dragPointOffset));
                  path.lineTo(-1.0F, (float)GridCalendarView.dragPointOffset);
                  path.close();
                  GridCalendarView.endDrawable = new ShapeDrawable(new PathShape(path, 100.0F, 100.0F));
                  GridCalendarView.endDrawable.getPaint().setColor(-1343599479);
                  GridCalendarView.endSelectedDrawable = new ShapeDrawable(new PathShape(path, 100.0F, 100.0F));
                  GridCalendarView.endSelectedDrawable.getPaint().setColor(-1422199);
               }

               indicator = holder.calendarView.dragging?GridCalendarView.endSelectedDrawable:GridCalendarView.endDrawable;
            } else {
               if(GridCalendarView.middleDrawable == null) {
                  Path path = new Path();
                  // The middle shape is a full-width band from -1 to 101, inset from the top and
                  // bottom by dragPointOffset like the arcs.
                  path.moveTo(-1.0F, (float)GridCalendarView.dragPointOffset);
                  path.lineTo(101.0F, (float)GridCalendarView.dragPointOffset);
                  path.lineTo(101.0F, (float)(100 - GridCalendarView.dragPointOffset));
                  path.lineTo(-1.0F, (float)(100 - GridCalendarView.dragPointOffset));
                  path.close();
                  GridCalendarView.middleDrawable = new ShapeDrawable(new PathShape(path, 100.0F, 100.0F));
                  GridCalendarView.middleDrawable.getPaint().setColor(-1343599479);
                  GridCalendarView.middleSelectedDrawable = new ShapeDrawable(new PathShape(path, 100.0F, 100.0F));
                  GridCalendarView.middleSelectedDrawable.getPaint().setColor(-1422199);
               }

               indicator = holder.calendarView.dragging?GridCalendarView.middleSelectedDrawable:GridCalendarView.middleDrawable;
            }
         } else if(isActual) {
            indicator = GridCalendarView.getFullDrawable(false);
         } else {
            indicator = holder.calendarView.getUnConfirmedDrawable();
         }

         // setBackground exists only from API 16; older devices use the deprecated
         // setBackgroundDrawable.
         if(Build.VERSION.SDK_INT >= 16) {
            holder.rangeIndicator.setBackground(indicator);
         } else {
            holder.rangeIndicator.setBackgroundDrawable(indicator);
         }
      }

      // Calendar.MONTH is zero-based, so January (0), March, May and so on take one background
      // colour and the other months take the other, which sets months apart in the scrolling grid.
      boolean isEvenMonth = date.toCalendar().get(Calendar.MONTH) % 2 == 0;
      holder.root.setBackgroundColor(isEvenMonth?-328966:-1);
      return convertView;
   }
}
