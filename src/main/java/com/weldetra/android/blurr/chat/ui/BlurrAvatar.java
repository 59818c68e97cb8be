/*
 * Custom view that shows a chat participant's round avatar image, a fallback initial and a badge.
 * The constructor picks the large or default layout from the BlurrAvatarSizeLarge attribute,
 * inflates it into itself and looks up the three child views. setParticipant then fills them from
 * a BlurrParticipant, loading the image with Picasso when a URL exists and hiding the image
 * otherwise.
 */
package com.weldetra.android.blurr.chat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.trion.utils.ImageHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import timber.log.Timber;

/**
 * Avatar
 */

public class BlurrAvatar extends FrameLayout {
  public ImageView avatarImage;
  public ImageView badgeImage;
  public TextView initialText;
  public Context context;
  public int layoutResId;
  public static final int largeLayout = R.layout.blurr_avatar_large;
  public static final int defaultLayout = R.layout.blurr_avatar;

  /**
   * This is the only constructor, so the view is built with an attribute set, as during XML
   * inflation. The size attribute defaults to false, which selects the default layout.
   */
  public BlurrAvatar(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.context = context;
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BlurrAvatar);
    boolean isLarge = typedArray.getBoolean(R.styleable.BlurrAvatar_BlurrAvatarSizeLarge, false);
    layoutResId = isLarge ? largeLayout : defaultLayout;
    LayoutInflater.from(getContext()).inflate(layoutResId, this);
    avatarImage = (ImageView) findViewById(R.id.avatar_img);
    badgeImage = (ImageView) findViewById(R.id.badge);
    initialText = (TextView) findViewById(R.id.initial);
  }

  /**
   * The badge is chosen in priority order: any non-NORMAL type badge shows its own icon, otherwise
   * a premium participant shows the premium icon, otherwise the badge is hidden.
   */
  public void setParticipant(BlurrParticipant blurrParticipant) {
    //Handle for OfficialBadge.
    Author.TypeBadge badgeInfo = blurrParticipant.getBadgeInfo();
    if (badgeInfo != Author.TypeBadge.NORMAL) {
      badgeImage.setVisibility(VISIBLE);
      badgeImage.setImageResource(badgeInfo.iconResId);
    } else {
      if (blurrParticipant.isPremium()) {
        badgeImage.setVisibility(VISIBLE);
        badgeImage.setImageResource(R.drawable.ic_community_badge_premium);
      } else {
        badgeImage.setVisibility(GONE);
      }
    }

    // The initial is the name's first character, uppercased; an empty name would throw here, so
    // names must be non-empty.
    initialText.setText(blurrParticipant.getName().substring(0, 1).toUpperCase());
    android.net.Uri avatarUrl = blurrParticipant.getAvatarUrl();
    if (avatarUrl != null) {
      avatarImage.setVisibility(VISIBLE);
      // fit and centerCrop scale the image to the view's size and the round transformation clips
      // it; no callback is attached.
      RequestCreator creator = Picasso.with(context).load(blurrParticipant.getAvatarUrl());
      creator.fit();
      creator.centerCrop();
      creator.transform(new ImageHelper.RoundTransformation());
      creator.into(avatarImage, null);
      Timber.d("load avatar BP:%s; url:%s", blurrParticipant.getId(), blurrParticipant.getAvatarUrl());
    } else {
      avatarImage.setVisibility(GONE);
      // Cancelling a pending load stops an earlier participant's image from arriving into this
      // view after it was hidden, as when the view is reused for another participant.
      Picasso.with(context).cancelRequest(avatarImage);
      Timber.d("load placeholder BP:%s", blurrParticipant.getId());
    }
  }
}
