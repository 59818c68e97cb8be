/*
 * Dagger binding that creates ProfileEditor instances and fills their members. attach asks the
 * linker for a UserService binding and for the members binding of BaseInjectionActivity. get and
 * injectMembers both run injectFields, so attach must run first or the binding fields are still
 * null.
 */
package com.weldetra.android.ui.profile;

import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link ProfileEditor}'s members.
 */
public final class ProfileEditor$$InjectAdapter extends Binding<ProfileEditor> implements MembersInjector<ProfileEditor>, Provider<ProfileEditor> {
  private Binding<UserService> userServiceBinding;
  private Binding<BaseInjectionActivity> baseActivityBinding;

  @Override
  public final ProfileEditor get() {
    ProfileEditor result = new ProfileEditor();
    injectFields(result);
    return result;
  }

  @Override
  public final void injectMembers(ProfileEditor result) {
    injectFields(result);
  }

  public ProfileEditor$$InjectAdapter()
  {
    // The arguments are the provide key, the members key, a false singleton flag and the class
    // that requires the binding.
    super("com.weldetra.android.ui.profile.ProfileEditor", "members/com.weldetra.android.ui.profile.ProfileEditor", false, ProfileEditor.class);
  }

  @Override
  public final void attach(Linker linker)
  {
    userServiceBinding = (Binding<UserService>) linker.requestBinding("com.weldetra.android.rest.UserService", ProfileEditor.class, getClass().getClassLoader());
    // A members-only binding of the superclass, so the fields BaseInjectionActivity declares are
    // injected into the same object.
    baseActivityBinding = (Binding<BaseInjectionActivity>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", ProfileEditor.class, getClass().getClassLoader(), false, true);
  }

  private void injectFields(ProfileEditor object) {
    // The editor's own field is set first, then the superclass members are injected on the same
    // instance.
    object.userService = userServiceBinding.get();
    baseActivityBinding.injectMembers(object);
  }

}
