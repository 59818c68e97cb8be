/*
 * Fills the periodManager and dbModel fields of PredictionOnInfoDialogFragment from two Dagger
 * providers; it is built through create because the constructor is private.
 */
package com.weldetra.android.ui.profile;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PredictionOnInfoDialogFragment_MembersInjector implements MembersInjector<PredictionOnInfoDialogFragment> {
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<DbModel> dbModelProvider;

  private PredictionOnInfoDialogFragment_MembersInjector(Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider) {  
    // Assertions are checked only when enabled, so otherwise a null provider surfaces as an
    // exception inside injectMembers.
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
  }

  @Override
  public final void injectMembers(PredictionOnInfoDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers anew, in field order.
    instance.periodManager = periodManagerProvider.get();
    instance.dbModel = dbModelProvider.get();
  }

  public static MembersInjector<PredictionOnInfoDialogFragment> create(Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider) {  
      return new PredictionOnInfoDialogFragment_MembersInjector(periodManagerProvider, dbModelProvider);
  }
}
