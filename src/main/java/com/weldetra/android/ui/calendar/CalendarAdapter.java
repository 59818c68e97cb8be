package com.weldetra.android.ui.calendar;

import android.widget.BaseAdapter;

import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.base.Preconditions;

/**
 * An adapter backed by a start date and a number of days. It can be subclassed
 * to include a view or other information into each position.
 */
abstract public class CalendarAdapter extends BaseAdapter {
  private final SimpleDate date;
  private final int count;
  /** The index of today's date, -1 if otherwise. */
  final int dayIndex;
  /** The number of whole weeks the adapter spans. */
  public final int visibleWeeks;

  /**
   * Count must not be negative; positions run from 0 to count - 1 starting at date.
   */
  public CalendarAdapter(SimpleDate date, int count) {
    this.date = Preconditions.checkNotNull(date);
    this.count = count;
    this.visibleWeeks = count / 7;
    // Days from the start date to today; e.g. start on the 1st, today the 4th gives 3.
    int dayIndex = SimpleDate.today().daysSince(date);
    // A value equal to count is kept, though getDate rejects that position.
    if (dayIndex < 0 || dayIndex > count) {
      dayIndex = -1;
    }
    this.dayIndex = dayIndex;
  }

  public final SimpleDate getDate(int position) {
    // Throws when the position is outside 0 to count - 1.
    Preconditions.checkArgument(position < count && position >= 0);
    return date.plusDays(position);
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public Object getItem(int position) {
    return getDate(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports the same id.
    return 0;
  }
  
  public final int indexOf(SimpleDate date) {
    int indexOf = date.daysSince(this.date);
    // Like dayIndex, an index equal to count is returned rather than -1.
    if (indexOf < 0 || indexOf > count) {
      indexOf = -1;
    }
    return indexOf;
  }
}
