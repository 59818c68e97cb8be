/*
 * Gson-mapped summary of two amounts and a monthly history array. Both history getters split that
 * array around the current month, taken from a GregorianCalendar in the device's default zone.
 * getCurrentMonth returns the current month's entry, and getHistory returns all other entries
 * newest first.
 */
package com.weldetra.android.data;

import android.text.TextUtils;

import com.weldetra.android.prime.data.UnStripable;
import com.google.common.base.Preconditions;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

public class UserFundSummary extends UnStripable {

  @SerializedName("history")
  private History[] history;
  @SerializedName("potential_grant")
  private int potentialGrant;
  @SerializedName("user_amount")
  private int userAmount;

  /**
   * Needs history to be set. Calendar.MONTH is zero-based like Month, so no shift is needed. Only
   * the new list is sorted, and the array keeps its order. reverseOrder puts later months first.
   */
  public List<History> getHistory() {
    List<History> hs = new ArrayList<History>();
    Calendar calendar = new GregorianCalendar();
    Month thisMonth = new Month(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

    for (History h : history) {
      if (!thisMonth.equals(h.getMonth())) hs.add(h);
    }
    Collections.sort(hs, Collections.<History>reverseOrder());
    return hs;
  }

  /** The current month's entry of history, or null. */
  public History getCurrentMonth() {
    Calendar calendar = new GregorianCalendar();
    Month thisMonth = new Month(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
    // If several entries share the current month, the first one in the array is returned.
    for (History h : history) {
      if (thisMonth.equals(h.getMonth())) return h;
    }
    return null;
  }

  public int getPotentialGrant() {
    return potentialGrant;
  }

  public int getUserAmount() {
    return userAmount;
  }

  public static class History extends UnStripable implements Comparable<History> {

    @SerializedName("active_level")
    private int level;

    @SerializedName("active_score")
    private double score;

    @SerializedName("month")
    private String month;

    // Parses "year/month" with a 1-based month.
    public Month getMonth() {
      String[] parts = TextUtils.split(month, "/");
      Preconditions.checkState(parts.length >= 2);
      // Subtracts 1 to get Month's zero-based index, so a second part of 3 gives index 2. Throws
      // IllegalStateException when there is no slash, NumberFormatException for non-numeric parts,
      // and IllegalArgumentException for a month outside 1 to 12.
      return new Month(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1);
    }

    @Override
    public int compareTo(History o) {
      // Parses both month strings again on every comparison.
      return getMonth().compareTo(o.getMonth());
    }

    public int getLevel() {
      return level;
    }

    public double getScore() {
      return score;
    }
  }
}
