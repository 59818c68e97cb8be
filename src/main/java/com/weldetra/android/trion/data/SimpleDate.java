/*
 * Wraps a Joda LocalDate as a calendar day that is parsed from and printed as yyyy/MM/dd, sent
 * through a Parcel as that same string, and converted to and from java.util Calendar values.
 * Arithmetic and adjustment methods return new instances rather than changing the wrapped date,
 * though the date field itself is public and assignable. Day counts are measured from a fixed
 * reference date. Several helpers compare against the current day, read from the device clock in
 * the default time zone.
 */
package com.weldetra.android.trion.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.weldetra.android.trion.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Months;
import org.joda.time.Years;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;

public class SimpleDate implements Comparable<SimpleDate>, Parcelable {

  /**
   * Days from the reference date to the current local day, by the same signed count as daysSince.
   */
  public static int daysSinceReferenceToday() {
    return SimpleDate.now().daysSince(referenceDate);
  }
  /**
   * Built once at class load by parse, so the literal must stay in yyyy/MM/dd form or class
   * initialization fails.
   */
  public static final SimpleDate referenceDate = SimpleDate.parse("2013/01/01");
  /**
   * Shared by formatRange; both formatters use the default locale, so month names follow the
   * device language.
   */
  public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM d");
  public static final SimpleDateFormat dayFormat = new SimpleDateFormat("d");
  /**
   * Public and non-final, so equals, hashCode and comparisons read whatever value it holds at call
   * time.
   */
  public LocalDate date;

  public static final Parcelable.Creator<SimpleDate> CREATOR =
      new Creator<SimpleDate>() {
      @Override
      public SimpleDate createFromParcel(Parcel parcel) {
        // Reads the string written by writeToParcel; an empty or null string yields a null element
        // rather than a SimpleDate.
        return SimpleDate.parse(parcel.readString());
      }
      @Override
      public SimpleDate[] newArray(int size) {
        return new SimpleDate[size];
      }
    };

  public SimpleDate(int year, int month, int day) {
    date = new LocalDate(year, month, day);
  }

  /**
   * Reads the current day from a GregorianCalendar in the default zone; today simply delegates
   * here.
   */
  public static SimpleDate now() {
    return fromCalendar(new GregorianCalendar());
  }

  public static SimpleDate today() {
    return now();
  }

  public SimpleDate(LocalDate date) {
    this.date = date;
  }

  /**
   * Build a SimpleDate Instance based on given timestamp in second unit.
   */
  public static SimpleDate fromEpochSeconds(long epochSeconds) {
    // Seconds are scaled to milliseconds, and ISOChronology.getInstance uses the default zone, so
    // the result is the local calendar day at that instant.
    LocalDate localDate = new LocalDate(epochSeconds * DateUtils.SECOND_IN_MILLIS, ISOChronology.getInstance());
    return new SimpleDate(localDate);
  }

  public static SimpleDate parse(String date) {
    // Null and empty input return null instead of throwing, so callers must check the result.
    if (TextUtils.isEmpty(date)) {
      return null;
    }
    // Strict yyyy/MM/dd parse; text that does not match throws IllegalArgumentException, and the
    // time part is dropped.
    LocalDateTime localDateTime = DateTimeFormat.forPattern("yyyy/MM/dd").parseLocalDateTime(date);
    return new SimpleDate(localDateTime.toLocalDate());
  }

  public static SimpleDate fromCalendar(Calendar calendar) {
    // Calendar months run 0 to 11, so one is added to match LocalDate's 1 to 12; the calendar's
    // time of day is discarded.
    return new SimpleDate(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    );
  }

  public static String formatRange(SimpleDate start, SimpleDate end) {
    Calendar startCal = start.toCalendar();
    Calendar endCal = end.toCalendar();
    Date startDate = startCal.getTime();
    Date endDate = endCal.getTime();
    // When both ends share a month number, the end shows only its day, giving for example "Mar 3 -
    // 9" in an English locale; otherwise both show month and day, as "Mar 30 - Apr 2".
    DateFormat endFormat = startCal.get(Calendar.MONTH) == endCal.get(Calendar.MONTH) ? dayFormat : monthDayFormat;
    return String.format(Locale.US, "%s - %s", monthDayFormat.format(startDate),
        endFormat.format(endDate));
  }

  public final int daysSince(SimpleDate startDate) {
    // Signed whole days from startDate to this date: a day one past startDate gives 1, and the day
    // before gives -1.
    return Days.daysBetween(startDate.date, date).getDays();
  }

  public final int daysSince(LocalDateTime start) {
    // Only the calendar fields of start are used; its time of day is ignored.
    return daysSince(new SimpleDate(start.getYear(), start.getMonthOfYear(), start.getDayOfMonth()));
  }

  public final int dayOfMonth() {
    return date.getDayOfMonth();
  }

  /**
   * ISO day of the week: Monday is 1, Sunday is 7.
   */
  public final int dayOfWeek() {
    return date.getDayOfWeek();
  }

  public final int dayOfYear() {
    return date.getDayOfYear();
  }

  /**
   * Calculate how many months elapsed since specified date
   */
  public final int monthsSince(SimpleDate date) {
    LocalDate start = date.date;
    LocalDate end = this.date;
    // Whole months from the argument to this date; the result is negative when the argument is
    // later.
    return Months.monthsBetween(start, end).getMonths();
  }

  /**
   * To be compatible with androids Calendar API returning "0 based" month index
   * you should use {@link #monthIndex} only for Calendar usage.
   */
  public final int month() {
    return date.getMonthOfYear();
  }

  /**
   * To be compatible with androids Calendar API returning "0 based" month index
   * don't use this method anywhere other than Calendar related usage
   */
  public final int monthIndex() {
    return month() - 1;
  }

  public final long startOfDayMillis() {
    // A null argument makes Joda return its default time zone, so the result is local midnight of
    // this day in epoch milliseconds.
    DateTimeZone zone = DateTimeUtils.getZone(null);
    // Six hours past local midnight, converted to UTC, then floored to the start of the day
    return date.toDateTimeAtStartOfDay(zone).getMillis();
  }

  public final long startOfDayEpochSeconds() {
    // Integer division truncates toward zero, which only matters for instants before the epoch.
    return startOfDayMillis() / DateUtils.SECOND_IN_MILLIS;
  }

  public final int year() {
    return date.getYear();
  }

  public final int yearsSince(SimpleDate date) {
    LocalDate start = date.date;
    LocalDate end = this.date;
    // Whole years from the argument to this date; negative when the argument is later.
    return Years.yearsBetween(start, end).getYears();
  }

  public final boolean isAfter(SimpleDate date) {
    LocalDate other = date.date;
    // Rejects a wrapper whose date field is null; a null argument itself fails earlier, with a
    // NullPointerException when its field is read.
    if (other == null) {
      throw new IllegalArgumentException("Partial cannot be null");
    }
    return this.date.compareTo(other) > 0;
  }

  public final boolean isAfterToday() {
    // Compares with the current local day, so the result can change once the clock passes
    // midnight.
    return isAfter(SimpleDate.now());
  }

  public final boolean isBefore(SimpleDate date) {
    LocalDate other = date.date;
    if (other == null) {
      throw new IllegalArgumentException("Partial cannot be null");
    }
    return this.date.compareTo(other) < 0;
  }

  public final boolean isBeforeToday() {
    return isBefore(SimpleDate.now());
  }

  public final boolean matches(LocalDateTime currentTime) {
    // monthIndex plus one is the 1-based month, so all three fields compare like for like; the
    // time of day of currentTime is ignored.
    return currentTime.getYear() == this.year() &&
        currentTime.getMonthOfYear() == this.monthIndex() + 1 &&
        currentTime.getDayOfMonth() == this.dayOfMonth();
  }

  public final SimpleDate withYear(int year) {
    LocalDate ld = date;
    // A zero year means no change rather than year 0, and a new wrapper is returned even when the
    // date is kept.
    if (year != 0) {
      ld = ld.withYear(year);
    }
    return new SimpleDate(ld);
  }

  public final SimpleDate plusYears(int years) {
    LocalDate ld = date;
    // Zero skips the Joda call; negative values move backward.
    if (years != 0) {
      ld = ld.plusYears(years);
    }
    return new SimpleDate(ld);
  }

  public final SimpleDate withDayOfMonth(int dayOfMonth) {
    LocalDate ld = date;
    // Zero keeps the current day; a day past the month's length, such as 31 in a 30-day month,
    // throws from Joda.
    if (dayOfMonth != 0) {
      ld = ld.withDayOfMonth(dayOfMonth);
    }
    return new SimpleDate(ld);
  }

  public final SimpleDate plusDays(int days) {
    LocalDate ld = date;
    // Negative days move backward; month and year boundaries are handled by LocalDate.
    if (days != 0) {
      ld = ld.plusDays(days);
    }
    return new SimpleDate(ld);
  }

  public final SimpleDate addDay(int days) {
    // Alias of plusDays, as is addDays.
    return plusDays(days);
  }

  public final SimpleDate addDays(int days) {
    return plusDays(days);
  }

  @Override
  public final int compareTo(SimpleDate another) {
    // Orders by the wrapped date alone, consistent with equals.
    return date.compareTo(another.date);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SimpleDate)) {
      return false;
    }
    // Guava's equal treats two null dates as equal, so two wrappers with no date are equal.
    return com.google.common.base.Objects.equal(date, ((SimpleDate) o).date);
  }

  public final String formatForUi(Context context) {
    // The resource string is applied as a Joda pattern, so it must use Joda's pattern letters.
    return format(context.getString(R.string.date_ui_format));
  }

  public final String format(String pattern) {
    return date.toString(pattern);
  }

  public final String toStringByFormat(String pattern) {
    return format(pattern);
  }

  @Override
  public final int hashCode() {
    // Hashes only the date, so equal wrappers share a hash.
    return java.util.Objects.hash(date);
  }

  public final SimpleDate nextMonth() {
    LocalDate ld = date;
    // Joda clamps to the last valid day, so the 31st before a 30-day month becomes the 30th.
    ld = ld.plusMonths(1);
    return new SimpleDate(ld);
  }

  public final SimpleDate plusMonths(int months) {
    LocalDate ld = date;
    if (months != 0) {
      ld = ld.plusMonths(months);
    }
    return new SimpleDate(ld);
  }

  /**
   * First day of the week holding this date, by the default locale's first day of the week.
   */
  public final SimpleDate getWeekStart() {
    GregorianCalendar calendar = toCalendar();
    // Setting DAY_OF_WEEK keeps the calendar in its current week, so with a Sunday-first locale a
    // Wednesday moves back three days; fromCalendar then drops the time of day.
    calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
    return fromCalendar(calendar);
  }

  public final SimpleDate plusWeeks(int weeks) {
    LocalDate ld = date;
    if (weeks != 0) {
      ld = ld.plusWeeks(weeks);
    }
    return new SimpleDate(ld);
  }


  public final int daysSinceReference() {
    return daysSince(referenceDate);
  }


  public final GregorianCalendar toCalendar() {
    // Starts from the current instant and shifts it by the day difference, so the result keeps the
    // current local time of day; a date two days ahead gives now plus two days.
    final GregorianCalendar calendar = new GregorianCalendar();
    LocalDate today = new LocalDate();
    Days days = Days.daysBetween(today, date);
    calendar.add(Calendar.DAY_OF_MONTH, days.getDays());
    return calendar;
  }

  /**
   * Epoch seconds of this date at the current local time of day.
   */
  public final long calendarEpochSeconds() {
    return toCalendar().getTimeInMillis() / DateUtils.SECOND_IN_MILLIS;
  }

  @Override
  public final String toString() {
    // Uses the same pattern as parse, so the output parses back to an equal date; the Parcel round
    // trip relies on this.
    return format("yyyy/MM/dd");
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(toString());
  }
}
