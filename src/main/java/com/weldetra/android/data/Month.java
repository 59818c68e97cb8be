/*
 * Immutable year and zero-based month that can be sorted, hashed and sent through a Parcel.
 * compareTo, equals and hashCode all use only year and month, so ordering and equality agree.
 * toString and getFirstDay present the month in 1-based form.
 */
package com.weldetra.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.base.Preconditions;

import java.util.Arrays;

public class Month implements Comparable<Month>, Parcelable {

  /**
   * Reads year first, then month, in the same order writeToParcel writes them. Java evaluates
   * constructor arguments left to right, so the two reads line up with the two writes.
   */
  public static final Parcelable.Creator<Month> CREATOR =
      new Parcelable.Creator<Month>() {
        @Override
        public final Month[] newArray(int size) {
          return new Month[size];
        }

        @Override
        public final Month createFromParcel(Parcel source) {
          return new Month(source.readInt(), source.readInt());
        }
      };

  public final int year;
  // [0, 11]
  public final int month;

  public Month(int year, int month) {
    // Throws IllegalArgumentException for a month outside 0 to 11, so a 1-based 12 is rejected.
    Preconditions.checkArgument(month >= 0 && month < 12);
    this.year = year;
    this.month = month;
  }

  /** The first day of this month. */
  public final SimpleDate getFirstDay() {
    return new SimpleDate(year, month + 1, 1);
  }

  /** Whether date falls in this month. */
  public final boolean isSameMonth(SimpleDate date) {
    return date.year() == year && date.monthIndex() == month;
  }

  @Override
  public final int compareTo(Month o) {
    // Orders by year first, then by month: Month(5, 11) sorts before Month(6, 0).
    if (year > o.year) return 1;
    if (year < o.year) return -1;
    if (month > o.month) return 1;
    if (month < o.month) return -1;
    return 0;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof Month)) return false;
    Month o = (Month) obj;
    return year == o.year && month == o.month;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{year, month});
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(year);
    dest.writeInt(month);
  }

  @Override
  public final String toString() {
    // Prints the month 1-based: Month(5, 0) gives "5/1".
    return TextUtils.join("/", new Object[]{year, month + 1});
  }
}
