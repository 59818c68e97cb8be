/*
 * Wraps an inflated card_symptom_bar_chart layout so callers reach its root and its one lock view
 * as typed fields. The inflate overloads build the view tree and hand it to bind, which looks the
 * lock up by id and either returns a binding or throws naming the missing id.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask;

/**
 * View binding of card_symptom_bar_chart: the lock over the symptom card's intensity shares.
 */
public final class CardSymptomBarChartBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final UnlockOffBtnMask symptomBarChartLock;

  public CardSymptomBarChartBinding(FrameLayout rootView,
      UnlockOffBtnMask symptomBarChartLock) {
    this.rootView = rootView;
    this.symptomBarChartLock = symptomBarChartLock;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSymptomBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSymptomBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets that parent's layout params; attaching is done
    // separately below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_symptom_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSymptomBarChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.symptomBarChartLock;
      UnlockOffBtnMask symptomBarChartLock = ViewBindings.findChildViewById(rootView, id);
      if (symptomBarChartLock == null) {
        break missingId;
      }

      return new CardSymptomBarChartBinding((FrameLayout) rootView, symptomBarChartLock);
    }
    // Reached only through the break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
