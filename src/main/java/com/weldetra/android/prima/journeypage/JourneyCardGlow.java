/*
 * Journey card for EMMA whose content holds four status items. bindViews looks the items up during
 * the base constructor, and setIsCurrentApp shows their selectors only while EMMA is the current
 * app. The getters expose the same four items to other code.
 */
package com.weldetra.android.prima.journeypage;

import android.content.Context;
import android.util.AttributeSet;

import com.weldetra.android.prima.App;
import com.weldetra.android.prima.R;

public class JourneyCardGlow extends BaseJourneyCard {

  /**
   * These fields have no initializers, so the values bindViews assigns from the base constructor
   * are not reset when this constructor continues.
   */
  public StatusItemView avoidSelector;
  public StatusItemView ttcFtSelector;
  public StatusItemView ttcSelector;
  public StatusItemView pregnantSelector;

  @Override public final void bindViews() {
    avoidSelector = (StatusItemView) findViewById(R.id.app_purpose_avoid);
    ttcFtSelector = (StatusItemView) findViewById(R.id.app_purpose_ttc_ft);
    ttcSelector = (StatusItemView) findViewById(R.id.app_purpose_ttc);
    pregnantSelector = (StatusItemView) findViewById(R.id.app_purpose_pregnant);
  }

  /**
   * showSelector inflates each selector stub on first use; hideSelector does nothing for an item
   * whose selector was never inflated.
   */
  @Override public void setIsCurrentApp(boolean isCurrentApp) {
    super.setIsCurrentApp(isCurrentApp);
    if (isCurrentApp) {
      avoidSelector.showSelector();
      ttcFtSelector.showSelector();
      ttcSelector.showSelector();
      pregnantSelector.showSelector();
    } else {
      avoidSelector.hideSelector();
      ttcFtSelector.hideSelector();
      ttcSelector.hideSelector();
      pregnantSelector.hideSelector();
    }
  }

  public JourneyCardGlow(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public int getContentViewResId() {
    return R.layout.prima_journey_card_glow;
  }

  @Override public String getAppName() {
    return getResources().getString(App.EMMA.nameResId);
  }

  @Override public String getAppPackageId() {
    return App.EMMA.packageName;
  }

  public StatusItemView getAvoidYesSelector() {
    return avoidSelector;
  }

  public StatusItemView getTtcFtYesSelector() {
    return ttcFtSelector;
  }

  public StatusItemView getTtcYesSelector() {
    return ttcSelector;
  }

  public StatusItemView getPregnantYesSelector() {
    return pregnantSelector;
  }
}
