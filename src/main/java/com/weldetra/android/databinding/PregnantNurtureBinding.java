/*
 * Wraps the dialog layout made of a banner image, a title, body text, a cancel control and a
 * download control. The inflate overloads inflate the layout and call bind. Bind looks the five
 * children up in order, stopping at the first one absent. The private constructor is reached only
 * once all five are found.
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

/**
 * Binding of the dialog that offers the companion app after a pregnancy ends: its banner, texts and buttons.
 */
public final class PregnantNurtureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  /**
   * Typed as plain View, unlike the text fields, so the layout may use any kind of widget for
   * cancelButton. Callers only get View methods on it, such as setting a click listener.
   */
  @NonNull
  public final View cancelButton;

  @NonNull
  public final TextView download;

  private PregnantNurtureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bannerImage,
      @NonNull TextView title,
      @NonNull TextView content,
      @NonNull View cancelButton,
      @NonNull TextView download) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.title = title;
    this.content = content;
    this.cancelButton = cancelButton;
    this.download = download;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PregnantNurtureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PregnantNurtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached while inflating, so bind receives the layout's root. The addView that follows
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pregnant_nurture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PregnantNurtureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is bannerImage, title, content, cancelButton, download. For example, with both title
      // and download absent, the message names title, because id still holds title's id when the
      // break is taken.
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws a ClassCastException
      // instead of the missing-view message.
      return new PregnantNurtureBinding((LinearLayout) rootView, bannerImage, title, content, cancelButton, download);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
