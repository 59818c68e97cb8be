/*
 * Journey card for NOAH that supplies its content layout, display name and package, with no views
 * to bind.
 */
package com.weldetra.android.prima.journeypage;

import android.content.Context;
import android.util.AttributeSet;

import com.weldetra.android.prima.App;
import com.weldetra.android.prima.R;

public class JourneyCardBaby extends BaseJourneyCard {

  @Override public final void bindViews() {

  }

  public JourneyCardBaby(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public int getContentViewResId() {
    return R.layout.prima_journey_card_baby;
  }

  @Override public String getAppName() {
    // The name resolved here is the value logged with this card's open and download clicks.
    return getResources().getString(App.NOAH.nameResId);
  }

  @Override public String getAppPackageId() {
    return App.NOAH.packageName;
  }
}
