package com.weldetra.android.freeway.premium.model;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The user's plans as fetched from "plan/fetch" and kept as JSON under "user_plans"; time is the
 * server time in seconds, so a plan is active while its timeExpired is past it. The discount end
 * is in seconds too.
 */
public class UserPlans extends UnStripable {

  @SerializedName("plans")
  public List<UserPlan> userPlans;

  @SerializedName("time")
  public long time;

  @SerializedName("dfp_target_map")
  public Map<String, String> dfpTargetMap;

  @SerializedName("premium_discount")
  public int premiumDiscount;

  @SerializedName("premium_discount_time_end")
  public long premiumDiscountTimeEnd;

  /**
   * 1 when the discount is the one for newcomers.
   */
  @SerializedName("is_new_comer_discount")
  public int isNewComerDiscount;

  /**
   * True when the plans ask the app to show its premium look.
   */
  @SerializedName("show_premium_look")
  public boolean showPremiumLook;

  public boolean getShowPremiumLook() {
    return showPremiumLook;
  }
}
