/*
 * Lists the repeat options a reminder can have, each pairing the integer frequency stored on a
 * reminder with a plurals resource for its label, and turns a stored frequency back into its
 * option.
 */
package com.weldetra.android.reminder;

import com.weldetra.android.R;

public enum ReminderRepeat {
  NONE(0 /*frequency*/, R.plurals.reminder_frequency_none /*pluralResId*/),
  DAILY(1, R.plurals.reminder_frequency_daily),
  WEEKLY(2, R.plurals.reminder_frequency_weekly),
  MONTHLY(3, R.plurals.reminder_frequency_monthly),
  YEARLY(4, R.plurals.reminder_frequency_yearly),
  PERIOD(5, R.plurals.reminder_frequency_period);

  public int frequency;
  public int pluralResId;

  ReminderRepeat(int frequency, int pluralResId) {
    this.frequency = frequency;
    this.pluralResId = pluralResId;
  }

  /**
   * The first option whose frequency matches wins; an unknown value, such as 9, falls back to
   * NONE.
   */
  public static ReminderRepeat fromFrequency(int frequency) {
    for (ReminderRepeat repeat : ReminderRepeat.values()) {
      if (repeat.frequency == frequency) return repeat;
    }

    return NONE;
  }
}
