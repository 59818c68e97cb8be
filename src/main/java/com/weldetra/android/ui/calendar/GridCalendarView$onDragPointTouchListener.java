/*
 * Handles touches on the start and end drag handles of the selected period. Each event's raw
 * screen position is turned into grid coordinates to find the day under the finger. A press
 * enlarges the handle and sets the view's dragging flag, and a release or cancel resets both
 * handles. A move rewrites selectedRange under the periodRanges lock: the old range is removed,
 * the new one is set and added, and flagCache marks its start. The handles and cells are then
 * redrawn. Nothing is saved here.
 */
package com.weldetra.android.ui.calendar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.collect.BoundType;
import com.google.common.collect.Range;

class GridCalendarView$onDragPointTouchListener implements View.OnTouchListener {
   final GridCalendarView calendarView;

   GridCalendarView$onDragPointTouchListener(GridCalendarView calendarView) {
      this.calendarView = calendarView;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      // The cases are the MotionEvent action codes: 0 is down, 1 is up, 2 is move and 3 is cancel.
      switch(event.getActionMasked()) {
      case 0:
         int[] loc = new int[2];
         this.calendarView.calendarGrid.getLocationOnScreen(loc);
         int windowXOffset = this.calendarView.calendarGrid.getPaddingLeft();
         int windowYOffset = this.calendarView.calendarGrid.getPaddingTop();
         // Subtracting the grid's position on screen gives grid-local coordinates, which is what
         // pointToPosition expects.
         float startX = event.getRawX() - (float)loc[0];
         float startY = event.getRawY() - (float)loc[1];
         // A finger above or left of the grid's padding is pulled onto the first row or column, so
         // it still maps to a day.
         if(startX < (float)windowXOffset) {
            startX = (float)windowXOffset;
         }

         if(startY < (float)windowYOffset) {
            startY = (float)windowYOffset;
         }

         CalendarAdapter adapter = (CalendarAdapter)this.calendarView.calendarGrid.getAdapter();
         int pos = this.calendarView.calendarGrid.pointToPosition((int)startX, (int)startY);
         // pointToPosition returns a negative position when no cell lies under the point, for
         // example over a gap between cells.
         SimpleDate target = pos < 0?null:(SimpleDate)adapter.getItem(pos);
         // A handle only grows and switches the cells to the dragging shapes when the press lands
         // over a day.
         if(target != null && v == this.calendarView.startDragPoint) {
            this.calendarView.startDragPoint.setScaleX(1.4F);
            this.calendarView.startDragPoint.setScaleY(1.4F);
            this.calendarView.dragging = true;
            this.calendarView.refreshCalendar();
         } else if(target != null && v == this.calendarView.endDragPoint) {
            this.calendarView.endDragPoint.setScaleX(1.4F);
            this.calendarView.endDragPoint.setScaleY(1.4F);
            this.calendarView.dragging = true;
            this.calendarView.refreshCalendar();
         }
         break;
      case 1:
      case 3:
         // Both handles are reset whichever one was held, and the redraw brings back the
         // non-dragging shapes.
         this.calendarView.startDragPoint.setScaleX(1.0F);
         this.calendarView.startDragPoint.setScaleY(1.0F);
         this.calendarView.endDragPoint.setScaleX(1.0F);
         this.calendarView.endDragPoint.setScaleY(1.0F);
         this.calendarView.dragging = false;
         this.calendarView.refreshCalendar();
         break;
      case 2:
         loc = new int[2];
         this.calendarView.calendarGrid.getLocationOnScreen(loc);
         windowXOffset = this.calendarView.calendarGrid.getPaddingLeft();
         windowYOffset = this.calendarView.calendarGrid.getPaddingTop();
         startX = event.getRawX() - (float)loc[0];
         startY = event.getRawY() - (float)loc[1];
         if(startX < (float)windowXOffset) {
            startX = (float)windowXOffset;
         }

         if(startY < (float)windowYOffset) {
            startY = (float)windowYOffset;
         }

         adapter = (CalendarAdapter)this.calendarView.calendarGrid.getAdapter();
         pos = this.calendarView.calendarGrid.pointToPosition((int)startX, (int)startY);
         target = pos < 0?null:(SimpleDate)adapter.getItem(pos);
         if(target != null && v == this.calendarView.startDragPoint) {
            Context context = this.calendarView.getContext();
            // The start may not move past today. A new toast is shown only when the last one is no
            // longer on screen, so a continuous drag does not queue many of them.
            if(target.daysSince(this.calendarView.today) > 0) {
               if(context != null && (this.calendarView.toast == null || this.calendarView.toast.getView() == null || !this.calendarView.toast.getView().isShown())) {
                  this.calendarView.toast = Toast.makeText(context, R.string.cant_drag_into_future, Toast.LENGTH_SHORT);
                  this.calendarView.toast.show();
               }
            } else {
               SimpleDate startOld = this.calendarView.selectedRange.lowerEndpoint();
               SimpleDate finalEndDay = this.calendarView.selectedRange.upperEndpoint();
               // Because the period ranges are closed, the gap before the current start has an
               // open lower bound equal to the previous period's last day. For example, if the
               // previous period ends on the 10th, startLimit is the 13th and the start can move
               // back only to the 14th. The start can go no later than the current end.
               SimpleDate prevEnd = this.calendarView.getPeriodStart(this.calendarView.selectedRange.lowerEndpoint().addDays(-1));
               SimpleDate startLimit = prevEnd == null?null:prevEnd.addDays(3);
               // the start may not pass the end or come near the previous period
               if(target.compareTo(finalEndDay) <= 0 && (startLimit == null || startLimit.compareTo(target) < 0)) {
                  synchronized(this.calendarView.periodRanges) {
                     this.calendarView.periodRanges.remove(this.calendarView.selectedRange);
                     this.calendarView.setSelectedPeriodRange(Range.closed(target, finalEndDay));
                     this.calendarView.periodRanges.add(this.calendarView.selectedRange);
                     // Flag 8 marks the moved start for the next save, and putRangeStart records
                     // the start before the drag so the save can still find the prediction keyed
                     // by the original start.
                     this.calendarView.flagCache.put(this.calendarView.selectedRange.lowerEndpoint(), Integer.valueOf(8));
                     this.calendarView.putRangeStart(this.calendarView.selectedRange.lowerEndpoint(), startOld);
                  }

                  this.calendarView.updateDragPoints();
                  this.calendarView.refreshCalendar();
               }
            }
         } else if(target != null && v == this.calendarView.endDragPoint) {
            // When the target has dayOfWeek 7 and the finger is in the left half of the first
            // column (width / 14, for example 50 px of a 700 px grid), the end is placed on the
            // day before the target.
            boolean saturday = target.dayOfWeek() == 7;
            boolean leftHalf = startX < (float)(this.calendarView.calendarGrid.getWidth() / 14);
            if(saturday && leftHalf) {
               // near the left edge the end goes to the previous day
               SimpleDate actualEnd = target.addDays(-1);
               SimpleDate periodStart = this.calendarView.selectedRange.lowerEndpoint();
               // For closed ranges, the gap after the end has an open upper bound equal to the
               // next period's first day. If the next period starts on the 20th, endLimit is the
               // 17th and the end can reach the 16th at most. The end can also not move before the
               // start.
               SimpleDate nextStart = this.calendarView.getPeriodEnd(this.calendarView.selectedRange.upperEndpoint().addDays(1));
               SimpleDate endLimit = nextStart == null?null:nextStart.addDays(-3);
               if(periodStart.compareTo(actualEnd) > 0 || endLimit != null && endLimit.compareTo(actualEnd) <= 0) {
                  break;
               }

               synchronized(this.calendarView.periodRanges) {
                  this.calendarView.periodRanges.remove(this.calendarView.selectedRange);
                  this.calendarView.setSelectedPeriodRange(Range.closed(periodStart, actualEnd));
                  this.calendarView.periodRanges.add(this.calendarView.selectedRange);
                  this.calendarView.flagCache.put(periodStart, Integer.valueOf(8));
                  // When the new end is no more than 14 days before today, or after it, every
                  // range from the day after the end onward is removed.
                  if(this.calendarView.today.daysSince(actualEnd) <= 14) {
                     this.calendarView.periodRanges.remove(Range.downTo(actualEnd.addDays(1), BoundType.CLOSED));
                  }
               }

               this.calendarView.updateDragPoints();
               this.calendarView.refreshCalendar();
            } else {
               SimpleDate periodStart = this.calendarView.selectedRange.lowerEndpoint();
               SimpleDate nextStart = this.calendarView.getPeriodEnd(this.calendarView.selectedRange.upperEndpoint().addDays(1));
               SimpleDate endLimit = nextStart == null?null:nextStart.addDays(-3);
               // Same limits as the branch above, applied to the target day itself.
               if(periodStart.compareTo(target) > 0 || endLimit != null && endLimit.compareTo(target) <= 0) {
                  break;
               }

               synchronized(this.calendarView.periodRanges) {
                  this.calendarView.periodRanges.remove(this.calendarView.selectedRange);
                  this.calendarView.setSelectedPeriodRange(Range.closed(periodStart, target));
                  this.calendarView.periodRanges.add(this.calendarView.selectedRange);
                  this.calendarView.flagCache.put(periodStart, Integer.valueOf(8));
                  if(this.calendarView.today.daysSince(target) <= 14) {
                     this.calendarView.periodRanges.remove(Range.downTo(target.addDays(1), BoundType.CLOSED));
                  }
               }

               this.calendarView.updateDragPoints();
               this.calendarView.refreshCalendar();
            }
         }
      }

      // Every event is consumed, so the handle keeps getting the move and up events of its
      // gesture.
      return true;
   }
}
