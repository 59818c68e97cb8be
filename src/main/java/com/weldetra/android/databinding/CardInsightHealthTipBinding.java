/*
 * Wraps a card_insight_health_tip view tree: a LinearLayout root and ten required children,
 * including a WebView for html content beside a TextView for plain text. inflate builds the tree
 * and hands it to bind, and bind can also take a tree inflated elsewhere. bind checks the children
 * in field order. It either returns a binding holding all ten or throws NullPointerException with
 * the name of the first one missing.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the home health tip card: the tip as text or html, its source, the free-tip header,
 * and the like and share actions.
 */
public final class CardInsightHealthTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView freeIcon;

  @NonNull
  public final TextView freeTitle;

  @NonNull
  public final TextView newLabelForFree;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final WebView htmlContent;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeButton;

  @NonNull
  public final TextView shareButton;

  /**
   * Assigns the eleven views without checking them. Code that calls this directly instead of bind
   * must pass views from the same tree.
   */
  public CardInsightHealthTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView freeIcon, @NonNull TextView freeTitle, @NonNull TextView newLabelForFree, @NonNull TextView contentText, @NonNull WebView htmlContent, @NonNull View divider, @NonNull TextView sourceText, @NonNull ImageView likeIcon, @NonNull TextView likeButton, @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.freeIcon = freeIcon;
    this.freeTitle = freeTitle;
    this.newLabelForFree = newLabelForFree;
    this.contentText = contentText;
    this.htmlContent = htmlContent;
    this.divider = divider;
    this.sourceText = sourceText;
    this.likeIcon = likeIcon;
    this.likeButton = likeButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInsightHealthTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInsightHealthTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so the parent only lends layout
    // params. addView attaches it afterwards when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.card_insight_health_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInsightHealthTipBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every search, so at a break it holds the id that failed. For
    // example, if likeIcon is missing, the six lookups after freeIcon up to sourceText succeed, id
    // ends on R.id.likeIcon, and likeButton and shareButton are never searched.
    missingId: {
      id = R.id.freeIcon;
      ImageView freeIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeIcon == null) {
        break missingId;
      }

      id = R.id.freeTitle;
      TextView freeTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeTitle == null) {
        break missingId;
      }

      id = R.id.newLabelForFree;
      TextView newLabelForFree = ViewBindings.findChildViewById(rootView, id);
      if (newLabelForFree == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.htmlContent;
      // The WebView is found like any other child and only stored. Nothing here loads html into
      // it, so that must happen after bind returns.
      WebView htmlContent = ViewBindings.findChildViewById(rootView, id);
      if (htmlContent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sourceText;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likeButton;
      TextView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new CardInsightHealthTipBinding((LinearLayout) rootView, freeIcon, freeTitle, newLabelForFree, contentText, htmlContent, divider, sourceText, likeIcon, likeButton, shareButton);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
