/*
 * Dagger factory for CommentViewHolder.Factory. create() wraps the module and the three dependency
 * providers. get() then resolves each provider and forwards the values to the static
 * CommunityModule.provideCommentViewHolderFactory().
 */
package com.weldetra.android.di;

import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.CommentViewHolder;
import com.weldetra.android.prime.user.UserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CommentViewHolder.Factory from the user info, group service and community log
 * providers. Each get() asks all three providers again, in that order, and calls the static module
 * method.
 */
public final class CommunityModule_CommentViewHolderFactoryFactory implements Factory<CommentViewHolder.Factory> {
  private final CommunityModule module;
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<CommunityLog> communityLogProvider;

  private CommunityModule_CommentViewHolderFactoryFactory(CommunityModule module, Provider<UserInfo> userInfoProvider, Provider<GroupService> groupServiceProvider, Provider<CommunityLog> communityLogProvider) {
    // Each assert runs only with JVM assertions enabled; without them a null provider is stored
    // and fails only when get() calls it.
    assert module != null;
    this.module = module;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert communityLogProvider != null;
    this.communityLogProvider = communityLogProvider;
  }

  @Override
  public CommentViewHolder.Factory get() {
    // Unlike several other provider factories here, the result is returned without a null check,
    // so a null from the module method reaches the caller.
    return CommunityModule.provideCommentViewHolderFactory(userInfoProvider.get(), groupServiceProvider.get(), communityLogProvider.get());
  }

  /**
   * Static entry point; the constructor is private.
   */
  public static Factory<CommentViewHolder.Factory> create(CommunityModule module, Provider<UserInfo> userInfoProvider, Provider<GroupService> groupServiceProvider, Provider<CommunityLog> communityLogProvider) {
    return new CommunityModule_CommentViewHolderFactoryFactory(module, userInfoProvider, groupServiceProvider, communityLogProvider);
  }
}
