/*
 * Dagger members injector for ReminderFragment: create wraps three providers, and each
 * injectMembers call asks each one for a value and writes it into reminderHelper, train and
 * context on the given fragment.
 */
package com.weldetra.android.ui.alert;

import android.content.Context;

import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderFragment_MembersInjector implements MembersInjector<ReminderFragment> {
  private final Provider<ReminderHelper> reminderHelperProvider;
  private final Provider<Train> trainProvider;
  private final Provider<Context> contextProvider;

  @Override
  public void injectMembers(ReminderFragment instance) {
    // A null fragment throws NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes happen in this order, so if a provider's get throws, the fields after it keep their
    // previous values.
    instance.reminderHelper = reminderHelperProvider.get();
    instance.train = trainProvider.get();
    instance.context = contextProvider.get();
  }

  private ReminderFragment_MembersInjector(Provider<ReminderHelper> reminderHelperProvider, Provider<Train> trainProvider, Provider<Context> contextProvider) {  
    // Asserts check each provider only when assertions are enabled; otherwise a null provider
    // fails inside injectMembers.
    assert reminderHelperProvider != null;
    this.reminderHelperProvider = reminderHelperProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ReminderFragment> create(Provider<ReminderHelper> reminderHelperProvider, Provider<Train> trainProvider, Provider<Context> contextProvider) {  
      return new ReminderFragment_MembersInjector(reminderHelperProvider, trainProvider, contextProvider);
  }
}
