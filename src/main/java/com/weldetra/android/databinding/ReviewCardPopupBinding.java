/*
 * Binds review_card_popup so the review card's views are reached as fields. inflate inflates the
 * layout, using the parent only for layout params, attaches it when asked and hands the root to
 * bind. bind looks up eight views in order, from reviewBg to negButton, and either builds the
 * binding or throws naming the first one missing.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.fertility.review.StarRater;

/**
 * View binding of review_card_popup: the review card's picture, title, hint, star rater, the
 * feedback section shown below five stars, and its two buttons.
 */
public final class ReviewCardPopupBinding implements ViewBinding {
  /**
   * Fields are set once in the constructor and never reassigned; rootView is the RelativeLayout
   * root itself, not a looked-up child.
   */
  public final RelativeLayout rootView;

  public final ImageView reviewBg;

  public final TextView reviewTitle;

  public final TextView reviewHint;

  public final StarRater reviewRater;

  public final LinearLayout feedbackSection;

  public final EditText feedbackInput;

  public final TextView posButton;

  public final TextView negButton;

  /**
   * Public, so a caller can also build the binding from views it already holds; the constructor
   * only stores them.
   */
  public ReviewCardPopupBinding(RelativeLayout rootView,
      ImageView reviewBg,
      TextView reviewTitle,
      TextView reviewHint,
      StarRater reviewRater,
      LinearLayout feedbackSection,
      EditText feedbackInput,
      TextView posButton,
      TextView negButton) {
    this.rootView = rootView;
    this.reviewBg = reviewBg;
    this.reviewTitle = reviewTitle;
    this.reviewHint = reviewHint;
    this.reviewRater = reviewRater;
    this.feedbackSection = feedbackSection;
    this.feedbackInput = feedbackInput;
    this.posButton = posButton;
    this.negButton = negButton;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewCardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewCardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the returned root is the inflated layout itself
    // rather than the parent; passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.review_card_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewCardPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it looked for; the
    // return inside runs only when all eight are found.
    missingId: {
      id = R.id.reviewBg;
      ImageView reviewBg = ViewBindings.findChildViewById(rootView, id);
      if (reviewBg == null) {
        break missingId;
      }

      id = R.id.reviewTitle;
      TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.reviewHint;
      TextView reviewHint = ViewBindings.findChildViewById(rootView, id);
      if (reviewHint == null) {
        break missingId;
      }

      id = R.id.reviewRater;
      StarRater reviewRater = ViewBindings.findChildViewById(rootView, id);
      if (reviewRater == null) {
        break missingId;
      }

      id = R.id.feedbackSection;
      LinearLayout feedbackSection = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSection == null) {
        break missingId;
      }

      id = R.id.feedbackInput;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.posButton;
      TextView posButton = ViewBindings.findChildViewById(rootView, id);
      if (posButton == null) {
        break missingId;
      }

      id = R.id.negButton;
      TextView negButton = ViewBindings.findChildViewById(rootView, id);
      if (negButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ReviewCardPopupBinding((RelativeLayout) rootView, reviewBg, reviewTitle, reviewHint, reviewRater, feedbackSection, feedbackInput, posButton, negButton);
    }
    // getResourceName turns the int id into its full resource name, so when feedbackInput is
    // absent the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
