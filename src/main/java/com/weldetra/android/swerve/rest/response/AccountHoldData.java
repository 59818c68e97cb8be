package com.weldetra.android.swerve.rest.response;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * Whether the user's subscription is on account hold (a failed renewal payment), and after how
 * long the account-hold notice may be shown again.
 */
public class AccountHoldData extends UnStripable {

  @SerializedName("is_account_hold")
  private boolean isAccountHold;

  @SerializedName("reshow_duration")
  private long reshowDuration;

  public boolean isAccountHold() {
    return isAccountHold;
  }

  public long getReshowDuration() {
    return reshowDuration;
  }
}
