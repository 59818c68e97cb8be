package com.weldetra.android.di;

import com.weldetra.android.community.DefaultBackgroundImageGetterImpl;
import com.weldetra.android.community.GoogleAppIndexingServiceImpl;
import com.weldetra.android.community.UserInfoUpdateListenerImpl;
import com.weldetra.android.prime.community.GoogleAppIndexingService;
import com.weldetra.android.prime.community.ui.profile.OnUserInfoUpdateListener;
import com.weldetra.android.prime.community.ui.profile.UserProfile$DefaultBackgroundImageGetter;

/**
 * Binds the community library's interfaces to the app's implementations; each provider hands
 * back the injected implementation unchanged.
 */
public class CommunityModule {
  static GoogleAppIndexingService provideGoogleAppIndexingService(
      GoogleAppIndexingServiceImpl impl) {
    return impl;
  }

  static UserProfile$DefaultBackgroundImageGetter provideDefaultBackgroundImageGetter(
      DefaultBackgroundImageGetterImpl impl) {
    return impl;
  }

  static OnUserInfoUpdateListener provideUserInfoUpdateListener(UserInfoUpdateListenerImpl impl) {
    return impl;
  }
}
