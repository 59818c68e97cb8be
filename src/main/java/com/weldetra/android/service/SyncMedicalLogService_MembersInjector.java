/*
 * Fills a SyncMedicalLogService's three injected fields from the providers passed to create. Each
 * injectMembers call asks every provider again, so whether services share an instance depends on
 * each provider's binding.
 */
package com.weldetra.android.service;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.request.ApiRequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes straight into package-visible fields, so making them private or renaming them breaks
 * injection.
 */
public final class SyncMedicalLogService_MembersInjector implements MembersInjector<SyncMedicalLogService> {
  private final Provider<ApiRequestFactory> apiRequestFactoryProvider;
  private final Provider<DbModel> dbModelProvider;
  private final Provider<Train> trainProvider;

  @Override
  public final void injectMembers(SyncMedicalLogService instance) {
    // Rejects a null service before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in this order, so a provider that throws leaves the earlier fields set and the
    // later ones untouched.
    instance.apiRequestFactory = apiRequestFactoryProvider.get();
    instance.dbModel = dbModelProvider.get();
    instance.train = trainProvider.get();
  }

  private SyncMedicalLogService_MembersInjector(Provider<ApiRequestFactory> apiRequestFactoryProvider, Provider<DbModel> dbModelProvider, Provider<Train> trainProvider) {
    // Active only when Java assertions are enabled; without them, a null provider fails later,
    // inside injectMembers.
    assert apiRequestFactoryProvider != null;
    this.apiRequestFactoryProvider = apiRequestFactoryProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
  }

  public static MembersInjector<SyncMedicalLogService> create(Provider<ApiRequestFactory> apiRequestFactoryProvider, Provider<DbModel> dbModelProvider, Provider<Train> trainProvider) {
    return new SyncMedicalLogService_MembersInjector(apiRequestFactoryProvider, dbModelProvider, trainProvider);
  }
}
