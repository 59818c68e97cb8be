/*
 * Dagger members injector that fills NotificationFragment's dbModel field from a provider on each
 * injectMembers call; create is the only way to build one.
 */
package com.weldetra.android.ui.alert;

import com.weldetra.android.db.DbModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<DbModel> dbModelProvider;

  @Override
  public void injectMembers(NotificationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbModel = dbModelProvider.get();
  }

  private NotificationFragment_MembersInjector(Provider<DbModel> dbModelProvider) {  
    // Checked only when assertions are enabled, so a null provider otherwise surfaces as a failure
    // in injectMembers.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
  }

  public static MembersInjector<NotificationFragment> create(Provider<DbModel> dbModelProvider) {  
      return new NotificationFragment_MembersInjector(dbModelProvider);
  }
}
