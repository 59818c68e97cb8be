/*
 * Serves the UserInfo interface with the UserInfoImpl obtained from its linked binding. The linker
 * resolves that binding in attach, and get forwards the instance through
 * CommunityModule.provideUserInfo. Whether callers share one UserInfoImpl therefore depends on
 * that binding, since this adapter passes false for singleton and caches nothing.
 */
package com.weldetra.android.base;

import com.weldetra.android.community.UserInfoImpl;
import com.weldetra.android.prime.user.UserInfo;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class CommunityModule$$ModuleAdapter$ProvideUserInfoProvidesAdapter
        extends ProvidesBinding<UserInfo> implements Provider<UserInfo> {
  private final CommunityModule module;
  private Binding<UserInfoImpl> binding;

  public CommunityModule$$ModuleAdapter$ProvideUserInfoProvidesAdapter(CommunityModule module) {
    super("com.weldetra.android.prime.user.UserInfo", false, "com.weldetra.android.base.CommunityModule", "provideUserInfo");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    binding = (Binding<UserInfoImpl>) linker.requestBinding("com.weldetra.android.community.UserInfoImpl", CommunityModule.class, getClass().getClassLoader());
  }

  @Override
  public UserInfo get() {
    return CommunityModule.provideUserInfo(binding.get());
  }
}
