package com.weldetra.android.di;

import com.weldetra.android.community.DefaultBackgroundImageGetterImpl;
import com.weldetra.android.community.GoogleAppIndexingServiceImpl;
import com.weldetra.android.community.UserInfoUpdateListenerImpl;
import com.weldetra.android.prime.community.GoogleAppIndexingService;
import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.prime.community.ui.profile.OnUserInfoUpdateListener;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;

/**
 * Binds the community library's interfaces to the app's implementations; each provider hands
 * back the injected implementation unchanged.
 */
public class CommunityModule {
  static GoogleAppIndexingService provideGoogleAppIndexingService(
      GoogleAppIndexingServiceImpl impl) {
    return impl;
  }

  static UserProfileActivity.DefaultBackgroundImageGetter provideDefaultBackgroundImageGetter(
      DefaultBackgroundImageGetterImpl impl) {
    return impl;
  }

  static OnUserInfoUpdateListener provideUserInfoUpdateListener(UserInfoUpdateListenerImpl impl) {
    return impl;
  }

  /**
   * The community server and the build the community screens report. The address can be set with
   * the system property "community.base.url" (no trailing '/'), like AppModule's API address.
   */
  BuildInfo provideBuildInfo() {
    return new BuildInfo() {
      @Override public String getBaseUrl() {
        return System.getProperty("community.base.url", "https://community-api.example");
      }

      @Override public String getHost() {
        return android.net.Uri.parse(getBaseUrl()).getHost();
      }

      // The release GlowApplication records as app_version_code 91602.
      @Override public String getVersionName() {
        return "9.16.2";
      }

      @Override public boolean isDebug() {
        return false;
      }

      // A release build talks to the production forum and chat.
      @Override public boolean isProductionForum() {
        return true;
      }

      @Override public boolean isProductionChat() {
        return true;
      }
    };
  }
}
