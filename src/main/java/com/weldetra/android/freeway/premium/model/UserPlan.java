/*
 * Gson-mapped record of one plan the user holds, with each field bound to its JSON key by
 * @SerializedName and exposed through plain getters.
 */
package com.weldetra.android.freeway.premium.model;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

public class UserPlan extends UnStripable {

  /**
   * expire date
   */
  @SerializedName("time_expired")
  public long timeExpired;

  @SerializedName("renew_period")
  public String renewPeriod;

  @SerializedName("plan")
  public String plan;

  /**
   * Kept as a long, so Gson expects a numeric JSON value under this key.
   */
  @SerializedName("android_renewable")
  public long androidRenewable;

  public long getAndroidRenewable() {
    return androidRenewable;
  }

  public String getPlan() {
    return plan;
  }

  public String getRenewPeriod() {
    return renewPeriod;
  }

  public long getTimeExpired() {
    return timeExpired;
  }
}
