/*
 * Binds an already inflated confirmation layout: a LinearLayout root with a no TextView and a yes
 * TextView. bind requires both ids and throws naming the first one it cannot find.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

public final class LayoutLogConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView noButton;

  @NonNull
  public final TextView yesButton;

  public LayoutLogConfirmBinding(@NonNull LinearLayout rootLayout, @NonNull TextView noButton,
      @NonNull TextView yesButton) {
    this.rootLayout = rootLayout;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutLogConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are noBtn and yesBtn, stored in noButton and yesButton. noBtn is checked first, so
      // if both are missing the message names noBtn.
      id = R.id.noBtn;
      TextView noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesBtn;
      TextView yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The two buttons share a type, so the no-then-yes order here is what decides which field
      // holds which view.
      return new LayoutLogConfirmBinding((LinearLayout) rootView, noButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
