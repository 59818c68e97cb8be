/*
 * Fills a SyncDailyLogService's four injected fields from the providers passed to create. Each
 * injectMembers call asks every provider again, so whether services share an instance depends on
 * each provider's binding.
 */
package com.weldetra.android.service;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.request.ApiRequestFactory;
import com.weldetra.android.sync.Pusher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes straight into package-visible fields, so making them private or renaming them breaks
 * injection.
 */
public final class SyncDailyLogService_MembersInjector implements MembersInjector<SyncDailyLogService> {
  private final Provider<ApiRequestFactory> apiRequestFactoryProvider;
  private final Provider<DbModel> dbModelProvider;
  private final Provider<Train> trainProvider;
  private final Provider<Pusher> pusherProvider;

  @Override
  public final void injectMembers(SyncDailyLogService instance) {
    // A null service is rejected before any provider is called, so nothing is injected partially.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set one by one, so if a provider throws partway, the fields before it are
    // already assigned.
    instance.apiRequestFactory = apiRequestFactoryProvider.get();
    instance.dbModel = dbModelProvider.get();
    instance.train = trainProvider.get();
    instance.pusher = pusherProvider.get();
  }

  private SyncDailyLogService_MembersInjector(Provider<ApiRequestFactory> apiRequestFactoryProvider, Provider<DbModel> dbModelProvider, Provider<Train> trainProvider, Provider<Pusher> pusherProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException inside injectMembers.
    assert apiRequestFactoryProvider != null;
    this.apiRequestFactoryProvider = apiRequestFactoryProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
    assert pusherProvider != null;
    this.pusherProvider = pusherProvider;
  }

  public static MembersInjector<SyncDailyLogService> create(Provider<ApiRequestFactory> apiRequestFactoryProvider, Provider<DbModel> dbModelProvider, Provider<Train> trainProvider, Provider<Pusher> pusherProvider) {
    return new SyncDailyLogService_MembersInjector(apiRequestFactoryProvider, dbModelProvider, trainProvider, pusherProvider);
  }
}
