package com.weldetra.android.swerve.rest.response;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * One plan the user holds: its name (a Constants.Plans value) and when it expires, in server
 * seconds.
 */
public class UserPlan extends UnStripable {

  @SerializedName("plan")
  private String plan;

  @SerializedName("time_expired")
  private long timeExpired;

  public String getPlan() {
    return plan;
  }

  public long getTimeExpired() {
    return timeExpired;
  }
}
