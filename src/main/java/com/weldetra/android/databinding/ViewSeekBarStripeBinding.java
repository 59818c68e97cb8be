/*
 * Binds view_seek_bar_stripe. The inflate overloads inflate it, with the parent only lending
 * layout params, attach it when asked and pass the root to bind. bind finds the stripes row, seek
 * bar, hint row and stripe view in that order. It builds the binding only when all four are
 * present and otherwise throws naming the first one missing.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding for the OPK stripe seek bar: the stripes row, the seek bar, its hint and the stripe colour view.
 */
public final class ViewSeekBarStripeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout stripesLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final View stripeView;

  /**
   * Private, so each instance comes from bind with every view found.
   */
  private ViewSeekBarStripeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout stripesLayout, @NonNull SeekBar seekBar, @NonNull LinearLayout hintLayout, @NonNull View stripeView) {
    this.rootView = rootView;
    this.stripesLayout = stripesLayout;
    this.seekBar = seekBar;
    this.hintLayout = hintLayout;
    this.stripeView = stripeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeekBarStripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeekBarStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_seek_bar_stripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeekBarStripeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so that a break leaves id naming the view that
      // failed.
      id = R.id.stripesLayout;
      LinearLayout stripesLayout = ViewBindings.findChildViewById(rootView, id);
      if (stripesLayout == null) {
        break missingId;
      }
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.hintLayout;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }
      id = R.id.stripeView;
      // stripeView is typed plain View, so any view class in the layout under this id is accepted.
      View stripeView = ViewBindings.findChildViewById(rootView, id);
      if (stripeView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root of the layout is not a FrameLayout.
      return new ViewSeekBarStripeBinding((FrameLayout) rootView, stripesLayout, seekBar, hintLayout, stripeView);
    }
    // Example: a layout without hintLayout stops on the third lookup, so id is R.id.hintLayout and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
