/*
 * Dagger members injector for AlertHome: create wraps two providers, and each injectMembers call
 * asks both for a value and stores them in dbModel and train, leaving userPrefs and activity
 * alone.
 */
package com.weldetra.android.ui.alert;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertHome_MembersInjector implements MembersInjector<AlertHome> {
  private final Provider<DbModel> dbModelProvider;
  private final Provider<Train> trainProvider;

  @Override
  public void injectMembers(AlertHome instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbModel = dbModelProvider.get();
    instance.train = trainProvider.get();
  }

  private AlertHome_MembersInjector(Provider<DbModel> dbModelProvider, Provider<Train> trainProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider fails later, at
    // injectMembers.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
  }

  public static MembersInjector<AlertHome> create(Provider<DbModel> dbModelProvider, Provider<Train> trainProvider) {  
      return new AlertHome_MembersInjector(dbModelProvider, trainProvider);
  }
}
