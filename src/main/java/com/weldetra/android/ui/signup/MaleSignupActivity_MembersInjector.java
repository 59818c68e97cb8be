/*
 * Dagger members injector for MaleSignupActivity. It runs the BaseActivity injector for inherited
 * members, then fills userManager from its provider. Instances are made only through create.
 */
package com.weldetra.android.ui.signup;

import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaleSignupActivity_MembersInjector implements MembersInjector<MaleSignupActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<UserManager> userManagerProvider;

  private MaleSignupActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<UserManager> userManagerProvider) {
    // These asserts only run with JVM assertions enabled; otherwise nulls are stored and fail
    // later.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(MaleSignupActivity instance) {
    // A null instance fails at once, before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.userManager = userManagerProvider.get();
  }

  public static MembersInjector<MaleSignupActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<UserManager> userManagerProvider) {
    return new MaleSignupActivity_MembersInjector(baseInjector, userManagerProvider);
  }
}
