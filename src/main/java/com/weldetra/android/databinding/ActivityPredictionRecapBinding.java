/*
 * Binds the activity_prediction_recap layout. inflate builds the tree, and bind finds the two
 * required children, predictionBg then revealAnimBg. If either is missing, bind throws with the
 * resource name of the first one absent.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the prediction recap screen: the prediction background and the background of the
 * reveal animation.
 */
public final class ActivityPredictionRecapBinding implements ViewBinding {
  /**
   * Public here, so callers can reach the root as a FrameLayout even though getRoot is declared to
   * return View.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View predictionBg;

  @NonNull
  public final View revealAnimBg;

  /**
   * Public and unchecked: building the holder directly skips the lookups bind performs, so
   * non-null values then rest on the caller.
   */
  public ActivityPredictionRecapBinding(@NonNull FrameLayout rootView, @NonNull View predictionBg, @NonNull View revealAnimBg) {
    this.rootView = rootView;
    this.predictionBg = predictionBg;
    this.revealAnimBg = revealAnimBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPredictionRecapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater itself is told not to attach, and addView does it afterwards; attachToParent true
   * therefore requires a non-null parent.
   */
  @NonNull
  public static ActivityPredictionRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prediction_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPredictionRecapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.predictionBg;
      View predictionBg = ViewBindings.findChildViewById(rootView, id);
      if (predictionBg == null) {
        break missingId;
      }

      id = R.id.revealAnimBg;
      View revealAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (revealAnimBg == null) {
        break missingId;
      }

      // Once both lookups succeed, the root is cast to FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPredictionRecapBinding((FrameLayout) rootView, predictionBg, revealAnimBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
