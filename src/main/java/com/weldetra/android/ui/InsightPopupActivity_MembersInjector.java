/*
 * Fills an InsightPopupActivity's fields. injectMembers first runs the BaseActivity injector on
 * the activity, then sets dbModel and userService by calling get() on their providers each time it
 * runs. Instances come only from create, because the constructor is private.
 */
package com.weldetra.android.ui;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.base.BaseActivity;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightPopupActivity_MembersInjector implements MembersInjector {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DbModel> dbModelProvider;
  private final Provider<UserService> userServiceProvider;

  @Override
  public final void injectMembers(Object instance) {
    // The cast comes before the null check, so a wrong type throws ClassCastException, while null
    // passes the cast and hits the explicit NullPointerException.
    InsightPopupActivity activity = (InsightPopupActivity) instance;
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(activity);
    activity.dbModel = dbModelProvider.get();
    activity.userService = userServiceProvider.get();
  }

  private InsightPopupActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<DbModel> dbModelProvider, Provider<UserService> userServiceProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails at
    // its first get().
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;  
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;  
  }

  public static MembersInjector<InsightPopupActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<DbModel> dbModelProvider, Provider<UserService> userServiceProvider) {  
    return new InsightPopupActivity_MembersInjector(baseInjector, dbModelProvider, userServiceProvider);  
  }
}
