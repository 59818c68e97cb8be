package com.weldetra.android.ui.home;

import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.base.Objects;

/**
 * Builds the date label. Today shows the "td" string in upper case above the day number. The 1st
 * shows the month abbreviation above the number. Other days show only the number.
 */
class LargeCalendar$DayHolder$1 implements Runnable {
  final LargeCalendar$DayHolder holder;

  LargeCalendar$DayHolder$1(LargeCalendar$DayHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    // Resources need an attached fragment, so the task reposts itself on the view until isAdded is
    // true.
    if (!holder.calendar.isAdded()) {
      // retry until the fragment is attached and resources are available
      holder.dateText.post(this);
    } else {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      if (Objects.equal(SimpleDate.today(), holder.date)) {
        builder.append(holder.calendar.getString(R.string.td).toUpperCase());
        // 33 is SPAN_EXCLUSIVE_INCLUSIVE, so the span covers exactly the text appended so far.
        builder.setSpan(new TextAppearanceSpan(null, 0, holder.calendar.getResources().getDimensionPixelSize(R.dimen.calendar_highlight_day_size), null, null), 0, builder.length(), 33);
        builder.append("\n");
        int start = builder.length();
        builder.append(String.valueOf(holder.date.date.getDayOfMonth()));
        builder.setSpan(new TextAppearanceSpan(null, 0, holder.calendar.getResources().getDimensionPixelSize(R.dimen.calendar_highlight_day_size), null, null), start, builder.length(), 33);
      } else if (holder.date.date.getDayOfMonth() == 1) {
        builder.append(holder.date.format("MMM"));
        builder.setSpan(new TextAppearanceSpan(null, 0, holder.calendar.getResources().getDimensionPixelSize(R.dimen.calendar_highlight_day_size), null, null), 0, builder.length(), 33);
        builder.append("\n");
        int start2 = builder.length();
        builder.append(String.valueOf(holder.date.date.getDayOfMonth()));
        builder.setSpan(new TextAppearanceSpan(null, 0, holder.calendar.getResources().getDimensionPixelSize(R.dimen.calendar_large_day_size), null, null), start2, builder.length(), 33);
      } else {
        builder.append(String.valueOf(holder.date.date.getDayOfMonth()));
        builder.setSpan(new TextAppearanceSpan(null, 0, holder.calendar.getResources().getDimensionPixelSize(R.dimen.calendar_default_day_size), null, null), 0, builder.length(), 33);
      }
      holder.dateText.setText(builder);
    }
  }
}
