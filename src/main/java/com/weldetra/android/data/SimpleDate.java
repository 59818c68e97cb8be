/*
 * Wraps a Joda LocalDate as an immutable calendar day with no time or zone, offering day
 * arithmetic, comparison, formatting and conversion to Calendar and epoch values. Each arithmetic
 * method returns a new SimpleDate and leaves this one unchanged. The "yyyy/MM/dd" text from
 * toString is what parse reads, and it is also the Parcel format that SimpleDateCreator reads
 * back. Calendar-based helpers use a GregorianCalendar in the default zone and locale, while the
 * Joda-based ones work on the LocalDate alone.
 */
package com.weldetra.android.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weldetra.android.R;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A wrapper around a Joda {@link LocalDate}. Provides some useful date manipulation functionality.
 */
public class SimpleDate implements Parcelable, Comparable {

  public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("MMM d, yyyy");
  public static final SimpleDate BASE_DATE = SimpleDate.parse("2013/01/01");
  public static final Creator<SimpleDate> CREATOR = new SimpleDateCreator();
  private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM d");
  private static final SimpleDateFormat dayFormat = new SimpleDateFormat("d");
  public final LocalDate date;

  @Override
  public int compareTo(Object o) {
    // A non-SimpleDate argument throws ClassCastException; the order follows LocalDate, with
    // earlier days first.
    return compareDate((SimpleDate) o);
  }

  public SimpleDate(int year, int month, int day) {
    date = new LocalDate(year, month, day);
  }

  public SimpleDate(LocalDate date) {
    this.date = Preconditions.checkNotNull(date);
  }

  /**
   * Date helpers
   */

  public final int getYear() {
    return toCalendar().get(Calendar.YEAR);
  }

  /**
   * Returns the zero-based Calendar month, where January is 0, unlike the one-based
   * date.getMonthOfYear().
   */
  public final int getMonth() {
    return toCalendar().get(Calendar.MONTH);
  }

  public final SimpleDate startOfMonth() {
    // Steps back to the first day of the month.
    int daysIntoMonth = date.getDayOfMonth() - 1;
    // For example, 2013/07/22 has daysIntoMonth 21, so subtracting 21 days gives 2013/07/01; on
    // the 1st the date is reused.
    LocalDate result = daysIntoMonth != 0 ? date.minusDays(daysIntoMonth) : date;
    return new SimpleDate(result);
  }

  public final SimpleDate plusMonths(int months) {
    // Joda clamps to the last valid day, so 2013/01/31 plus one month gives 2013/02/28.
    LocalDate result = date.plusMonths(months);
    return new SimpleDate(result);
  }

  public final SimpleDate plusYears(int years) {
    return new SimpleDate(date.plusYears(years));
  }

  public final SimpleDate plusDays(int days) {
    LocalDate result = days != 0 ? date.plusDays(days) : date;
    return new SimpleDate(result);
  }

  public final int daysBetween(SimpleDate other) {
    Preconditions.checkNotNull(other);
    // The result is positive when this date is after other: 2013/01/05 against 2013/01/01 gives 4,
    // and the reversed call gives -4.
    return Days.daysBetween(other.date, date).getDays();
  }

  public final int yearsBetween(SimpleDate other) {
    return Years.yearsBetween(other.date, date).getYears();
  }

  public final GregorianCalendar toCalendar() {
    // The calendar starts at the current instant, and only year, month and day are replaced, so it
    // keeps the current time of day. Joda's months 1–12 become Calendar's 0–11.
    GregorianCalendar calendar = new GregorianCalendar();
    calendar.set(Calendar.YEAR, date.getYear());
    calendar.set(Calendar.MONTH, date.getMonthOfYear() - 1);
    calendar.set(Calendar.DAY_OF_MONTH, date.getDayOfMonth());
    return calendar;
  }

  /**
   * Converts to epoch seconds.
   */
  public final long toEpochSeconds() {
    return toMillis() / 1000;
  }

  /**
   * Epoch milliseconds for this date in the default time zone.
   */
  public final long toMillis() {
    DateTimeZone zone = DateTimeUtils.getZone((DateTimeZone) null);
    // The start of the day: Joda converts six hours past local midnight and rounds down to the day,
    // so the result falls in the right day even across a zone transition at midnight.
    return date.toDateTimeAtStartOfDay(zone).getMillis();
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SimpleDate)) {
      return false;
    }
    return Objects.equal(date, ((SimpleDate) o).date);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(date);
  }

  @Override
  public String toString() {
    return date.toString("yyyy/MM/dd");
  }

  public final String toDisplayString(Context context) {
    return date.toString(context.getString(R.string.simpledate_as_display_string));
  }

  public final String format(String format) {
    return date.toString(format);
  }

  public final int compareDate(SimpleDate other) {
    return date.compareTo(other.date);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Writes the "yyyy/MM/dd" text, which SimpleDateCreator parses back into an equal date.
    parcel.writeString(toString());
  }

  public final long toCalendarEpochSeconds() {
    // Because toCalendar keeps the current time of day, this value is not the start of the day and
    // changes between calls.
    return toCalendar().getTimeInMillis() / 1000;
  }

  /**
   * Checks whether the given date-time falls on this date, ignoring time.
   */
  public final boolean matchesDateTime(LocalDateTime other) {
    // The other value's month is one-based, so this date's zero-based getMonth is shifted by one
    // before comparing.
    return other.getYear() == this.getYear()
        && other.getMonthOfYear() == this.getMonth() + 1
        && other.getDayOfMonth() == this.date.getDayOfMonth();
  }

  public final boolean isSameDayAs(SimpleDate otherDate) {
    Calendar cal1 = this.toCalendar();
    Calendar cal2 = otherDate.toCalendar();

    // Year plus day-of-year identifies a single day, so comparing the two is a full day match.
    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
        && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
  }

  public final int daysSince(LocalDateTime other) {
    return daysBetween(new SimpleDate(other.getYear(), other.getMonthOfYear(), other.getDayOfMonth()));
  }

  public static SimpleDate fromCalendar(Calendar calendar) {
    // Calendar months are zero-based, so one is added for the constructor; for example, MONTH 6
    // becomes July.
    return new SimpleDate(calendar.get(Calendar.YEAR),
      calendar.get(Calendar.MONTH) + 1,
      calendar.get(Calendar.DAY_OF_MONTH));
  }

  public static SimpleDate today() {
    return fromCalendar(new GregorianCalendar());
  }

  public static int daysSinceBase() {
    // Counts the days from 2013/01/01 to today; for example, it gives 10 on 2013/01/11.
    return SimpleDate.today().daysBetween(BASE_DATE);
  }

  /**
   * Accepts "2013/07/22" only. If a null or empty is passed in, returns null.
   */
  public static SimpleDate parse(String str) {
    SimpleDate result;
    if (TextUtils.isEmpty(str)) {
      result = null;
    } else {
      DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy/MM/dd");
      formatter.withLocale(Locale.US);
      // LocalDate.parse throws IllegalArgumentException on text that does not match the pattern.
      result = new SimpleDate(LocalDate.parse(str, formatter));
    }
    return result;
  }

  public static String formatRange(SimpleDate date1, SimpleDate date2) {
    Calendar startDate = date1.toCalendar();
    Calendar endDate = date2.toCalendar();
    Date start = startDate.getTime();
    Date end = endDate.getTime();
    SimpleDateFormat endDateFormat = dayFormat;

    // Only months are compared, so 2013/07/22 and 2013/07/28 give "Jul 22 - 28", while 2013/07/29
    // and 2013/08/04 give "Jul 29 - Aug 4" under English month names.
    if (startDate.get(Calendar.MONTH) != endDate.get(Calendar.MONTH)) {
      endDateFormat = monthDayFormat;
    }

    return String.format(Locale.US, "%s - %s", monthDayFormat.format(start),
        endDateFormat.format(end));
  }

}
