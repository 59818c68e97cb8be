/*
 * Binds the home meditation card layout to typed fields. inflate creates the view tree and hands
 * its root to bind. bind looks up the six children one after another and constructs the binding
 * once all are found. The first absent child stops the search and is reported by its resource
 * name.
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
 * Binding of the home meditation card: the header image, the title and subtitle, and the new and
 * premium labels.
 */
public final class HomeCardMeditationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView meditationNewLabel;

  /**
   * Typed as plain View while premiumLabel is a TextView, so this id may sit on any view type, but
   * the label's id must be on a TextView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View premiumBadge;

  @NonNull
  public final TextView premiumLabel;

  /**
   * Public; it stores the views as given, and nothing checks them for null at run time.
   */
  public HomeCardMeditationBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerImage, @NonNull TextView titleTextView, @NonNull TextView subTitleTextView, @NonNull TextView meditationNewLabel, @NonNull View premiumBadge, @NonNull TextView premiumLabel) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.titleTextView = titleTextView;
    this.subTitleTextView = subTitleTextView;
    this.meditationNewLabel = meditationNewLabel;
    this.premiumBadge = premiumBadge;
    this.premiumLabel = premiumLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root; adding it happens only when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.home_card_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardMeditationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow a fixed order: header image, title, subtitle, new label, badge, premium
      // label. If the subtitle and the badge are both missing, the message names subTitleTextView.
      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.meditationNewLabel;
      TextView meditationNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (meditationNewLabel == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      View premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      // This is the final check; getting past it means every child was found.
      id = R.id.premiumLabel;
      TextView premiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new HomeCardMeditationBinding((LinearLayout) rootView, headerImage, titleTextView, subTitleTextView, meditationNewLabel, premiumBadge, premiumLabel);
    }
    // id names the failed lookup; for example, a missing premiumLabel gives a message ending in
    // id/premiumLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
