/*
 * Fills a PeriodListEditorFragment's train, dbModel and periodManager fields, in that order, from
 * three providers, calling each provider once per injectMembers call. The constructor is private,
 * so instances come only from create. Its non-null asserts only check when Java assertions are
 * enabled.
 */
package com.weldetra.android.ui.editor;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodListEditorFragment_MembersInjector implements MembersInjector<PeriodListEditorFragment> {
  private final Provider<Train> trainProvider;

  private final Provider<DbModel> dbModelProvider;

  private final Provider<PeriodManager> periodManagerProvider;

  private PeriodListEditorFragment_MembersInjector(Provider<Train> trainProvider, Provider<DbModel> dbModelProvider, Provider<PeriodManager> periodManagerProvider) {
    assert trainProvider != null;
    this.trainProvider = trainProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
  }

  @Override
  public void injectMembers(PeriodListEditorFragment instance) {
    // A null target fails at once with NullPointerException, so no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.train = trainProvider.get();
    instance.dbModel = dbModelProvider.get();
    instance.periodManager = periodManagerProvider.get();
  }

  public static MembersInjector<PeriodListEditorFragment> create(Provider<Train> trainProvider, Provider<DbModel> dbModelProvider, Provider<PeriodManager> periodManagerProvider) {
      return new PeriodListEditorFragment_MembersInjector(trainProvider, dbModelProvider, periodManagerProvider);
  }
}
