/*
 * Binds the cycle stage card layout, where the root itself is kept as the card and only the "new"
 * label is looked up as a child. inflate builds the tree and hands its root to bind, which either
 * wraps both views or throws naming the absent label.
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
 * Binding of the home card that leads to the cycle stage report, with its "new" label; the whole
 * card is the click target.
 */
public final class HomeCardCycleStageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView newLabel;

  /**
   * Public; it stores the two views without checking them, so a hand-built binding may hold nulls
   * despite the annotations.
   */
  public HomeCardCycleStageBinding(@NonNull LinearLayout rootView, @NonNull TextView newLabel) {
    this.rootView = rootView;
    this.newLabel = newLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardCycleStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardCycleStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.home_card_cycle_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardCycleStageBinding bind(@NonNull View rootView) {
    // With a single required child, the check throws directly instead of using a labeled block; a
    // missing label gives a message ending in id/newLabel.
    int id = R.id.newLabel;
    // Only children of the root are searched, so an id on the root itself would not count.
    TextView newLabel = ViewBindings.findChildViewById(rootView, id);
    if (newLabel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires a LinearLayout root and throws ClassCastException for any other type.
    return new HomeCardCycleStageBinding((LinearLayout) rootView, newLabel);
  }
}
