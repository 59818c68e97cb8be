package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the next-7-days card (layout card_next_7_days), inflated from the forecast's chart
 * stub; ForecastObserver looks its views up and builds it.
 */
public final class CardNext7DaysBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView goPremiumBtn;

  @NonNull
  public final TextView logMoreTip;

  @NonNull
  public final LinearLayout next7DaysCardContent;

  public CardNext7DaysBinding(@NonNull CardView rootView, @NonNull TextView goPremiumBtn,
      @NonNull TextView logMoreTip, @NonNull LinearLayout next7DaysCardContent) {
    this.rootView = rootView;
    this.goPremiumBtn = goPremiumBtn;
    this.logMoreTip = logMoreTip;
    this.next7DaysCardContent = next7DaysCardContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
