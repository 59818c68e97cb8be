/*
 * Fills a LoadMfpDateService's two injected fields from the providers passed to create. Each
 * injectMembers call asks both providers again, so whether services share an instance depends on
 * how each provider is bound.
 */
package com.weldetra.android.service;

import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.db.DbModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes straight into package-visible fields, so making them private or renaming them breaks
 * injection.
 */
public final class LoadMfpDateService_MembersInjector implements MembersInjector<LoadMfpDateService> {
  private final Provider<MfpApi> mfpApiProvider;
  private final Provider<DbModel> dbModelProvider;

  @Override
  public final void injectMembers(LoadMfpDateService instance) {
    // Fails at once with a message, before any field write is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mfpApi = mfpApiProvider.get();
    instance.dbModel = dbModelProvider.get();
  }

  private LoadMfpDateService_MembersInjector(Provider<MfpApi> mfpApiProvider, Provider<DbModel> dbModelProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, when injectMembers calls get.
    assert mfpApiProvider != null;
    this.mfpApiProvider = mfpApiProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
  }

  public static MembersInjector<LoadMfpDateService> create(Provider<MfpApi> mfpApiProvider, Provider<DbModel> dbModelProvider) {
    return new LoadMfpDateService_MembersInjector(mfpApiProvider, dbModelProvider);
  }
}
