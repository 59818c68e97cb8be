/*
 * Binds the period restart card layout to typed fields: the question text and two answer views.
 * inflate builds the tree and passes its root to bind. bind finds the three children in order and
 * either constructs the binding or throws, naming the first missing id.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the home card that asks whether a new period has begun: the question and the yes and
 * later answers.
 */
public final class HomeCardPeriodRestartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView periodConfirmText;

  @NonNull
  public final TextView periodConfirmYes;

  @NonNull
  public final TextView periodConfirmNo;

  /**
   * Public, so views can be wrapped directly without lookup; no argument is checked, whatever the
   * annotations say.
   */
  public HomeCardPeriodRestartBinding(@NonNull LinearLayout rootView, @NonNull TextView periodConfirmText, @NonNull TextView periodConfirmYes, @NonNull TextView periodConfirmNo) {
    this.rootView = rootView;
    this.periodConfirmText = periodConfirmText;
    this.periodConfirmYes = periodConfirmYes;
    this.periodConfirmNo = periodConfirmNo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardPeriodRestartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardPeriodRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_card_period_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardPeriodRestartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The question is checked before the answers; if all three children are missing, only
      // periodConfirmText is reported.
      id = R.id.periodConfirmText;
      TextView periodConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (periodConfirmText == null) {
        break missingId;
      }

      id = R.id.periodConfirmYes;
      // The answer ids are searched only under this root, so identical id names used by other
      // layouts are not picked up here.
      TextView periodConfirmYes = ViewBindings.findChildViewById(rootView, id);
      if (periodConfirmYes == null) {
        break missingId;
      }

      id = R.id.periodConfirmNo;
      TextView periodConfirmNo = ViewBindings.findChildViewById(rootView, id);
      if (periodConfirmNo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException after
      // all three children were found.
      return new HomeCardPeriodRestartBinding((LinearLayout) rootView, periodConfirmText, periodConfirmYes, periodConfirmNo);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
