/*
 * Calendar date backed by a Joda LocalDate. Equality, hashing and ordering all use that LocalDate
 * alone. Text form and parcel form are both "yyyy/MM/dd": writeToParcel writes toString, and
 * CREATOR rebuilds the date through parse. Each instance also carries dayOffset, its day count
 * from BASE_DATE. The regular constructor needs BASE_DATE to exist already, so the static
 * initializer builds BASE_DATE with a separate constructor that sets the offset to zero directly.
 */
package com.weldetra.android.prime.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A calendar date, written to parcels as a "yyyy/MM/dd" string.
 */
public class SimpleDate implements Parcelable, Comparable {

  public static final SimpleDateFormat fullDateFormat =
      new SimpleDateFormat("MMM d, yyyy");

  public static final SimpleDate BASE_DATE;

  static {
    DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy/MM/dd");
    dateTimeFormatter.withLocale(Locale.US);
    // The byte-tagged constructor is required here, because the regular one checks BASE_DATE,
    // which is still null while this initializer runs.
    BASE_DATE = new SimpleDate(LocalDate.parse("2013/01/01", dateTimeFormatter), (byte) 0);
  }

  private static final SimpleDateFormat shortMonthDayFormat =
      new SimpleDateFormat("MMM d");

  private static final SimpleDateFormat dayOfMonthFormat =
      new SimpleDateFormat("d");

  private final LocalDate localDate;
  // Number of days since BASE_DATE
  Integer dayOffset = null;

  static Map<String, String> cache = new HashMap();
  static Map<String, Map<String, String>> nestedCache = new HashMap();
  static boolean initialized = false;

  private SimpleDate(LocalDate localDate) {
    this.localDate = Preconditions.checkNotNull(localDate);
    // Fails fast with NullPointerException if the base date is not yet set.
    Preconditions.checkNotNull(BASE_DATE);
    // daysBetween counts whole days, so "2013/02/01" gives 31.
    dayOffset = Days.daysBetween(BASE_DATE.localDate, this.localDate).getDays();
  }

  // Used only for BASE_DATE, whose offset is zero by definition
  private SimpleDate(LocalDate localDate, byte unused) {
    this.localDate = Preconditions.checkNotNull(localDate);
    dayOffset = 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) { return true; }
    if (!(o instanceof SimpleDate)) {
      return false;
    }
    SimpleDate other = (SimpleDate) o;
    // dayOffset is left out of equality and hashCode since it follows from localDate.
    return Objects.equal(localDate, other.localDate);
  }

  @Override public int hashCode() {
    return Objects.hashCode(localDate);
  }

  @Override public String toString() {
    return localDate.toString("yyyy/MM/dd");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the date string is written, so dayOffset is recomputed when parse reads it back.
    dest.writeString(toString());
  }

  public static SimpleDate parse(String dateString) {
    DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy/MM/dd");
    dateTimeFormatter.withLocale(Locale.US);
    // Joda throws IllegalArgumentException for text that does not match the pattern.
    return new SimpleDate(LocalDate.parse(dateString, dateTimeFormatter));
  }

  public static final Creator<SimpleDate> CREATOR = new Creator<SimpleDate>() {
    @Override
    public SimpleDate createFromParcel(Parcel in) {
      return SimpleDate.parse(in.readString());
    }
    @Override
    public SimpleDate[] newArray(int size) {
      return new SimpleDate[size];
    }
  };

  @Override
  public int compareTo(Object o) {
    // A non-SimpleDate argument throws ClassCastException, since the raw Comparable accepts any
    // Object.
    SimpleDate d = (SimpleDate) o;
    return localDate.compareTo(d.localDate);
  }

}
