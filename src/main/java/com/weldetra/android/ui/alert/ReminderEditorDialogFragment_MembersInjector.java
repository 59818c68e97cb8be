/*
 * Dagger members injector for ReminderEditorDialogFragment, built through create from five
 * providers. Each injectMembers call pulls a value from the reminder helper, train, context and
 * appointment service providers and writes them into the fragment's fields of the same names; how
 * many instances result depends on each provider's scoping.
 */
package com.weldetra.android.ui.alert;

import android.content.Context;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.rest.ApptRmdService;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderEditorDialogFragment_MembersInjector implements MembersInjector<ReminderEditorDialogFragment> {
  private final Provider<ReminderHelper> reminderHelperProvider;
  private final Provider<Train> trainProvider;
  private final Provider<Context> contextProvider;
  private final Provider<DbModel> dbModelProvider;
  private final Provider<ApptRmdService> apptRmdServiceProvider;

  @Override
  public void injectMembers(ReminderEditorDialogFragment instance) {
    // A null target throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.reminderHelper = reminderHelperProvider.get();
    instance.train = trainProvider.get();
    // Field writes happen in this order; if a provider's get throws, the fields after it stay
    // unset.
    instance.context = contextProvider.get();
    instance.apptRmdService = apptRmdServiceProvider.get();
  }

  /**
   * Private so instances come only from create; each assert checks one provider and runs only when
   * assertions are enabled.
   */
  private ReminderEditorDialogFragment_MembersInjector(Provider<ReminderHelper> reminderHelperProvider, Provider<Train> trainProvider, Provider<Context> contextProvider, Provider<DbModel> dbModelProvider, Provider<ApptRmdService> apptRmdServiceProvider) {  
    assert reminderHelperProvider != null;
    this.reminderHelperProvider = reminderHelperProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert apptRmdServiceProvider != null;
    this.apptRmdServiceProvider = apptRmdServiceProvider;
  }

  /**
   * Static factory; returns a fresh injector on each call.
   */
  public static MembersInjector<ReminderEditorDialogFragment> create(Provider<ReminderHelper> reminderHelperProvider, Provider<Train> trainProvider, Provider<Context> contextProvider, Provider<DbModel> dbModelProvider, Provider<ApptRmdService> apptRmdServiceProvider) {  
      return new ReminderEditorDialogFragment_MembersInjector(reminderHelperProvider, trainProvider, contextProvider, dbModelProvider, apptRmdServiceProvider);
  }
}
