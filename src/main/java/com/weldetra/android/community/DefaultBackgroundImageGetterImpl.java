package com.weldetra.android.community;

import com.weldetra.android.R;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;

/**
 * Gives the app's profile background, shown when an author has set no background image.
 */
public class DefaultBackgroundImageGetterImpl implements UserProfileActivity.DefaultBackgroundImageGetter {
  @Override public int getDefaultImage() {
    return R.drawable.bg_profile_free;
  }
}
