/*
 * Wraps the card_compact layout's LinearLayout root and its twelve child views in one object, so
 * the author row, text, media and tag areas are reached through fields instead of lookups. Either
 * inflate overload creates the view tree and passes it to bind. bind looks up the twelve children
 * by id in a fixed order and builds the instance only if all are present; otherwise it throws,
 * naming the first absent id. The @NonNull marks on the fields hold for instances made by bind,
 * since the constructor itself does no checking.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding of the compact content card: the author row, title, content, the media with its play
 * button, and the skeleton shown while loading.
 */
public final class CardCompactBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * userInfoContainer, skeletonLoading and streakLabel are typed as plain View, so only View
   * methods are reachable through them without a cast.
   */
  @NonNull
  public final View userInfoContainer;

  /**
   * imageViewAvatar and cardTagLabel are SimpleDraweeView from the Fresco library, so images are
   * set on them through that library's URI and controller calls.
   */
  @NonNull
  public final SimpleDraweeView imageViewAvatar;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  /**
   * containerMedia is the FrameLayout that holds the media; image and playButton are looked up
   * separately from the root, not through this container.
   */
  @NonNull
  public final FrameLayout containerMedia;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final View skeletonLoading;

  @NonNull
  public final SimpleDraweeView cardTagLabel;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final View streakLabel;

  public CardCompactBinding(@NonNull LinearLayout rootView, @NonNull View userInfoContainer, @NonNull SimpleDraweeView imageViewAvatar, @NonNull TextView userNameTextView, @NonNull TextView title, @NonNull TextView content, @NonNull FrameLayout containerMedia, @NonNull ImageView image, @NonNull ImageView playButton, @NonNull View skeletonLoading, @NonNull SimpleDraweeView cardTagLabel, @NonNull TextView tagText, @NonNull View streakLabel) {
    this.rootView = rootView;
    this.userInfoContainer = userInfoContainer;
    this.imageViewAvatar = imageViewAvatar;
    this.userNameTextView = userNameTextView;
    this.title = title;
    this.content = content;
    this.containerMedia = containerMedia;
    this.image = image;
    this.playButton = playButton;
    this.skeletonLoading = skeletonLoading;
    this.cardTagLabel = cardTagLabel;
    this.tagText = tagText;
    this.streakLabel = streakLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is left without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // params on the root either way; if attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.card_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCompactBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and each stores its id first; if title and image were both
    // missing, the search stops at title and image is never looked up.
    missingId: {
      id = R.id.userInfoContainer;
      View userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      SimpleDraweeView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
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

      id = R.id.containerMedia;
      FrameLayout containerMedia = ViewBindings.findChildViewById(rootView, id);
      if (containerMedia == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.skeletonLoading;
      View skeletonLoading = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLoading == null) {
        break missingId;
      }

      id = R.id.cardTagLabel;
      SimpleDraweeView cardTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardTagLabel == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.streakLabel;
      View streakLabel = ViewBindings.findChildViewById(rootView, id);
      if (streakLabel == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; another type throws a
      // ClassCastException even though every child was found.
      return new CardCompactBinding((LinearLayout) rootView, userInfoContainer, imageViewAvatar, userNameTextView, title, content, containerMedia, image, playButton, skeletonLoading, cardTagLabel, tagText, streakLabel);
    }
    // The stored id is turned into its resource name so the error says which view is missing, for
    // example a name ending in id/streakLabel when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
