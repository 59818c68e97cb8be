// Stand-in for com.samsung.android.sdk.iap.lib.vo.ProductVo (Samsung in-app purchase SDK, not served by any
// registry): one product the store offers.
package com.samsung.android.sdk.iap.lib.vo;

public class ProductVo extends BaseVo {
  private String tieredPrice;
  private String tieredSubscriptionDurationUnit;
  private String tieredSubscriptionDurationMultiplier;
  private String freeTrialPeriod;

  public String getTieredPrice() {
    return tieredPrice;
  }

  public void setTieredPrice(String tieredPrice) {
    this.tieredPrice = tieredPrice;
  }

  public String getTieredSubscriptionDurationUnit() {
    return tieredSubscriptionDurationUnit;
  }

  public void setTieredSubscriptionDurationUnit(String unit) {
    this.tieredSubscriptionDurationUnit = unit;
  }

  public String getTieredSubscriptionDurationMultiplier() {
    return tieredSubscriptionDurationMultiplier;
  }

  public void setTieredSubscriptionDurationMultiplier(String multiplier) {
    this.tieredSubscriptionDurationMultiplier = multiplier;
  }

  public String getFreeTrialPeriod() {
    return freeTrialPeriod;
  }

  public void setFreeTrialPeriod(String freeTrialPeriod) {
    this.freeTrialPeriod = freeTrialPeriod;
  }

  @Override
  public String dump() {
    return super.dump() + "\nTieredPrice  : " + tieredPrice + "\nDurationUnit : " + tieredSubscriptionDurationUnit
        + "\nMultiplier   : " + tieredSubscriptionDurationMultiplier + "\nFreeTrial    : " + freeTrialPeriod;
  }
}
