/*
 * Binds the home_card_cycle_analysis layout. inflate builds the tree and calls bind, which
 * requires titleText, valueText and labelNew in that order and casts the root to ConstraintLayout.
 * Only a fully found set of views produces an instance; otherwise bind throws naming the first
 * missing id.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the cycle analysis card: a title, a value and a "new" label under a ConstraintLayout root.
 */
public final class HomeCardCycleAnalysisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelNew;

  /**
   * Stores the four views as given, with no lookup.
   */
  public HomeCardCycleAnalysisBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView labelNew) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.labelNew = labelNew;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeCardCycleAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardCycleAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the card's own root. attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_card_cycle_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardCycleAnalysisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order sets which id is reported. For example, if valueText and labelNew are both
      // absent, id is R.id.valueText at the break and the message names it.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.labelNew;
      TextView labelNew = ViewBindings.findChildViewById(rootView, id);
      if (labelNew == null) {
        break missingId;
      }

      // The views found are passed in constructor order. valueText and labelNew share a type, so
      // swapping them would still compile.
      return new HomeCardCycleAnalysisBinding((ConstraintLayout) rootView, titleText, valueText, labelNew);
    }
    // The id left over from the failed lookup becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
