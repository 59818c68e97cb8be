package com.weldetra.android.ui.profile;

import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that fills the user service and Train fields of ThirdPartyConnectionActivity.
 */
public final class ThirdPartyConnectionActivity_MembersInjector implements MembersInjector<ThirdPartyConnectionActivity> {
  private final Provider<UserService> userServiceProvider;
  private final Provider<Train> trainProvider;

  private ThirdPartyConnectionActivity_MembersInjector(Provider<UserService> userServiceProvider, Provider<Train> trainProvider) {  
    // Null providers are caught only when assertions are enabled.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
  }

  @Override
  public final void injectMembers(ThirdPartyConnectionActivity instance) {  
    // A null target throws before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
    instance.train = trainProvider.get();
  }

  /**
   * Factory used in place of the private constructor.
   */
  public static MembersInjector<ThirdPartyConnectionActivity> create(Provider<UserService> userServiceProvider, Provider<Train> trainProvider) {  
      return new ThirdPartyConnectionActivity_MembersInjector(userServiceProvider, trainProvider);
  }
}
