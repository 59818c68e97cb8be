/*
 * Shows an author's avatar, cropped round, with an optional badge icon pinned to the bottom-right
 * corner. The constructor adds two child images: the avatar filling the layout and the badge,
 * which starts hidden. onMeasure forces an exact size and scales the badge to it. setup chooses
 * the badge and padding from the author and then loads the picture with Picasso.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.utils.PixelConverter;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.prime.utils.ImageHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Class to handle imageviews with a possible badge
 */
public class AuthorWithBadgeImageView extends RelativeLayout {

  /**
   * Kept as a field because onMeasure rewrites its width and height on every pass, so the 12dp set
   * in the constructor lasts only until the first measure.
   */
  public RelativeLayout.LayoutParams mBadgeParams;
  public ImageView mAvatarView;
  public ImageView mBadgeView;
  public Context mContext;

  public AuthorWithBadgeImageView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    mContext = context;

    mAvatarView = new ImageView(mContext);
    LayoutParams avatarLayoutParams =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    mAvatarView.setLayoutParams(avatarLayoutParams);

    mBadgeView = new ImageView(context);
    mBadgeParams =
        new LayoutParams(PixelConverter.dpToPx(mContext, 12), PixelConverter.dpToPx(mContext, 12));
    mBadgeParams.addRule(ALIGN_PARENT_BOTTOM);
    mBadgeParams.addRule(ALIGN_PARENT_RIGHT);
    mBadgeView.setLayoutParams(mBadgeParams);
    mBadgeView.setVisibility(GONE);

    addView(mAvatarView);
    addView(mBadgeView);
  }

  /**
   * true removes all padding and false puts 2dp on each side; setup passes true whenever a badge
   * is shown.
   */
  public void setHugeSize(boolean isHuge) {
    int padding;
    if (isHuge) {
      padding = 0;
    } else {
      ResourceUtil resourceUtil = new ResourceUtil(mContext);
      padding = resourceUtil.dpToPx(2);
    }
    setPadding(padding, padding, padding, padding);
  }

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Any mode other than EXACTLY (wrap_content, AT_MOST, UNSPECIFIED) is replaced by the fixed
    // size PixelConverter.dpToPx(mContext, 45).
    if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
      widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(PixelConverter.dpToPx(mContext, 45),
          View.MeasureSpec.EXACTLY);
    }

    if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
      heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(PixelConverter.dpToPx(mContext, 45),
          View.MeasureSpec.EXACTLY);
    }

    // The badge is the measured size divided by 3.5 and truncated: the 45dp default at a density
    // of 2 is 90px, which gives a 25px badge.
    mBadgeParams.width = (int) (View.MeasureSpec.getSize(widthMeasureSpec) / 3.5);
    mBadgeParams.height = (int) (View.MeasureSpec.getSize(heightMeasureSpec) / 3.5);
    mBadgeView.setLayoutParams(mBadgeParams);

    // Called last so the children are measured against the forced EXACTLY specs and the badge's
    // updated params.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Shows a drawable in place of an author's picture: normal size and no badge.
   */
  public void loadDefaultImage(int resId, Transformation transformation) {
    setHugeSize(false);
    mBadgeView.setVisibility(GONE);
    com.weldetra.android.trion.utils.ImageHelper.loadImageResource(mContext, resId, transformation,
        mAvatarView);
  }

  /**
   * Requires a non-null author. A non-NORMAL badge type wins over the premium flag, and only when
   * neither applies is the badge hidden and the 2dp padding restored.
   */
  public void setup(Author author) {
    ImageHelper.RoundTransformation roundTransformation = new ImageHelper.RoundTransformation();
    Author.TypeBadge typeBadge = author.getBadgeInfo();

    // set up the badge, drop the padding if one is shown
    if (typeBadge != Author.TypeBadge.NORMAL) {
      setHugeSize(true);
      mBadgeView.setVisibility(VISIBLE);
      mBadgeView.setImageResource(typeBadge.iconResId);
    } else if (author.isPremiumUser()) {
      setHugeSize(true);
      mBadgeView.setVisibility(VISIBLE);
      mBadgeView.setImageResource(R.drawable.ic_community_badge_premium);
    } else {
      setHugeSize(false);
      mBadgeView.setVisibility(GONE);
    }

    // Use picasso to load the avatar picture
    String profileImage = author.getProfileImage();
    // TextUtils.isEmpty is true for null as well as for an empty string, so both fall back to the
    // default user drawable with the same fit, center crop and round transform. fit() defers each
    // load until the avatar view has a size.
    if (!TextUtils.isEmpty(profileImage)) {
      RequestCreator requestCreator = Picasso.with(mContext).load(profileImage);
      requestCreator.fit();
      requestCreator.centerCrop();
      requestCreator.transform(roundTransformation);
      requestCreator.into(mAvatarView, null);
    } else {
      RequestCreator requestCreator = Picasso.with(mContext).load(R.drawable.drawer_default_user);
      requestCreator.fit();
      requestCreator.centerCrop();
      requestCreator.transform(roundTransformation);
      requestCreator.into(mAvatarView, null);
    }
  }
}
