/*
 * Gives a GGHome its dbModel and train fields by calling get on the matching provider for each,
 * once per injectMembers call.
 */
package com.weldetra.android.ui.gg;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GGHome_MembersInjector implements MembersInjector<GGHome> {
  private final Provider<DbModel> dbModelProvider;

  private final Provider<Train> trainProvider;

  private GGHome_MembersInjector(Provider<DbModel> dbModelProvider,
      Provider<Train> trainProvider) {
    // These are checked only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
  }

  @Override
  public void injectMembers(GGHome instance) {
    // A null target is refused with an explicit message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbModel = dbModelProvider.get();
    instance.train = trainProvider.get();
  }

  public static MembersInjector<GGHome> create(Provider<DbModel> dbModelProvider,
      Provider<Train> trainProvider) {
    return new GGHome_MembersInjector(dbModelProvider, trainProvider);
  }
}
