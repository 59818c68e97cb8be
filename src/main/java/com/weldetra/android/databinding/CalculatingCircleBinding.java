/*
 * Binds an already inflated ConstraintLayout that holds a CircleView background, an
 * AdapterViewFlipper and a TextView. bind looks them up in the order circle, flipper, text, and
 * throws a NullPointerException naming the first id it cannot find. There is no inflate method, so
 * callers supply the view.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;
import com.weldetra.android.ui.home.CircleView;

/**
 * Each field is named after the layout id it is looked up by.
 */
public final class CalculatingCircleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView calculatingText;

  public final CircleView calculatingCircleBg;

  public final AdapterViewFlipper calculatingFlipper;

  /**
   * The constructor takes the views in a different order from the field declarations: circle, then
   * flipper, then text.
   */
  public CalculatingCircleBinding(ConstraintLayout rootView, CircleView calculatingCircleBg,
      AdapterViewFlipper calculatingFlipper, TextView calculatingText) {
    this.rootView = rootView;
    this.calculatingCircleBg = calculatingCircleBg;
    this.calculatingFlipper = calculatingFlipper;
    this.calculatingText = calculatingText;
  }

  public static CalculatingCircleBinding bind(View rootView) {
    // Example: with the circle and flipper present but calculatingText missing, id ends as
    // R.id.calculatingText, and the exception message names that resource.
    int id;
    missingId: {
      id = R.id.calculatingCircleBg;
      CircleView calculatingCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (calculatingCircleBg == null) {
        break missingId;
      }

      id = R.id.calculatingFlipper;
      AdapterViewFlipper calculatingFlipper = ViewBindings.findChildViewById(rootView, id);
      if (calculatingFlipper == null) {
        break missingId;
      }

      id = R.id.calculatingText;
      TextView calculatingText = ViewBindings.findChildViewById(rootView, id);
      if (calculatingText == null) {
        break missingId;
      }

      // Because of the root cast, the bound view must itself be a ConstraintLayout.
      return new CalculatingCircleBinding((ConstraintLayout) rootView, calculatingCircleBg,
          calculatingFlipper, calculatingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
