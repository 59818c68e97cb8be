/*
 * Dagger MembersInjector that fills the userService field of a FertilityTestingWorkupActivity from
 * a Provider. create builds the injector, and injectMembers is then called on each activity
 * instance.
 */
package com.weldetra.android.ui.ft;

import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FertilityTestingWorkupActivity_MembersInjector implements MembersInjector<FertilityTestingWorkupActivity> {
  private final Provider<UserService> userServiceProvider;
  
  /**
   * A null instance throws before the provider is asked. Otherwise get() is called again on every
   * injection, so the provider decides whether activities share one UserService.
   */
  @Override
  public final void injectMembers(FertilityTestingWorkupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.userService = this.userServiceProvider.get();
  }
  
  private FertilityTestingWorkupActivity_MembersInjector(Provider<UserService> userServiceProvider) {
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }
  
  public static MembersInjector<FertilityTestingWorkupActivity> create(Provider<UserService> userServiceProvider) {    return new FertilityTestingWorkupActivity_MembersInjector(userServiceProvider);
  }
}
