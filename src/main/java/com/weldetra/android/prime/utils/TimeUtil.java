package com.weldetra.android.prime.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtil {

  /**
   * SimpleDateFormat is not thread safe, so this shared instance must only be used from one
   * thread.
   */
  public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");


  /**
   * The time of a conversation's last message (in milliseconds) as its row shows it: the time of
   * day for today's messages, the date for older ones, in the device's formats.
   */
  public static String getConversationTimeString(Context context, long timestamp) {
    Date date = new Date(timestamp);
    return DateUtils.isToday(timestamp)
        ? DateFormat.getTimeFormat(context).format(date)
        : DateFormat.getDateFormat(context).format(date);
  }

  public static CharSequence getRelativeTimeSpan(long timestamp) {
    final long now = System.currentTimeMillis();
    return DateUtils.getRelativeTimeSpanString(timestamp, now, 0, DateUtils.FORMAT_ABBREV_ALL);
  }

  public static CharSequence getRelativeTimeSpanShort(long timestamp) {
    final long now = System.currentTimeMillis();
    return DateUtils.getRelativeTimeSpanString(timestamp, now, 0, DateUtils.FORMAT_NO_YEAR);
  }

  /**
   * Formats the given hour and minute on today's date in 12-hour form, for example 13, 5 gives
   * "01:05 PM". Seconds are not reset, which doesn't matter for this format.
   */
  public static String formatTime(int hourOfDay, int minute) {
    Calendar now = new GregorianCalendar();

    now.set(Calendar.HOUR_OF_DAY, hourOfDay);
    now.set(Calendar.MINUTE, minute);

    return timeFormat.format(now.getTime());
  }

  /**
   * Time of an event in milliseconds, told relative to now to the minute ("5 min. ago"); past a
   * week it falls back to the date.
   */
  public static CharSequence formatTime(long timeMillis) {
    final long now = System.currentTimeMillis();
    return DateUtils.getRelativeTimeSpanString(timeMillis, now, DateUtils.MINUTE_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_RELATIVE);
  }

  /**
   * The calendar date of a time in milliseconds, for example "Mar 5, 2015".
   */
  public static String formatDate(long timeMillis) {
    return new SimpleDateFormat("MMM d, yyyy").format(new Date(timeMillis));
  }

  /**
   * @return the current unix timestamp in seconds.
   */
  public static long currentTimeSeconds() {
    return System.currentTimeMillis() / 1000;
  }
}
