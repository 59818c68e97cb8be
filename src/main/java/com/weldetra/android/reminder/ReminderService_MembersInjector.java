/*
 * Fills the four injected fields of a ReminderService, with one Provider held for each.
 * injectMembers pulls a value from every provider and assigns it straight to the field. create is
 * the only way to build one, since the constructor is private.
 */
package com.weldetra.android.reminder;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderService_MembersInjector implements MembersInjector<ReminderService> {
  private final Provider<ReminderHelper> reminderHelperProvider;

  private final Provider<Train> trainProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<GlowAccounts> glowAccountsProvider;

  @Override
  public final void injectMembers(ReminderService instance) {
    if (instance == null) {
      // A null target fails here, before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every call, so whether instances are shared depends on each provider's
    // binding.
    instance.reminderHelper = reminderHelperProvider.get();
    instance.train = trainProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.glowAccounts = glowAccountsProvider.get();
  }

  private ReminderService_MembersInjector(Provider<ReminderHelper> reminderHelperProvider, Provider<Train> trainProvider, Provider<UserManager> userManagerProvider, Provider<GlowAccounts> glowAccountsProvider) {
    // These asserts only run when the JVM enables assertions; otherwise a null provider is
    // accepted and fails later in injectMembers.
    assert reminderHelperProvider != null;
    this.reminderHelperProvider = reminderHelperProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
  }

  public static MembersInjector<ReminderService> create(Provider<ReminderHelper> reminderHelperProvider, Provider<Train> trainProvider, Provider<UserManager> userManagerProvider, Provider<GlowAccounts> glowAccountsProvider) {
    return new ReminderService_MembersInjector(reminderHelperProvider, trainProvider, userManagerProvider, glowAccountsProvider);
  }
}
