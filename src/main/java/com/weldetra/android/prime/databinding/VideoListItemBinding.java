/*
 * Wraps the inflated video_list_item layout so callers reach its 32 child views through typed
 * final fields instead of repeated lookups. inflate creates the view tree and hands it to bind.
 * bind finds each child by id, stops at the first one it can't find and throws an exception that
 * names it. Only when all 32 are present does it call the private constructor. A binding therefore
 * never holds a null view and keeps no other state: every field refers into the one tree that
 * getRoot returns.
 */
package com.weldetra.android.prime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.ui.widget.BlurView;
import com.weldetra.android.video.ads.AdsPlayerView;
import com.weldetra.android.video.ads.CompanionNativeAdsView;

/**
 * View binding of video_list_item: one row of the video feed, with its author row, player, cover,
 * TMI overlay, counts and actions, and the companion ad under it.
 */
public final class VideoListItemBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach it only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is filled by bind from the child whose id has the same name, and each
   * is final, so a binding stays tied to the one view tree it was built from.
   */
  @NonNull
  public final ImageView authorBadge;

  @NonNull
  public final FrameLayout authorBadgeLayout;

  @NonNull
  public final TextView authorBio;

  @NonNull
  public final ConstraintLayout authorLayout;

  @NonNull
  public final TextView authorName;

  /**
   * A Fresco SimpleDraweeView, which loads its own picture from a URI it is given.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  /**
   * Typed as a plain View, so only generic View calls are available on it without a cast.
   */
  @NonNull
  public final View avatarBackground;

  @NonNull
  public final Button buttonFollow;

  @NonNull
  public final TextView commentButton;

  /**
   * Held as the project's CompanionNativeAdsView type; the lookup in bind casts to it, so the
   * layout must use that class for this id.
   */
  @NonNull
  public final CompanionNativeAdsView companionAdsView;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final TextView followersCount;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView playPrompt;

  /**
   * Same rule as companionAdsView: the view with id playerView must be an AdsPlayerView, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final AdsPlayerView playerView;

  @NonNull
  public final ImageView postButton;

  @NonNull
  public final TextView postsCount;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView tmiCover;

  @NonNull
  public final FrameLayout tmiOverlay;

  @NonNull
  public final TextView upvoteCount;

  @NonNull
  public final BlurView videoBG;

  @NonNull
  public final TextView videoInfo;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final View videoOverlay;

  @NonNull
  public final TextView videoTags;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final TextView videoTitleFull;

  @NonNull
  public final TextView voteButton;

  @NonNull
  public final TextView warningHint;

  /**
   * Private, so the only way to get a binding is bind, called directly or through inflate, which
   * passes non-null views in this alphabetical order; adding a view means adding a field, a
   * parameter here and a matching lookup and argument in bind.
   */
  private VideoListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authorBadge,
      @NonNull FrameLayout authorBadgeLayout,
      @NonNull TextView authorBio,
      @NonNull ConstraintLayout authorLayout,
      @NonNull TextView authorName,
      @NonNull SimpleDraweeView avatar,
      @NonNull View avatarBackground,
      @NonNull Button buttonFollow,
      @NonNull TextView commentButton,
      @NonNull CompanionNativeAdsView companionAdsView,
      @NonNull FrameLayout coverLayout,
      @NonNull TextView followersCount,
      @NonNull ImageView menuButton,
      @NonNull TextView playPrompt,
      @NonNull AdsPlayerView playerView,
      @NonNull ImageView postButton,
      @NonNull TextView postsCount,
      @NonNull ProgressBar progressCircular,
      @NonNull ImageView shareButton,
      @NonNull ImageView tmiCover,
      @NonNull FrameLayout tmiOverlay,
      @NonNull TextView upvoteCount,
      @NonNull BlurView videoBG,
      @NonNull TextView videoInfo,
      @NonNull ConstraintLayout videoLayout,
      @NonNull View videoOverlay,
      @NonNull TextView videoTags,
      @NonNull ImageView videoThumbnail,
      @NonNull TextView videoTitle,
      @NonNull TextView videoTitleFull,
      @NonNull TextView voteButton,
      @NonNull TextView warningHint) {
    this.rootView = rootView;
    this.authorBadge = authorBadge;
    this.authorBadgeLayout = authorBadgeLayout;
    this.authorBio = authorBio;
    this.authorLayout = authorLayout;
    this.authorName = authorName;
    this.avatar = avatar;
    this.avatarBackground = avatarBackground;
    this.buttonFollow = buttonFollow;
    this.commentButton = commentButton;
    this.companionAdsView = companionAdsView;
    this.coverLayout = coverLayout;
    this.followersCount = followersCount;
    this.menuButton = menuButton;
    this.playPrompt = playPrompt;
    this.playerView = playerView;
    this.postButton = postButton;
    this.postsCount = postsCount;
    this.progressCircular = progressCircular;
    this.shareButton = shareButton;
    this.tmiCover = tmiCover;
    this.tmiOverlay = tmiOverlay;
    this.upvoteCount = upvoteCount;
    this.videoBG = videoBG;
    this.videoInfo = videoInfo;
    this.videoLayout = videoLayout;
    this.videoOverlay = videoOverlay;
    this.videoTags = videoTags;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
    this.videoTitleFull = videoTitleFull;
    this.voteButton = voteButton;
    this.warningHint = warningHint;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout; this is the same object that bind
   * received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into layout
   * params until the row is added to some parent.
   */
  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the parent
    // only supplies layout params and the returned view is the item root, not the parent.
    View root = inflater.inflate(R.layout.video_list_item, parent, false);
    // Attaching is done by hand here instead, which needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as its root is a LinearLayout
   * holding all 32 ids; the checks run in alphabetical order of id name, so when several ids are
   * absent the first of them alphabetically is reported.
   */
  @NonNull
  public static VideoListItemBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // The labelled block lets each null check jump past the constructor call to the shared error
    // path below.
    missingId: {
      id = R.id.authorBadge;
      // ViewBindings.findChildViewById searches below the root, not the root itself, and its
      // generic return type casts the result on assignment; a view of another class under this id
      // throws ClassCastException instead of returning null.
      ImageView authorBadge = ViewBindings.findChildViewById(rootView, id);
      if (authorBadge == null) {
        break missingId;
      }

      id = R.id.authorBadgeLayout;
      FrameLayout authorBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorBadgeLayout == null) {
        break missingId;
      }

      id = R.id.authorBio;
      TextView authorBio = ViewBindings.findChildViewById(rootView, id);
      if (authorBio == null) {
        break missingId;
      }

      id = R.id.authorLayout;
      ConstraintLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarBackground;
      View avatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = R.id.buttonFollow;
      Button buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.commentButton;
      TextView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.companionAdsView;
      CompanionNativeAdsView companionAdsView = ViewBindings.findChildViewById(rootView, id);
      if (companionAdsView == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.followersCount;
      TextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.playPrompt;
      // Example: if the layout had no playPrompt, the 13 lookups above succeed, this one returns
      // null, the break leaves id set to R.id.playPrompt, and the exception message ends with that
      // id's full resource name.
      TextView playPrompt = ViewBindings.findChildViewById(rootView, id);
      if (playPrompt == null) {
        break missingId;
      }

      id = R.id.playerView;
      AdsPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.postButton;
      ImageView postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.postsCount;
      TextView postsCount = ViewBindings.findChildViewById(rootView, id);
      if (postsCount == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tmiCover;
      ImageView tmiCover = ViewBindings.findChildViewById(rootView, id);
      if (tmiCover == null) {
        break missingId;
      }

      id = R.id.tmiOverlay;
      FrameLayout tmiOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tmiOverlay == null) {
        break missingId;
      }

      id = R.id.upvoteCount;
      TextView upvoteCount = ViewBindings.findChildViewById(rootView, id);
      if (upvoteCount == null) {
        break missingId;
      }

      id = R.id.videoBG;
      BlurView videoBG = ViewBindings.findChildViewById(rootView, id);
      if (videoBG == null) {
        break missingId;
      }

      id = R.id.videoInfo;
      TextView videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoOverlay;
      View videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      id = R.id.videoTags;
      TextView videoTags = ViewBindings.findChildViewById(rootView, id);
      if (videoTags == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.videoTitleFull;
      TextView videoTitleFull = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleFull == null) {
        break missingId;
      }

      id = R.id.voteButton;
      TextView voteButton = ViewBindings.findChildViewById(rootView, id);
      if (voteButton == null) {
        break missingId;
      }

      id = R.id.warningHint;
      TextView warningHint = ViewBindings.findChildViewById(rootView, id);
      if (warningHint == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view; the cast throws ClassCastException when the
      // root is some other view group.
      return new VideoListItemBinding((LinearLayout) rootView, authorBadge, authorBadgeLayout, authorBio, authorLayout, authorName, avatar, avatarBackground, buttonFollow, commentButton, companionAdsView, coverLayout, followersCount, menuButton, playPrompt, playerView, postButton, postsCount, progressCircular, shareButton, tmiCover, tmiOverlay, upvoteCount, videoBG, videoInfo, videoLayout, videoOverlay, videoTags, videoThumbnail, videoTitle, videoTitleFull, voteButton, warningHint);
    }
    // getResourceName turns the int id back into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks the missing required view; nothing is returned and no partial
    // binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
