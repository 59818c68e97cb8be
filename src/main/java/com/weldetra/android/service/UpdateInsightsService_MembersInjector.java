/*
 * Dagger members injector for UpdateInsightsService. create stores three providers. injectMembers
 * then sets the service's package-private dbModel, train and userService fields from them. This
 * requires the injector to live in the same package as the service.
 */
package com.weldetra.android.service;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateInsightsService_MembersInjector implements MembersInjector<UpdateInsightsService> {
  private final Provider<DbModel> dbModelProvider;
  private final Provider<Train> trainProvider;
  private final Provider<UserService> userServiceProvider;

  /**
   * The asserts only run when JVM assertions are enabled. Otherwise a null provider fails later,
   * in injectMembers.
   */
  private UpdateInsightsService_MembersInjector(Provider<DbModel> dbModelProvider, Provider<Train> trainProvider, Provider<UserService> userServiceProvider) {  
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<UpdateInsightsService> create(Provider<DbModel> dbModelProvider, Provider<Train> trainProvider, Provider<UserService> userServiceProvider) {  
    return new UpdateInsightsService_MembersInjector(dbModelProvider, trainProvider, userServiceProvider);
  }

  @Override
  public final void injectMembers(UpdateInsightsService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so whether instances are shared is up to each provider's
    // scope.
    instance.dbModel = dbModelProvider.get();
    instance.train = trainProvider.get();
    instance.userService = userServiceProvider.get();
  }
}
