package com.weldetra.android.prime.community.ui.customizeview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

/**
 * An author's card over topics and replies: avatar with badge and name; a premium author with the
 * signature on also gets a background (their own image, or the app's default one). Tapping the
 * avatar opens the author's profile.
 */
public class PremiumAuthorProfileView extends RelativeLayout {
  public UserInfo userInfo;
  public Lazy<AccountMissingHandler> accountMissingHandler;
  public UserProfileActivity.DefaultBackgroundImageGetter backgroundImageGetter;

  private final ImageView backgroundView;
  private final AuthorWithBadgeImageView avatarView;
  private final TextView nameView;

  public PremiumAuthorProfileView(Context context, AttributeSet attrs) {
    super(context, attrs);
    CommunityComponentGetter.getComponent(context).inject(this);
    LayoutInflater.from(context).inflate(R.layout.community_premium_author_profile_view, this, true);
    backgroundView = (ImageView) findViewById(R.id.premium_author_background);
    avatarView = (AuthorWithBadgeImageView) findViewById(R.id.user_image);
    nameView = (TextView) findViewById(R.id.user_name);
  }

  /** Binds the topic author's card. */
  public void bind(Author author, Activity activity, String source) {
    bindAuthor(author, activity, source);
  }

  /** Binds the author's name, avatar and background; the avatar opens the author's profile. */
  public void bindAuthor(final Author author, final Activity activity, final String source) {
    nameView.setText(author.getFirstName());
    avatarView.setup(author);
    avatarView.setClickable(true);
    avatarView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        ProfileDispatchActivity.start(activity, author, source);
      }
    });
    showBackground(author);
  }

  /**
   * Binds a hidden author (a low-rated post): the name stays, the avatar is the given placeholder,
   * and neither the background nor a tap reveals more.
   */
  public void bindAuthorWithPlaceholder(Author author, int placeholderResId, Activity activity,
      Transformation transformation, String source) {
    nameView.setText(author == null ? null : author.getFirstName());
    avatarView.mBadgeView.setVisibility(GONE);
    Picasso.with(activity).load(placeholderResId).fit().centerCrop().transform(transformation)
        .into(avatarView.mAvatarView);
    avatarView.setOnClickListener(null);
    avatarView.setClickable(false);
    backgroundView.setVisibility(GONE);
  }

  private void showBackground(Author author) {
    if (!author.isPremiumUser() || !author.isSignatureOn()) {
      backgroundView.setVisibility(GONE);
      return;
    }
    backgroundView.setVisibility(VISIBLE);
    if (TextUtils.isEmpty(author.getBackgroundImage())) {
      Picasso.with(getContext()).load(backgroundImageGetter.getDefaultImage()).fit().centerCrop()
          .into(backgroundView);
    } else {
      Picasso.with(getContext()).load(author.getBackgroundImage()).fit().centerCrop()
          .into(backgroundView);
    }
  }
}
