/*
 * Binds the home_card_premium_promotion layout: a ConstraintLayout root with a title TextView and
 * a description TextView. inflate builds the tree and calls bind, which checks titleText and then
 * descriptionText. A binding is returned only if both are found; otherwise a NullPointerException
 * names the first missing id.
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

public final class HomeCardPremiumPromotionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  public HomeCardPremiumPromotionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeCardPremiumPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardPremiumPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params at this point; attaching is done separately, so root is
    // the card's own view even when parent is non-null.
    View root = inflater.inflate(R.layout.home_card_premium_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardPremiumPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleText is looked up first. If it is missing, the break leaves id at R.id.titleText and
      // descriptionText is never searched.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Both text views have the same type. The constructor's order, title then description, is
      // the only thing that keeps them apart.
      return new HomeCardPremiumPromotionBinding((ConstraintLayout) rootView, titleText, descriptionText);
    }
    // Turns the id from the failed lookup into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
