package com.weldetra.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A short summary of one cycle, as the prediction brief stores it: days are counted from the
 * reference date (SimpleDate's day numbers). A brief with cycleIndex -1 stands for a pregnancy
 * rather than a cycle.
 */
public class CycleBrief implements Parcelable, Cloneable {

  /** First day of the cycle (first period day). */
  public int startDay;
  /** Cycle length in days, both end days counted. */
  public int length;
  public int periodLength;
  public int fertileStartDay;
  public int fertileEndDay;
  public int ovulationDay;
  /** BBT coverline of the cycle, 0 when none. */
  public float coverline;
  /** Predicted (dotted) BBT coverline of the cycle, 0 when none. */
  public float predictedCoverline;
  /** Position of the cycle in its list, newest first; -1 for a pregnancy. */
  public int cycleIndex;

  public CycleBrief() {
  }

  /** Days of the fertile window, both ends counted; 0 when the brief has none. */
  public int getFertileWindowLength() {
    return fertileStartDay != 0 && fertileEndDay >= fertileStartDay
        ? fertileEndDay - fertileStartDay + 1 : 0;
  }

  protected CycleBrief(Parcel in) {
    startDay = in.readInt();
    length = in.readInt();
    periodLength = in.readInt();
    fertileStartDay = in.readInt();
    fertileEndDay = in.readInt();
    ovulationDay = in.readInt();
    coverline = in.readFloat();
    predictedCoverline = in.readFloat();
    cycleIndex = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(startDay);
    dest.writeInt(length);
    dest.writeInt(periodLength);
    dest.writeInt(fertileStartDay);
    dest.writeInt(fertileEndDay);
    dest.writeInt(ovulationDay);
    dest.writeFloat(coverline);
    dest.writeFloat(predictedCoverline);
    dest.writeInt(cycleIndex);
  }

  /** A field-by-field copy; all fields are primitives. */
  @Override public CycleBrief clone() {
    try {
      return (CycleBrief) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<CycleBrief> CREATOR = new Creator<CycleBrief>() {
    @Override public CycleBrief createFromParcel(Parcel in) {
      return new CycleBrief(in);
    }

    @Override public CycleBrief[] newArray(int size) {
      return new CycleBrief[size];
    }
  };
}
