/*
 * Binds a CardView layout: bind checks that the buttonActionBg and textAction views exist, keeps
 * only buttonActionBg, and fails naming the first missing id.
 */
package com.weldetra.android.prime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.prime.R;

public final class AdsCompActionSmallStrokeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final View buttonActionBg;

  public AdsCompActionSmallStrokeBinding(@NonNull CardView rootView, @NonNull View buttonActionBg) {
    this.rootView = rootView;
    this.buttonActionBg = buttonActionBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsCompActionSmallStrokeBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block skips the return and lands on the error path, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.buttonActionBg;
      View buttonActionBg = rootView.findViewById(id);
      if (buttonActionBg == null) {
        break missingId;
      }

      id = R.id.textAction;
      // textAction is only checked for presence; it is not stored in the binding.
      AppCompatTextView textAction = (AppCompatTextView) rootView.findViewById(id);
      if (textAction == null) {
        break missingId;
      }

      return new AdsCompActionSmallStrokeBinding((CardView) rootView, buttonActionBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
