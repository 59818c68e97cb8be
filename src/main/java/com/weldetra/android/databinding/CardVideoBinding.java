/*
 * Binds card_video to typed fields: a LinearLayout root, the video player, a cover frame, blur
 * background, thumbnail, TMI cover and overlay, a warning hint, a progress bar, the watch-more
 * button and the author avatar, name and description. bind fetches the twelve child views in field
 * order and stops at the first absent one, throwing with its resource name, so no partly filled
 * binding is returned. Both inflate overloads build the layout and then rely on bind for the
 * checks.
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
import com.weldetra.android.prime.ui.widget.BlurView;
import com.weldetra.android.ui.widget.HomeAdsPlayerView;

/**
 * View binding of card_video: the home video of the day, with its player, cover, TMI overlay,
 * watch-more button and author row.
 */
public final class CardVideoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final HomeAdsPlayerView videoView;

  public final FrameLayout videoCover;

  public final BlurView videoBG;

  public final ImageView videoThumbnail;

  public final ImageView tmiCover;

  /**
   * The field name keeps the upper-case layout id, since bind looks it up as R.id.TMIOverlay.
   */
  public final FrameLayout TMIOverlay;

  public final TextView warningHint;

  public final ProgressBar progressCircular;

  public final TextView btnWatchMore;

  /**
   * A Fresco SimpleDraweeView, which loads its image from a URI set on it.
   */
  public final SimpleDraweeView imageViewAvatar;

  public final TextView userNameTextView;

  public final TextView videoDesc;

  public CardVideoBinding(LinearLayout rootView, HomeAdsPlayerView videoView, FrameLayout videoCover,
      BlurView videoBG, ImageView videoThumbnail, ImageView tmiCover, FrameLayout TMIOverlay,
      TextView warningHint, ProgressBar progressCircular, TextView btnWatchMore,
      SimpleDraweeView imageViewAvatar, TextView userNameTextView, TextView videoDesc) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.videoCover = videoCover;
    this.videoBG = videoBG;
    this.videoThumbnail = videoThumbnail;
    this.tmiCover = tmiCover;
    this.TMIOverlay = TMIOverlay;
    this.warningHint = warningHint;
    this.progressCircular = progressCircular;
    this.btnWatchMore = btnWatchMore;
    this.imageViewAvatar = imageViewAvatar;
    this.userNameTextView = userNameTextView;
    this.videoDesc = videoDesc;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the addView
    // below attaches when asked and throws if the parent is null.
    View root = inflater.inflate(R.layout.card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters; id is set before each one
      // so a break reports the right view.
      id = R.id.videoView;
      HomeAdsPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoCover;
      FrameLayout videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.videoBG;
      // Assigned to a BlurView local, so if this id is on a view of another type, the failure is a
      // ClassCastException rather than the missing-id message.
      BlurView videoBG = ViewBindings.findChildViewById(rootView, id);
      if (videoBG == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.tmiCover;
      ImageView tmiCover = ViewBindings.findChildViewById(rootView, id);
      if (tmiCover == null) {
        break missingId;
      }

      id = R.id.TMIOverlay;
      FrameLayout TMIOverlay = ViewBindings.findChildViewById(rootView, id);
      if (TMIOverlay == null) {
        break missingId;
      }

      id = R.id.warningHint;
      TextView warningHint = ViewBindings.findChildViewById(rootView, id);
      if (warningHint == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.btnWatchMore;
      TextView btnWatchMore = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchMore == null) {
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

      id = R.id.videoDesc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      // Only the root is cast here; a root other than LinearLayout throws ClassCastException after
      // all twelve lookups succeed.
      return new CardVideoBinding((LinearLayout) rootView, videoView, videoCover, videoBG, videoThumbnail, tmiCover, TMIOverlay, warningHint, progressCircular, btnWatchMore, imageViewAvatar, userNameTextView, videoDesc);
    }
    // For instance, if btnWatchMore is absent, id stays R.id.btnWatchMore, the three lookups after
    // it never run, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
