/*
 * Builds a LoadMfpDataJob from three providers: each get() draws a context, a DAO and an API from
 * them and returns a new job.
 */
package com.weldetra.android.job;

import android.content.Context;

import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.roomdb.dao.NutritionDao;

import javax.inject.Provider;

public final class LoadMfpDataJob_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<NutritionDao> nutritionDaoProvider;

  public final Provider<MfpApi> mfpApiProvider;

  public LoadMfpDataJob_Factory(Provider<Context> contextProvider,
      Provider<NutritionDao> nutritionDaoProvider, Provider<MfpApi> mfpApiProvider) {
    this.contextProvider = contextProvider;
    this.nutritionDaoProvider = nutritionDaoProvider;
    this.mfpApiProvider = mfpApiProvider;
  }

  /**
   * The raw Provider type makes get() return Object, so the result needs a cast before it can be
   * used as a job.
   */
  @Override
  public final Object get() {
    return new LoadMfpDataJob(contextProvider.get(), nutritionDaoProvider.get(), mfpApiProvider.get());
  }
}
