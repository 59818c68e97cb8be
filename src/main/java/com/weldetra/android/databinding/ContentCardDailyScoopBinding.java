/*
 * Turns an inflated content_card_daily_scoop layout into a binding whose fields are typed
 * references to its five child views under a LinearLayout root. bind resolves them by id in the
 * order the fields are declared, and either returns a fully filled binding or throws naming the
 * first id it could not find; both inflate overloads end in bind.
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

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding of the home article card: the card icon and name, the article image, title and brief.
 */
public final class ContentCardDailyScoopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView cardIcon;

  @NonNull
  public final TextView cardNameLabel;

  /**
   * articleImage and cardIcon are both Fresco SimpleDraweeViews, which show an image from a URI
   * set on them.
   */
  @NonNull
  public final SimpleDraweeView articleImage;

  @NonNull
  public final TextView articleText;

  @NonNull
  public final TextView briefContentText;

  public ContentCardDailyScoopBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView cardIcon, @NonNull TextView cardNameLabel, @NonNull SimpleDraweeView articleImage, @NonNull TextView articleText, @NonNull TextView briefContentText) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardNameLabel = cardNameLabel;
    this.articleImage = articleImage;
    this.articleText = articleText;
    this.briefContentText = briefContentText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardDailyScoopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCardDailyScoopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, so a null parent is only valid with
    // attachToParent false.
    View root = inflater.inflate(R.layout.content_card_daily_scoop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCardDailyScoopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup so the error path knows which view was missing.
      id = R.id.cardIcon;
      SimpleDraweeView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardNameLabel;
      TextView cardNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNameLabel == null) {
        break missingId;
      }

      id = R.id.articleImage;
      SimpleDraweeView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.articleText;
      TextView articleText = ViewBindings.findChildViewById(rootView, id);
      if (articleText == null) {
        break missingId;
      }

      id = R.id.briefContentText;
      TextView briefContentText = ViewBindings.findChildViewById(rootView, id);
      if (briefContentText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException once all
      // five lookups have passed.
      return new ContentCardDailyScoopBinding((LinearLayout) rootView, cardIcon, cardNameLabel, articleImage, articleText, briefContentText);
    }
    // For example, if articleText is absent, the break leaves id at R.id.articleText,
    // briefContentText is never looked up, and the message carries articleText's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
