/*
 * Binds the home article category card layout to typed fields. inflate creates the view tree and
 * passes its root to bind. bind finds the five required children in order and either constructs
 * the binding or throws, naming the first id that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the home article category card: the cover image, the title, the article count and the
 * premium badge.
 */
public final class HomeArticleCategoryCardBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers can use the FrameLayout directly without a
   * cast.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView articleCountTextView;

  @NonNull
  public final TextView premiumBadge;

  @NonNull
  public final ImageView premiumBadgeIcon;

  /**
   * Public, so a binding can be built from existing views without any lookup; the NonNull
   * annotations are not checked at run time.
   */
  public HomeArticleCategoryCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage, @NonNull TextView titleTextView, @NonNull TextView articleCountTextView, @NonNull TextView premiumBadge, @NonNull ImageView premiumBadgeIcon) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.titleTextView = titleTextView;
    this.articleCountTextView = articleCountTextView;
    this.premiumBadge = premiumBadge;
    this.premiumBadgeIcon = premiumBadgeIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeArticleCategoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeArticleCategoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to the parent separately, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_article_category_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeArticleCategoryCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: cover image, title, article count, badge, badge icon. If
      // both the title and the badge are missing, only the title is reported.
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.articleCountTextView;
      TextView articleCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleCountTextView == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      TextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.premiumBadgeIcon;
      ImageView premiumBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadgeIcon == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; a root of another type throws ClassCastException
      // after all five children were found.
      return new HomeArticleCategoryCardBinding((FrameLayout) rootView, bgImage, titleTextView, articleCountTextView, premiumBadge, premiumBadgeIcon);
    }
    // id still holds the failed lookup's id; for example, a missing premiumBadgeIcon yields a
    // message ending in id/premiumBadgeIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
