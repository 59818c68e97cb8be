package com.weldetra.android.swerve.rest.response;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * A plan set as the server describes it: the plans on sale and the features they bring.
 */
public class PlanConfig extends UnStripable {

  @SerializedName("plans")
  private Plan[] plans;

  @SerializedName("features")
  private PlanFeature[] features;

  @SerializedName("premium_popup")
  private PremiumPopup premiumPopup;

  public Plan[] getPlans() {
    return plans;
  }

  public PlanFeature[] getFeatures() {
    return features;
  }

  public void setFeatures(PlanFeature[] features) {
    this.features = features;
  }

  /** The discount popup to offer, or null when the server offers none. */
  public PremiumPopup getPremiumPopup() {
    return premiumPopup;
  }
}
