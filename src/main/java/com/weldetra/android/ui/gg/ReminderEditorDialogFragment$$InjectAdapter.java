/*
 * Supplies ReminderEditorDialogFragment instances to the Dagger runtime and fills their injected
 * fields. attach must run first: it looks up one binding per dependency by key string and keeps it
 * in a field. get builds a new fragment, and injectMembers fills one that already exists; both go
 * through injectFragment. That method copies each dependency into the fragment's package-visible
 * fields and then hands the object to the supertype binding.
 */
package com.weldetra.android.ui.gg;

import android.content.Context;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.base.BaseInjectionDialogFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.rest.ApptRmdService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ReminderEditorDialogFragment$$InjectAdapter extends Binding<ReminderEditorDialogFragment> implements Provider<ReminderEditorDialogFragment>, MembersInjector<ReminderEditorDialogFragment> {
  private Binding<ReminderHelper> reminderHelper;
  private Binding<Train> eventBus;
  private Binding<Context> appContext;
  private Binding<DbModel> dbModel;
  private Binding<ApptRmdService> apptRmdService;
  private Binding<BaseInjectionDialogFragment> supertype;

  public ReminderEditorDialogFragment$$InjectAdapter() {
    // The arguments are the provide key, the members key and the singleton flag. Passing false
    // means each get() builds a new fragment instead of reusing one.
    super("com.weldetra.android.ui.gg.ReminderEditorDialogFragment", "members/com.weldetra.android.ui.gg.ReminderEditorDialogFragment", false, ReminderEditorDialogFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    reminderHelper = (Binding<ReminderHelper>) linker.requestBinding("com.weldetra.android.reminder.ReminderHelper", ReminderEditorDialogFragment.class, getClass().getClassLoader());
    eventBus = (Binding<Train>) linker.requestBinding("com.weldetra.android.prime.base.Train", ReminderEditorDialogFragment.class, getClass().getClassLoader());
    // The key carries the ForApplication qualifier, so this asks for the Context bound under that
    // qualifier rather than an unqualified Context.
    appContext = (Binding<Context>) linker.requestBinding("@com.weldetra.android.prime.base.ForApplication()/android.content.Context", ReminderEditorDialogFragment.class, getClass().getClassLoader());
    dbModel = (Binding<DbModel>) linker.requestBinding("com.weldetra.android.db.DbModel", ReminderEditorDialogFragment.class, getClass().getClassLoader());
    apptRmdService = (Binding<ApptRmdService>) linker.requestBinding("com.weldetra.android.rest.ApptRmdService", ReminderEditorDialogFragment.class, getClass().getClassLoader());
    // The members key of the base class is requested here, so that injectFragment can fill the
    // base class's own fields after this class's fields.
    supertype = (Binding<BaseInjectionDialogFragment>) linker.a("members/com.weldetra.android.prime.base.BaseInjectionDialogFragment", ReminderEditorDialogFragment.class, getClass().getClassLoader(), false);
  }

  @Override
  public ReminderEditorDialogFragment get() {
    ReminderEditorDialogFragment result = new ReminderEditorDialogFragment();
    injectFragment(result);
    return result;
  }

  @Override
  public void injectMembers(ReminderEditorDialogFragment object) {
    injectFragment(object);
  }

  /**
   * attach must have run before this; otherwise every binding field is null and the first get()
   * throws NullPointerException.
   */
  private void injectFragment(ReminderEditorDialogFragment object) {
    object.reminderHelper = reminderHelper.get();
    object.eventBus = eventBus.get();
    object.appContext = appContext.get();
    object.dbModel = dbModel.get();
    object.apptRmdService = apptRmdService.get();
    // The base class's members are filled last, after all five subclass fields are set.
    supertype.injectMembers(object);
  }
}
