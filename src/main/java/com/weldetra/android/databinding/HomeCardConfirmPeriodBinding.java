/*
 * Binds the period confirmation card layout, whose two answer views are found by id under the
 * root. bind reports the first missing one by name, so callers can attach listeners to the yes and
 * no views without any further lookups.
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
 * Binding of the home card that asks whether a period has started: the yes and no answers.
 */
public final class HomeCardConfirmPeriodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView periodConfirmYes;

  @NonNull
  public final TextView periodConfirmNo;

  /**
   * Public, so callers may build a binding from views they already hold; no lookup or null check
   * happens here.
   */
  public HomeCardConfirmPeriodBinding(@NonNull LinearLayout rootView, @NonNull TextView periodConfirmYes, @NonNull TextView periodConfirmNo) {
    this.rootView = rootView;
    this.periodConfirmYes = periodConfirmYes;
    this.periodConfirmNo = periodConfirmNo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardConfirmPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardConfirmPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the next step decides. An attachToParent of true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.home_card_confirm_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardConfirmPeriodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The yes view is looked up first. If both answers are absent, the error names
      // periodConfirmYes, and periodConfirmNo is never searched for.
      id = R.id.periodConfirmYes;
      TextView periodConfirmYes = ViewBindings.findChildViewById(rootView, id);
      if (periodConfirmYes == null) {
        break missingId;
      }

      id = R.id.periodConfirmNo;
      // The search is scoped to this card's root, so the same id names used by other layouts do
      // not interfere.
      TextView periodConfirmNo = ViewBindings.findChildViewById(rootView, id);
      if (periodConfirmNo == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new HomeCardConfirmPeriodBinding((LinearLayout) rootView, periodConfirmYes, periodConfirmNo);
    }
    // Reached only by the break, with id holding the answer that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
