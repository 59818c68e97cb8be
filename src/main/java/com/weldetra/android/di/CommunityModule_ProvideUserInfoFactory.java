/*
 * Supplies the UserInfoImpl binding by fetching it from the wrapped provider on each get call. It
 * throws NullPointerException if the module or the fetched instance is null, so a null is never
 * handed to the graph.
 */
package com.weldetra.android.di;

import com.weldetra.android.community.UserInfoImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class CommunityModule_ProvideUserInfoFactory implements Provider {
  public final CommunityModule module;

  public final Provider<UserInfoImpl> userInfoProvider;

  public CommunityModule_ProvideUserInfoFactory(CommunityModule module,
      Provider<UserInfoImpl> userInfoProvider) {
    this.module = module;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public final Object get() {
    UserInfoImpl userInfo = userInfoProvider.get();
    Objects.requireNonNull(module);
    Objects.requireNonNull(userInfo, "Cannot return null from a non-@Nullable @Provides method");
    return userInfo;
  }
}
