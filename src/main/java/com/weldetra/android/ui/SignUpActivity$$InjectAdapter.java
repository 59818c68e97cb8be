/*
 * Lets Dagger create and inject SignUpActivity. attach resolves the bindings for its UserManager
 * and Train fields and for BaseInjectionActivity's members. injectMembers assigns the fields
 * before handing the object to that base binding. The fields are package-private and this class
 * shares their package, so it can set them directly. attach has to run first, or the bindings are
 * still null.
 */
package com.weldetra.android.ui;

import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.base.Train;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SignUpActivity$$InjectAdapter extends Binding implements MembersInjector, Provider {
  private Binding userManagerBinding; //UserManager
  private Binding trainBinding; //Train
  private Binding supertype;

  public SignUpActivity$$InjectAdapter() {
    super("com.weldetra.android.ui.SignUpActivity", "members/com.weldetra.android.ui.SignUpActivity", false, com.weldetra.android.ui.SignUpActivity.class);
  }
  @Override
  public void attach(Linker linker) {
    userManagerBinding = (Binding)linker.requestBinding("com.weldetra.android.model.UserManager", com.weldetra.android.ui.SignUpActivity.class, getClass().getClassLoader());
    trainBinding = (Binding)linker.requestBinding("com.weldetra.android.prime.base.Train", com.weldetra.android.ui.SignUpActivity.class, getClass().getClassLoader());
    supertype = (Binding)linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", com.weldetra.android.ui.SignUpActivity.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void injectMembers(Object o) {
    SignUpActivity object = (SignUpActivity)o;
    object.userManager = (UserManager)userManagerBinding.get();
    object.train = (Train)trainBinding.get();
    supertype.injectMembers(object);
  }
  @Override
  public Object get() {
    SignUpActivity result = new SignUpActivity();
    // Injects before returning, so callers never receive a SignUpActivity with unset UserManager
    // or Train.
    injectMembers(result);
    return result;
  }
}
