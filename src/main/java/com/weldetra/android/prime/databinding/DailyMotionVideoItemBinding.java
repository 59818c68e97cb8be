/*
 * Holds typed references to the fourteen views of one video card: the ConstraintLayout root and
 * thirteen children, among them a Fresco avatar, a player container, a progress spinner and five
 * text views. It is built only through its public constructor, which stores the given views as
 * they are. Nothing here looks them up or checks them for null, so the caller must pass the right
 * views.
 */
package com.weldetra.android.prime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public final class DailyMotionVideoItemBinding implements ViewBinding {
  /**
   * Public, unlike the private root in VideoListItemBinding, so callers can read it directly as
   * well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonMore;

  /**
   * A Fresco SimpleDraweeView, which loads its own picture from a URI it is given.
   */
  @NonNull
  public final SimpleDraweeView containerAvatar;

  @NonNull
  public final ConstraintLayout containerProfile;

  @NonNull
  public final TextView containerTitle;

  /**
   * Typed as a plain View, so only generic View calls such as visibility or background work on it
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView viewComments;

  @NonNull
  public final TextView viewDesc;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final TextView viewTopicInfo;

  @NonNull
  public final TextView viewVote;

  /**
   * Holds the views of one video card; DailyMotionItemCard looks them up and passes them in this
   * order.
   */
  public DailyMotionVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonMore, @NonNull SimpleDraweeView containerAvatar,
      @NonNull ConstraintLayout containerProfile, @NonNull TextView containerTitle,
      @NonNull View divider, @NonNull FrameLayout playerContainer,
      @NonNull ProgressBar progressCircular, @NonNull ImageView videoThumbnail,
      @NonNull TextView viewComments, @NonNull TextView viewDesc, @NonNull TextView viewName,
      @NonNull TextView viewTopicInfo, @NonNull TextView viewVote) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.containerAvatar = containerAvatar;
    this.containerProfile = containerProfile;
    this.containerTitle = containerTitle;
    this.divider = divider;
    this.playerContainer = playerContainer;
    this.progressCircular = progressCircular;
    this.videoThumbnail = videoThumbnail;
    this.viewComments = viewComments;
    this.viewDesc = viewDesc;
    this.viewName = viewName;
    this.viewTopicInfo = viewTopicInfo;
    this.viewVote = viewVote;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, with the ViewBinding return type
   * narrowed.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
