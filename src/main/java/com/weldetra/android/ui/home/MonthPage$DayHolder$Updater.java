/*
 * Builds the styled day-number text of one calendar cell and sets it on the cell's date view. It
 * runs as a Runnable posted to that view. Its colour comes from getDayLevel, so the text stays in
 * step with the background level that refreshDayCells sets for the same date.
 */
package com.weldetra.android.ui.home;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.base.Objects;

class MonthPage$DayHolder$Updater implements Runnable {
    final MonthPage$DayHolder holder;

    MonthPage$DayHolder$Updater(MonthPage$DayHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // getString and getResources need the page attached to an activity; until it is, the
        // runnable re-posts itself on the view and retries.
        if (!this.holder.page.isAdded()) {
            this.holder.dateText.post(this);
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A single empty state set matches every view state, so the list applies one colour in all
        // states.
        int[][] states = new int[][]{new int[0]};
        int[] colors = new int[]{Color.BLACK};
        // marked days get white text
        if (MonthPage.getDayLevel(this.holder.page, this.holder.date) != -1) {
            colors = new int[]{Color.WHITE};
        }
        ColorStateList myList = new ColorStateList(states, colors);
        // Today shows an upper-cased label above the day number, both at the smaller size; other
        // days show only the number at the normal size.
        if (Objects.equal(SimpleDate.today(), this.holder.date)) {
            spannableStringBuilder.append(this.holder.page.getString(R.string.today).toUpperCase());
            spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, this.holder.page.getResources().getDimensionPixelSize(R.dimen.calendar_today_text_size), myList, null), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append("\n");
            // len marks where the day number starts, so the second span covers only the number,
            // after the label and the line break.
            int len = spannableStringBuilder.length();
            spannableStringBuilder.append(String.valueOf(this.holder.date.dayOfMonth()));
            spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, this.holder.page.getResources().getDimensionPixelSize(R.dimen.calendar_today_text_size), myList, null), len, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.append(String.valueOf(this.holder.date.dayOfMonth()));
            spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, this.holder.page.getResources().getDimensionPixelSize(R.dimen.calendar_day_text_size), myList, null), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.holder.dateText.setText(spannableStringBuilder);
    }
}
