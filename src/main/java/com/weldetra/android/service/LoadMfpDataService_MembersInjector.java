/*
 * Dagger members injector that sets the dbModel and mfpApi fields of LoadMfpDataService from two
 * providers. create builds it through the private constructor, and each injectMembers call invokes
 * get() on both providers.
 */
package com.weldetra.android.service;

import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.db.DbModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadMfpDataService_MembersInjector implements MembersInjector<LoadMfpDataService> {
  private final Provider<DbModel> dbModelProvider;
  private final Provider<MfpApi> mfpApiProvider;

  @Override
  public final void injectMembers(LoadMfpDataService instance) {
    // Rejects null with a clear message before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbModel = dbModelProvider.get();
    instance.mfpApi = mfpApiProvider.get();
  }

  private LoadMfpDataService_MembersInjector(Provider<DbModel> dbModelProvider, Provider<MfpApi> mfpApiProvider) {  
    // Checked only when JVM assertions are enabled.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert mfpApiProvider != null;
    this.mfpApiProvider = mfpApiProvider;
  }

  public static MembersInjector<LoadMfpDataService> create(Provider<DbModel> dbModelProvider, Provider<MfpApi> mfpApiProvider) {  
      return new LoadMfpDataService_MembersInjector(dbModelProvider, mfpApiProvider);
  }
}
