/*
 * Builds the text of one cell's date label on the UI thread. Today's cell shows the uppercased
 * R.string.td above the day number. The first of a month shows its short month name above the
 * number, and other days show only the number, each part in its own text size. Until the fragment
 * is added the runnable reposts itself, since getString and getResources need an attached
 * fragment.
 */
package com.weldetra.android.ui.home;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.base.Objects;

class LargeCalendarDateLabelRunnable implements Runnable {
  final LargeCalendar$DayHolder holder;

  LargeCalendarDateLabelRunnable(LargeCalendar$DayHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    if (!holder.calendar.isAdded()) {
      // retry until the fragment is attached and resources are available
      holder.dateText.post(this);
    } else {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      // Objects.equal accepts a null date, though the adapter posts this only for cells that have
      // one.
      if (Objects.equal(SimpleDate.today(), holder.date)) {
        builder.append(holder.calendar.getString(R.string.td).toUpperCase());
        // The span covers exactly the text appended so far.
        builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, holder.calendar.getResources().getDimensionPixelSize(R.dimen.calendar_highlight_day_size), null, null), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n");
        int start = builder.length();
        builder.append(String.valueOf(holder.date.date.getDayOfMonth()));
        builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, holder.calendar.getResources().getDimensionPixelSize(R.dimen.calendar_highlight_day_size), null, null), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else if (holder.date.date.getDayOfMonth() == 1) {
        builder.append(holder.date.format("MMM"));
        builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, holder.calendar.getResources().getDimensionPixelSize(R.dimen.calendar_highlight_day_size), null, null), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n");
        int start2 = builder.length();
        builder.append(String.valueOf(holder.date.date.getDayOfMonth()));
        builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, holder.calendar.getResources().getDimensionPixelSize(R.dimen.calendar_large_day_size), null, null), start2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        builder.append(String.valueOf(holder.date.date.getDayOfMonth()));
        builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, holder.calendar.getResources().getDimensionPixelSize(R.dimen.calendar_default_day_size), null, null), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      holder.dateText.setText(builder);
    }
  }
}
