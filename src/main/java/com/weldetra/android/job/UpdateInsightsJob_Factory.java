/*
 * Builds an UpdateInsightsJob from three injected providers. It asks each provider for its value
 * again on every get() call, so every call returns a new job.
 */
package com.weldetra.android.job;

import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.trion.base.Train;

import javax.inject.Provider;

public final class UpdateInsightsJob_Factory implements Provider {
  public final Provider<UserService> userServiceProvider;

  public final Provider<Train> trainProvider;

  public final Provider<InsightDao> insightDaoProvider;

  public UpdateInsightsJob_Factory(Provider<UserService> userServiceProvider,
      Provider<Train> trainProvider, Provider<InsightDao> insightDaoProvider) {
    this.userServiceProvider = userServiceProvider;
    this.trainProvider = trainProvider;
    this.insightDaoProvider = insightDaoProvider;
  }

  /**
   * Values go to the constructor in its order: user service, Train, insight DAO. The raw Provider
   * type returns Object, so callers cast the result.
   */
  @Override public final Object get() {
    return new UpdateInsightsJob(userServiceProvider.get(), trainProvider.get(), insightDaoProvider.get());
  }
}
