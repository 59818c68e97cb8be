/*
 * Fills a PeriodCalEditorFragment's train, periodManager and dbModel fields from three providers,
 * calling each provider once per injectMembers call. The constructor is private, so instances come
 * only from create. The constructor's non-null asserts only check when Java assertions are
 * enabled.
 */
package com.weldetra.android.ui.editor;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodCalEditorFragment_MembersInjector implements MembersInjector<PeriodCalEditorFragment> {
  private final Provider<Train> trainProvider;

  private final Provider<PeriodManager> periodManagerProvider;

  private final Provider<DbModel> dbModelProvider;

  private PeriodCalEditorFragment_MembersInjector(Provider<Train> trainProvider, Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider) {
    assert trainProvider != null;
    this.trainProvider = trainProvider;
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
  }

  @Override
  public void injectMembers(PeriodCalEditorFragment instance) {
    // A null target fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.train = trainProvider.get();
    instance.periodManager = periodManagerProvider.get();
    instance.dbModel = dbModelProvider.get();
  }

  public static MembersInjector<PeriodCalEditorFragment> create(Provider<Train> trainProvider, Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider) {
      return new PeriodCalEditorFragment_MembersInjector(trainProvider, periodManagerProvider, dbModelProvider);
  }
}
