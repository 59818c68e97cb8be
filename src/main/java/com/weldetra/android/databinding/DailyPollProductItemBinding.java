/*
 * Gives typed handles on a poll product row: thumbnail, badge, name, vote button, result percent
 * and progress bar. inflate builds daily_poll_product_item, attaches it to a parent only when
 * asked, and hands the root to bind. bind looks up the six children in a set order and stops at
 * the first one that is absent, reporting its resource name in a NullPointerException. The root
 * must be a LinearLayout.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of one product of the home product poll: thumbnail, name, vote button, and after voting
 * the result percent, progress and rank badge.
 */
public final class DailyPollProductItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView viewThumbnail;

  @NonNull
  public final TextView viewBadge;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final TextView buttonVote;

  @NonNull
  public final TextView viewResultPercent;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * Public and unchecked: whatever views are passed become the fields, so only bind guarantees
   * they come from one inflated row.
   */
  public DailyPollProductItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView viewThumbnail, @NonNull TextView viewBadge, @NonNull TextView viewName, @NonNull TextView buttonVote, @NonNull TextView viewResultPercent, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.viewThumbnail = viewThumbnail;
    this.viewBadge = viewBadge;
    this.viewName = viewName;
    this.buttonVote = buttonVote;
    this.viewResultPercent = viewResultPercent;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyPollProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row. The caller adds it wherever the row belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyPollProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root layout params for that parent.
    // addView below then attaches it, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.daily_poll_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyPollProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewThumbnail;
      // A lookup returns null when no view below the root has the id. A view with the id but of
      // another class fails at this assignment with ClassCastException instead, and never reaches
      // the missing-id path.
      ImageView viewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (viewThumbnail == null) {
        break missingId;
      }

      id = R.id.viewBadge;
      TextView viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.buttonVote;
      TextView buttonVote = ViewBindings.findChildViewById(rootView, id);
      if (buttonVote == null) {
        break missingId;
      }

      id = R.id.viewResultPercent;
      TextView viewResultPercent = ViewBindings.findChildViewById(rootView, id);
      if (viewResultPercent == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      return new DailyPollProductItemBinding((LinearLayout) rootView, viewThumbnail, viewBadge, viewName, buttonVote, viewResultPercent, viewProgress);
    }
    // id holds the last id tried, which is the missing one. For example, if the vote button is
    // absent, the name of R.id.buttonVote is reported and viewResultPercent and viewProgress are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
