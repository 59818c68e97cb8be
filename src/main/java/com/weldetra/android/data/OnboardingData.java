/*
 * Mutable set of public fields that can be written to a Parcel and rebuilt from one. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, name through note; if they
 * differ, every later field is misread.
 */
package com.weldetra.android.data;

import android.os.Parcel;
import android.os.Parcelable;

public class OnboardingData implements Parcelable {

  public String name;
  public boolean trying;
  public int index;
  public boolean reminder;
  public CycleBrief[] cycles;
  public String note;

  /**
   * Each boolean travels as one byte, and any nonzero byte reads as true. cycles is rebuilt
   * through CycleBrief.CREATOR.
   */
  public OnboardingData(Parcel in) {
    name = in.readString();
    trying = in.readByte() != 0;
    index = in.readInt();
    reminder = in.readByte() != 0;
    cycles = in.createTypedArray(CycleBrief.CREATOR);
    note = in.readString();
  }

  /**
   * Builds an empty instance for callers to fill one field at a time.
   */
  public OnboardingData() {
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeByte((byte) (trying ? 1 : 0));
    dest.writeInt(index);
    dest.writeByte((byte) (reminder ? 1 : 0));
    dest.writeTypedArray(cycles, flags);
    dest.writeString(note);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final Creator<OnboardingData> CREATOR = new Creator<OnboardingData>() {
    @Override
    public OnboardingData createFromParcel(Parcel in) {
      return new OnboardingData(in);
    }

    @Override
    public OnboardingData[] newArray(int size) {
      return new OnboardingData[size];
    }
  };
}
