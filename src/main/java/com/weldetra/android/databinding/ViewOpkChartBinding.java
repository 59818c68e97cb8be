/*
 * Binds view_opk_chart, the OPK chart card, so callers reach its eight views as typed fields. The
 * inflate overloads inflate the layout, using the parent only for layout params, attach it when
 * asked and pass the root to bind. bind looks the views up in a fixed order and either builds the
 * binding or throws naming the first absent id. It requires both the strip views and the digital
 * views, so the layout must hold both.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the home OPK chart card: the description, the strip or digital result, the result
 * text, the new label and the sample image.
 */
public final class ViewOpkChartBinding implements ViewBinding {
  /**
   * The root ConstraintLayout itself, public here so callers can reach it directly as well as
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView chartDesc;

  @NonNull
  public final FrameLayout digitalLayout;

  @NonNull
  public final ImageView digitalResultImageView;

  @NonNull
  public final TextView labelNew;

  @NonNull
  public final TextView resultTextView;

  /**
   * Typed TextView, so the layout must hold a TextView under this id, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextView sampleImageView;

  @NonNull
  public final FrameLayout stripeLayout;

  /**
   * Typed plain View, so bind accepts any view class under stripeView.
   */
  @NonNull
  public final View stripeView;

  /**
   * Public, so callers can also build the binding from views they already hold; the constructor
   * only stores them.
   */
  public ViewOpkChartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chartDesc, @NonNull FrameLayout digitalLayout, @NonNull ImageView digitalResultImageView, @NonNull TextView labelNew, @NonNull TextView resultTextView, @NonNull TextView sampleImageView, @NonNull FrameLayout stripeLayout, @NonNull View stripeView) {
    this.rootView = rootView;
    this.chartDesc = chartDesc;
    this.digitalLayout = digitalLayout;
    this.digitalResultImageView = digitalResultImageView;
    this.labelNew = labelNew;
    this.resultTextView = resultTextView;
    this.sampleImageView = sampleImageView;
    this.stripeLayout = stripeLayout;
    this.stripeView = stripeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpkChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpkChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent from attaching the layout here; the parent only supplies layout
    // params, and with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.view_opk_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpkChartBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.chart_desc;
      TextView chartDesc = ViewBindings.findChildViewById(rootView, id);
      if (chartDesc == null) {
        break missingId;
      }

      id = R.id.digitalLayout;
      FrameLayout digitalLayout = ViewBindings.findChildViewById(rootView, id);
      if (digitalLayout == null) {
        break missingId;
      }

      id = R.id.digitalResultImageView;
      ImageView digitalResultImageView = ViewBindings.findChildViewById(rootView, id);
      if (digitalResultImageView == null) {
        break missingId;
      }

      id = R.id.labelNew;
      TextView labelNew = ViewBindings.findChildViewById(rootView, id);
      if (labelNew == null) {
        break missingId;
      }

      id = R.id.resultTextView;
      TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.sampleImageView;
      TextView sampleImageView = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageView == null) {
        break missingId;
      }

      id = R.id.stripeLayout;
      FrameLayout stripeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stripeLayout == null) {
        break missingId;
      }

      id = R.id.stripeView;
      View stripeView = ViewBindings.findChildViewById(rootView, id);
      if (stripeView == null) {
        break missingId;
      }

      return new ViewOpkChartBinding((ConstraintLayout) rootView, chartDesc, digitalLayout, digitalResultImageView, labelNew, resultTextView, sampleImageView, stripeLayout, stripeView);
    }
    // Example: when every view is present except stripeLayout, the lookups stop at stripeLayout
    // and the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
