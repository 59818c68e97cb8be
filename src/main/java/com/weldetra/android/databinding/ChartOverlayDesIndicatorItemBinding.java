/*
 * Binds an indicator item: a LinearLayout root with a View of id color and a TextView of id
 * cycle_des. bind checks color before cycle_des and throws a NullPointerException naming the first
 * absent id. No inflate method is given.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

public final class ChartOverlayDesIndicatorItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any type carrying id color is accepted.
   */
  public final View colorView;

  public final TextView cycleDesText;

  public ChartOverlayDesIndicatorItemBinding(LinearLayout rootView,
      View colorView, TextView cycleDesText) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.cycleDesText = cycleDesText;
  }

  public static ChartOverlayDesIndicatorItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.color;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // If color is present but cycle_des is not, id holds R.id.cycle_des at the break, and the
      // message names it.
      id = R.id.cycle_des;
      TextView cycleDesText = ViewBindings.findChildViewById(rootView, id);
      if (cycleDesText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChartOverlayDesIndicatorItemBinding((LinearLayout) rootView, colorView,
          cycleDesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
