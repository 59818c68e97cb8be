/*
 * Wraps an inflated content_card_promotion layout: a LinearLayout root and five children resolved
 * by id. bind looks them up in field order, sectionTitle first and readMoreBtn last, and throws
 * with the first missing id's resource name, so callers get either every field set or an
 * exception. The inflate overloads only build the tree and call bind.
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

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding of the home promotion card: section title, image, title, read-more action and dismiss
 * button.
 */
public final class ContentCardPromotionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final ImageView dismissView;

  /**
   * The promotion image is a Fresco SimpleDraweeView, the only non-platform view type here.
   */
  @NonNull
  public final SimpleDraweeView adImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView readMoreBtn;

  public ContentCardPromotionBinding(@NonNull LinearLayout rootView, @NonNull TextView sectionTitle, @NonNull ImageView dismissView, @NonNull SimpleDraweeView adImage, @NonNull TextView titleText, @NonNull TextView readMoreBtn) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
    this.dismissView = dismissView;
    this.adImage = adImage;
    this.titleText = titleText;
    this.readMoreBtn = readMoreBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCardPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done below, so attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.content_card_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCardPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.dismissView;
      // Assigned to an ImageView local, so the dismissView id must be on an ImageView or a
      // subclass, otherwise this assignment throws ClassCastException.
      ImageView dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.adImage;
      SimpleDraweeView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.readMoreBtn;
      TextView readMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (readMoreBtn == null) {
        break missingId;
      }

      // Arguments follow the lookup order; the LinearLayout cast rejects any other root type with
      // ClassCastException.
      return new ContentCardPromotionBinding((LinearLayout) rootView, sectionTitle, dismissView, adImage, titleText, readMoreBtn);
    }
    // For example, a missing adImage leaves id at R.id.adImage, so titleText and readMoreBtn are
    // never looked up and the message names adImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
