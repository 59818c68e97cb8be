/*
 * Journey card for KAYLEE with three status items for pregnancy, postpartum and miscarriage.
 * bindViews finds the items, and their selectors appear only while KAYLEE is the current app.
 */
package com.weldetra.android.prima.journeypage;

import android.content.Context;
import android.util.AttributeSet;

import com.weldetra.android.prima.App;
import com.weldetra.android.prima.R;

public class JourneyCardNurture extends BaseJourneyCard {

  /**
   * Assigned by bindViews inside the base constructor; having no initializers keeps those values
   * once this class's own construction runs.
   */
  public StatusItemView miscarriageStatus;
  public StatusItemView postpartumStatus;
  public StatusItemView pregnantStatus;

  @Override public final void bindViews() {
    pregnantStatus = (StatusItemView) findViewById(R.id.status_pregnant);
    postpartumStatus = (StatusItemView) findViewById(R.id.status_postpartum);
    miscarriageStatus = (StatusItemView) findViewById(R.id.status_miscarriage);
  }

  @Override
  public void setIsCurrentApp(boolean isCurrentApp) {
    super.setIsCurrentApp(isCurrentApp);
    if (isCurrentApp) {
      pregnantStatus.showSelector();
      postpartumStatus.showSelector();
      miscarriageStatus.showSelector();
    } else {
      pregnantStatus.hideSelector();
      postpartumStatus.hideSelector();
      miscarriageStatus.hideSelector();
    }
  }

  public JourneyCardNurture(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public int getContentViewResId() {
    return R.layout.prima_journey_card_nurture;
  }

  @Override public String getAppName() {
    return getResources().getString(App.KAYLEE.nameResId);
  }

  @Override public String getAppPackageId() {
    return App.KAYLEE.packageName;
  }

  /**
   * These views are set only after construction, since bindViews assigns them from the base
   * constructor.
   */
  public StatusItemView getStatusPregnant() {
    return pregnantStatus;
  }

  public StatusItemView getStatusPostpartum() {
    return postpartumStatus;
  }

  public StatusItemView getStatusMiscarriage() {
    return miscarriageStatus;
  }
}
