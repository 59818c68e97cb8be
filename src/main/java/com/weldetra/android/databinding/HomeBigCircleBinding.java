/*
 * Binds the home_big_circle layout: a FrameLayout root holding a CircleView, a ConstraintLayout,
 * an AdapterViewFlipper and a TextView. FragmentForecastBinding.bind calls bind on its included
 * bigCircle view, so the checks here also run whenever the forecast screen is bound. inflate
 * builds the layout on its own and calls the same bind.
 */
package com.weldetra.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;
import com.weldetra.android.ui.home.CircleView;

public final class HomeBigCircleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final CircleView circleBg;

  /**
   * Filled from R.id.circleText. The field name and the id differ, so error messages use the id
   * name.
   */
  @NonNull
  public final ConstraintLayout circleTextLayout;

  /**
   * Filled from R.id.pregnancyChanceFlipper; a lookup failure reports that id, not the field name.
   */
  @NonNull
  public final AdapterViewFlipper chanceFlipper;

  @NonNull
  public final TextView chanceText;

  public HomeBigCircleBinding(@NonNull FrameLayout rootFrame, @NonNull CircleView circleBg,
      @NonNull ConstraintLayout circleTextLayout, @NonNull AdapterViewFlipper chanceFlipper,
      @NonNull TextView chanceText) {
    this.rootFrame = rootFrame;
    this.circleBg = circleBg;
    this.circleTextLayout = circleTextLayout;
    this.chanceFlipper = chanceFlipper;
    this.chanceText = chanceText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

  /**
   * Checks the four ids in order: circleBg, circleText, pregnancyChanceFlipper,
   * pregnancyChanceText. For example, if the flipper and the text are both absent, the message
   * names pregnancyChanceFlipper.
   */
  @NonNull
  public static HomeBigCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circleBg;
      CircleView circleBg = ViewBindings.findChildViewById(rootView, id);
      if (circleBg == null) {
        break missingId;
      }

      id = R.id.circleText;
      ConstraintLayout circleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleTextLayout == null) {
        break missingId;
      }

      id = R.id.pregnancyChanceFlipper;
      AdapterViewFlipper chanceFlipper = ViewBindings.findChildViewById(rootView, id);
      if (chanceFlipper == null) {
        break missingId;
      }

      id = R.id.pregnancyChanceText;
      TextView chanceText = ViewBindings.findChildViewById(rootView, id);
      if (chanceText == null) {
        break missingId;
      }

      // The cast requires the root passed in, including a view found through an include in another
      // layout, to be a FrameLayout.
      return new HomeBigCircleBinding((FrameLayout) rootView, circleBg, circleTextLayout,
          chanceFlipper, chanceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeBigCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBigCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, if asked, is done by hand so root
    // stays this layout's own view.
    View root = inflater.inflate(R.layout.home_big_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
