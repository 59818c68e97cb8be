/*
 * Supplies LargeCalendar instances and fills their injected fields for the dependency injection
 * framework. attach must run first: it asks the Linker for bindings of the four dependencies and
 * for the members binding of BaseInjectionFragment. get builds a fragment with the no-argument
 * constructor and passes it to injectMembers. injectMembers copies one value from each binding
 * into the package-visible fields, then lets the supertype binding inject the fields declared
 * higher up.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prime.base.BaseInjectionFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.reminder.ReminderHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class LargeCalendar$$InjectAdapter extends Binding<LargeCalendar> implements
    MembersInjector<LargeCalendar>, Provider<LargeCalendar> {

  private Binding<PeriodManager> periodManager;
  private Binding<DbModel> dbModel;
  private Binding<Train> train4;
  private Binding<ReminderHelper> reminderHelper;
  private Binding<BaseInjectionFragment> supertype;

  public LargeCalendar$$InjectAdapter() {
    // The first key names the class as something to provide and the second, with the members/
    // prefix, as something whose fields are injected; false marks the binding as not a singleton.
    super("com.weldetra.android.ui.home.LargeCalendar", "members/com.weldetra.android.ui.home.LargeCalendar", false, LargeCalendar.class);
  }

  @Override
  public final void attach(Linker linker) {
    periodManager = (Binding<PeriodManager>) linker.requestBinding("com.weldetra.android.model.PeriodManager", LargeCalendar.class, getClass().getClassLoader());
    dbModel = (Binding<DbModel>) linker.requestBinding("com.weldetra.android.db.DbModel", LargeCalendar.class, getClass().getClassLoader());
    train4 = (Binding<Train>) linker.requestBinding("com.weldetra.android.prime.base.Train", LargeCalendar.class, getClass().getClassLoader());
    reminderHelper = (Binding<ReminderHelper>) linker.requestBinding("com.weldetra.android.reminder.ReminderHelper", LargeCalendar.class, getClass().getClassLoader());
    // The members/ key asks for a members-only binding of the parent class, so its fields are
    // injected without a BaseInjectionFragment being built; the parent need not declare injections
    // of its own.
    supertype = (Binding<BaseInjectionFragment>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionFragment", LargeCalendar.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final LargeCalendar get() {
    LargeCalendar result = new LargeCalendar();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(LargeCalendar object) {
    object.periodManager = periodManager.get();
    object.dbModel = dbModel.get();
    object.train4 = train4.get();
    object.reminderHelper = reminderHelper.get();
    // Subclass fields are set first, then the parent's; both must be in place before the
    // fragment's lifecycle reads them.
    supertype.injectMembers(object);
  }

}
