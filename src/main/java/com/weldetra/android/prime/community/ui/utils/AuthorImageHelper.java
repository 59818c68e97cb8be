/*
 * Shows an author's profile image, cropped with a round transformation, in the given ImageView. A
 * tap on the image opens the author's profile through ProfileDispatchActivity, passing on the
 * source string.
 */
package com.weldetra.android.prime.community.ui.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.utils.ImageHelper;

/**
 * Displays the profile image of an author.
 */
public class AuthorImageHelper {
  public static void showAuthorImage(UserInfo userInfo, AccountMissingHandler accountMissingHandler,
                                     ImageView imageView, final Author author,
                                     final Activity activity, final String source) {

    imageView.setVisibility(View.VISIBLE);
    // A null author or an empty image URL both fall back to the default user drawable.
    String imageUrl = author == null? null : author.getProfileImage();

    ImageHelper.RoundTransformation roundTransformation =
        new ImageHelper.RoundTransformation();

    if (!TextUtils.isEmpty(imageUrl)) {
      ImageHelper.loadImage(activity, imageUrl, roundTransformation, imageView);
    } else {
      ImageHelper.loadImageResource(activity, R.drawable.drawer_default_user, roundTransformation,
          imageView);
    }

    // The click listener is replaced on every call, so a reused ImageView always opens the latest
    // author. When the author is null, the tap does nothing.
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (author != null) {
          ProfileDispatchActivity.start(activity, author, source);
        }
      }
    });
  }
}
