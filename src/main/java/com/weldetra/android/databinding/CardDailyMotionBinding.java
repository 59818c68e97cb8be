/*
 * Gives one object with typed fields for the LinearLayout root of card_daily_motion and its seven
 * children, so code showing the card reaches the avatar, author, player container, thumbnail,
 * spinner, title and description without doing its own lookups. The one-argument inflate delegates
 * to the three-argument one, which inflates without attaching, attaches on request and passes the
 * root to bind. bind checks the children in field order and either returns a complete binding or
 * throws a NullPointerException carrying the name of the first id it could not find.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding of card_daily_motion: the home video card that plays a Dailymotion video, with the
 * player container, its thumbnail and spinner, and the author and title rows.
 */
public final class CardDailyMotionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SimpleDraweeView imageViewAvatar;

  public final TextView textViewAuthor;

  /**
   * Empty FrameLayout slot for the player view; imageViewThumb and progressCircular are separate
   * children that sit alongside it.
   */
  public final FrameLayout containerPlayer;

  public final ImageView imageViewThumb;

  public final ProgressBar progressCircular;

  public final TextView textViewTitle;

  public final TextView cardDesc;

  /**
   * Keeps each argument as passed without checking it; instances built through bind are the ones
   * known to hold only found views.
   */
  public CardDailyMotionBinding(LinearLayout rootView, SimpleDraweeView imageViewAvatar,
      TextView textViewAuthor, FrameLayout containerPlayer, ImageView imageViewThumb,
      ProgressBar progressCircular, TextView textViewTitle, TextView cardDesc) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.textViewAuthor = textViewAuthor;
    this.containerPlayer = containerPlayer;
    this.imageViewThumb = imageViewThumb;
    this.progressCircular = progressCircular;
    this.textViewTitle = textViewTitle;
    this.cardDesc = cardDesc;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDailyMotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDailyMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false; adding to the parent
    // happens below, and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_daily_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDailyMotionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id at the first missing child; for
    // instance, with containerPlayer absent, the thumbnail, spinner, title and description are
    // never searched.
    missingId: {
      id = R.id.imageViewAvatar;
      SimpleDraweeView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.textViewAuthor;
      TextView textViewAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthor == null) {
        break missingId;
      }

      id = R.id.containerPlayer;
      FrameLayout containerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayer == null) {
        break missingId;
      }

      id = R.id.imageViewThumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.cardDesc;
      TextView cardDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardDesc == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind fails with a ClassCastException if handed a view
      // of another type.
      return new CardDailyMotionBinding((LinearLayout) rootView, imageViewAvatar, textViewAuthor, containerPlayer, imageViewThumb, progressCircular, textViewTitle, cardDesc);
    }
    // Converts the remembered id into its resource name so the exception names the missing view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
