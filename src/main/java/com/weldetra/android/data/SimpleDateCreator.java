/*
 * Rebuilds a SimpleDate from the "yyyy/MM/dd" text that its writeToParcel stores, using
 * SimpleDate.parse.
 */
package com.weldetra.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SimpleDateCreator implements Parcelable.Creator<SimpleDate> {
  @Override
  public SimpleDate createFromParcel(Parcel parcel) {
    return SimpleDate.parse(parcel.readString());
  }

  @Override
  public SimpleDate[] newArray(int i) {
    return new SimpleDate[i];
  }
}
