package com.weldetra.android.swerve.rest.response;

import java.util.List;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * The user's plans as "plan/fetch" returns them. time is the server time in seconds, so a plan is
 * active while its timeExpired is past it; the onboarding popup waits its silence seconds first.
 */
public class UserPlans extends UnStripable {

  @SerializedName("plans")
  private List<UserPlan> userPlans;

  @SerializedName("time")
  private long time;

  @SerializedName("show_onboarding_popup")
  private boolean showOnboardingPopup;

  @SerializedName("onboarding_popup_silence_seconds")
  private long onboardingPopupSilenceSeconds;

  public List<UserPlan> getUserPlans() {
    return userPlans;
  }

  public long getTime() {
    return time;
  }

  public boolean isShowOnboardingPopup() {
    return showOnboardingPopup;
  }

  public long getOnboardingPopupSilenceSeconds() {
    return onboardingPopupSilenceSeconds;
  }
}
