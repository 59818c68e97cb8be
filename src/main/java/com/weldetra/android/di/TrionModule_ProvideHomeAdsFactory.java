/*
 * Provides the home-ads Observable by calling getHomeAds on the resolved UserService each time get
 * runs. A null result throws NullPointerException with the @Provides message.
 */
package com.weldetra.android.di;

import com.weldetra.android.rest.UserService;

import java.util.Objects;

import javax.inject.Provider;

import rx.Observable;

public final class TrionModule_ProvideHomeAdsFactory implements Provider {
  public final TrionModule module;

  public final Provider<UserService> userServiceProvider;

  public TrionModule_ProvideHomeAdsFactory(TrionModule module,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public final Object get() {
    UserService service = userServiceProvider.get();
    Objects.requireNonNull(module);
    Observable<Object> homeAds = service.getHomeAds();
    Objects.requireNonNull(homeAds, "Cannot return null from a non-@Nullable @Provides method");
    return homeAds;
  }
}
