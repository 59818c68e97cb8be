/*
 * A javax.inject Provider that builds a new FitClient on every get call. Each time, it takes the
 * DAO, pusher and repository from their own providers and keeps no instance.
 */
package com.weldetra.android.fit;

import android.content.Context;

import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.dao.NutritionDao;
import com.weldetra.android.sync.Pusher;

import javax.inject.Provider;

public final class FitClient_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<NutritionDao> nutritionDaoProvider;

  public final Provider<Pusher> pusherProvider;

  public final Provider<DailyLogRepository> dailyLogRepositoryProvider;

  public FitClient_Factory(
      Provider<Context> contextProvider,
      Provider<NutritionDao> nutritionDaoProvider,
      Provider<Pusher> pusherProvider,
      Provider<DailyLogRepository> dailyLogRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.nutritionDaoProvider = nutritionDaoProvider;
    this.pusherProvider = pusherProvider;
    this.dailyLogRepositoryProvider = dailyLogRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The context is provided but FitClient does not take it.
    contextProvider.get();
    // The argument order must match FitClient's constructor: nutrition DAO, pusher, then daily-log
    // repository.
    return new FitClient(
        nutritionDaoProvider.get(), pusherProvider.get(), dailyLogRepositoryProvider.get());
  }
}
