/*
 * Fills an UploadProfileImageService's three injected fields from the providers passed to create.
 * Each call to injectMembers asks every provider again, so whether the service shares its
 * UserManager, Train or ApiRequestFactory with others depends on how each is bound.
 */
package com.weldetra.android.service;

import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.request.ApiRequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes straight into package-visible fields, so making them private or renaming them breaks
 * injection.
 */
public final class UploadProfileImageService_MembersInjector implements MembersInjector<UploadProfileImageService> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<Train> trainProvider;
  private final Provider<ApiRequestFactory> apiRequestFactoryProvider;

  @Override
  public final void injectMembers(UploadProfileImageService instance) {
    // Rejects a null service before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Set in this order, so if a provider throws, the earlier fields stay assigned.
    instance.userManager = userManagerProvider.get();
    instance.train = trainProvider.get();
    instance.apiRequestFactory = apiRequestFactoryProvider.get();
  }

  private UploadProfileImageService_MembersInjector(Provider<UserManager> userManagerProvider, Provider<Train> trainProvider, Provider<ApiRequestFactory> apiRequestFactoryProvider) {
    // Runs only when Java assertions are enabled; otherwise a null provider fails at
    // injectMembers.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
    assert apiRequestFactoryProvider != null;
    this.apiRequestFactoryProvider = apiRequestFactoryProvider;
  }

  public static MembersInjector<UploadProfileImageService> create(Provider<UserManager> userManagerProvider, Provider<Train> trainProvider, Provider<ApiRequestFactory> apiRequestFactoryProvider) {
    return new UploadProfileImageService_MembersInjector(userManagerProvider, trainProvider, apiRequestFactoryProvider);
  }
}
