/*
 * Maps community interfaces to concrete objects. Three methods return the injected implementation
 * unchanged, typed as its interface, and provideGroupService asks Retrofit's RestAdapter to build
 * a GroupService. The methods are static and hold no state; the provides adapters call them with
 * dependencies they have already resolved.
 */
package com.weldetra.android.base;

import com.weldetra.android.community.CommunityLogImpl;
import com.weldetra.android.community.DefaultBackgroundImageGetterImpl;
import com.weldetra.android.community.UserInfoImpl;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;
import com.weldetra.android.prime.user.UserInfo;

import retrofit.RestAdapter;

public class CommunityModule {
  static UserInfo provideUserInfo(final UserInfoImpl UserInfo) {
    return UserInfo;
  }

  static CommunityLog provideCommunityLog(final CommunityLogImpl communityLog) {
    return communityLog;
  }

  static UserProfileActivity.DefaultBackgroundImageGetter provideDefaultBackgroundImageGetter(
      final DefaultBackgroundImageGetterImpl backgroundImageGetter) {
    return backgroundImageGetter;
  }

  static GroupService provideGroupService(RestAdapter restAdapter) {
    // Retrofit builds this implementation as a dynamic proxy, so GroupService has to stay an
    // interface.
    return restAdapter.create(GroupService.class);
  }
}
