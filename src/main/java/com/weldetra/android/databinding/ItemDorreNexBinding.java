/*
 * Binds the item_dorre_nex layout, whose LinearLayout root holds eleven required children: four
 * images, a StarRater, three text views and three LinearLayouts. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent only on request, and pass the root to
 * bind. bind resolves the children by their snake_case resource IDs in a fixed order and stops at
 * the first missing one, throwing with that ID's name. Otherwise it returns an instance through
 * the private constructor, so every field of an instance is non-null.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.fertility.review.StarRater;

public final class ItemDorreNexBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logImageView;

  @NonNull
  public final ImageView popularBadge;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final TextView ratingTextView;

  /**
   * Typed as StarRater, so the view under R.id.rating_stars must be that class or a subclass. The
   * generic result of findChildViewById is cast at the assignment in bind, and a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final StarRater ratingStars;

  @NonNull
  public final TextView ratingComment;

  @NonNull
  public final LinearLayout commentsLayout;

  /**
   * A plain LinearLayout container here, unlike the actionLayout of the topic card binding, which
   * is a nested binding.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView actionIndicator;

  /**
   * Private, so instances come only from bind and carry no null fields.
   */
  private ItemDorreNexBinding(@NonNull LinearLayout rootView, @NonNull ImageView logImageView, @NonNull ImageView popularBadge, @NonNull LinearLayout promoLayout, @NonNull TextView ratingTextView, @NonNull StarRater ratingStars, @NonNull TextView ratingComment, @NonNull LinearLayout commentsLayout, @NonNull LinearLayout actionLayout, @NonNull ImageView actionLogo, @NonNull TextView actionText, @NonNull ImageView actionIndicator) {
    this.rootView = rootView;
    this.logImageView = logImageView;
    this.popularBadge = popularBadge;
    this.promoLayout = promoLayout;
    this.ratingTextView = ratingTextView;
    this.ratingStars = ratingStars;
    this.ratingComment = ratingComment;
    this.commentsLayout = commentsLayout;
    this.actionLayout = actionLayout;
    this.actionLogo = actionLogo;
    this.actionText = actionText;
    this.actionIndicator = actionIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDorreNexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only for layout params during inflation. When attachToParent is true the root
   * is added with addView, so the parent must then be non-null.
   */
  @NonNull
  public static ItemDorreNexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dorre_nex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDorreNexBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it still holds the ID whose lookup returned null.
    int id;
    missingId: {
      // The IDs are snake_case while the fields are camelCase; for example, R.id.log_image_view
      // fills logImageView.
      id = R.id.log_image_view;
      ImageView logImageView = ViewBindings.findChildViewById(rootView, id);
      if (logImageView == null) {
        break missingId;
      }

      id = R.id.popular_badge;
      ImageView popularBadge = ViewBindings.findChildViewById(rootView, id);
      if (popularBadge == null) {
        break missingId;
      }

      id = R.id.promo_layout;
      LinearLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.rating_text_view;
      TextView ratingTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextView == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      StarRater ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      id = R.id.rating_comment;
      TextView ratingComment = ViewBindings.findChildViewById(rootView, id);
      if (ratingComment == null) {
        break missingId;
      }

      id = R.id.comments_layout;
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.action_indicator;
      ImageView actionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (actionIndicator == null) {
        break missingId;
      }

      return new ItemDorreNexBinding((LinearLayout) rootView, logImageView, popularBadge, promoLayout, ratingTextView, ratingStars, ratingComment, commentsLayout, actionLayout, actionLogo, actionText, actionIndicator);
    }
    // Reached only after a break. The message carries the full resource name of the first missing
    // child; children after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
