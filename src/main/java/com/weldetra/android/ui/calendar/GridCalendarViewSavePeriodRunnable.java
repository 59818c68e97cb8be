/*
 * A Runnable that saves one period from bleedingStart to bleedingEnd through the calendar view's
 * dbModel, then reloads periodManager and posts a PeriodChangeEvent on the view's event bus. It is
 * built only through create and does its work on whatever thread runs it.
 */
package com.weldetra.android.ui.calendar;

import com.weldetra.android.event.PeriodChangeEvent;
import com.weldetra.android.trion.data.SimpleDate;

public final class GridCalendarViewSavePeriodRunnable implements Runnable {
    private final GridCalendarView calendarView;
    private final SimpleDate bleedingStart;
    private final SimpleDate bleedingEnd;

    private GridCalendarViewSavePeriodRunnable(GridCalendarView gridCalendarView, SimpleDate simpleDate, SimpleDate simpleDate2) {
        this.calendarView = gridCalendarView;
        this.bleedingStart = simpleDate;
        this.bleedingEnd = simpleDate2;
    }

    public static Runnable create(GridCalendarView gridCalendarView, SimpleDate simpleDate, SimpleDate simpleDate2) {
        return new GridCalendarViewSavePeriodRunnable(gridCalendarView, simpleDate, simpleDate2);
    }

    @Override
    public final void run() {
        // The reload comes after the save, so the manager has the new period before listeners are
        // told of the change.
        this.calendarView.dbModel.savePeriod(this.bleedingStart, this.bleedingEnd, this.calendarView.periodManager);
        this.calendarView.periodManager.reload();
        this.calendarView.eventBus.post(new PeriodChangeEvent());
    }
}
