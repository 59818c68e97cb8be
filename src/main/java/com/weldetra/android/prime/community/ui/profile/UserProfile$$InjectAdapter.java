/*
 * Dagger binding for UserProfile. attach asks the Linker for bindings of the background-image
 * getter, UserInfo, CommunityLog and the BaseInjectionActivity members; get builds a UserProfile
 * and injectMembers fills it from those bindings. attach must run first, because every binding
 * field stays null until then and get or injectMembers would fail on it.
 */
package com.weldetra.android.prime.community.ui.profile;

import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger binding that creates UserProfile instances and injects their members.
 *
 * This class has to extend Binding<T> and implement Provider<T>
 * and MembersInjector<T> where T in our case is UserProfile.
 */
public final class UserProfile$$InjectAdapter extends Binding<UserProfile>
    implements Provider<UserProfile>, MembersInjector<UserProfile> {
  /**
   * Each binding is resolved once in attach and read on every injection; three supply field
   * values, and activityBinding injects the inherited members.
   */
  private Binding<UserProfileActivity.DefaultBackgroundImageGetter> defaultBackgroundImageGetterBinding;
  private Binding<UserInfo> userInfoBinding;
  private Binding<CommunityLog> communityLogBinding;
  private Binding<BaseInjectionActivity> activityBinding;

  public UserProfile$$InjectAdapter() {
    // Two keys are registered: the plain class name for providing new instances, and the members/
    // name for injecting into an existing one. false marks it as not a singleton, so get returns a
    // new object on each call.
    super("com.weldetra.android.prime.community.ui.profile.UserProfile",
        "members/com.weldetra.android.prime.community.ui.profile.UserProfile",
        false, UserProfile.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    defaultBackgroundImageGetterBinding = (Binding<UserProfileActivity.DefaultBackgroundImageGetter>)
        linker.requestBinding("com.weldetra.android.prime.community.ui.profile.UserProfileActivity$DefaultBackgroundImageGetter",
            UserProfile.class, getClass().getClassLoader());
    userInfoBinding = (Binding<UserInfo>)
        linker.requestBinding("com.weldetra.android.prime.user.UserInfo", UserProfile.class,
            getClass().getClassLoader());
    communityLogBinding = (Binding<CommunityLog>)
        linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", UserProfile.class,
            getClass().getClassLoader());
    // The members/ key asks for the superclass's member injector rather than a provider, because
    // the object already exists here and only its inherited fields need filling.
    activityBinding = (Binding<BaseInjectionActivity>)
        linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", UserProfile.class,
            getClass().getClassLoader(), false, true);
  }

  @Override
  public UserProfile get() {
    // The no-argument constructor runs before any injection, so the injected fields are still
    // unset inside it.
    UserProfile result = new UserProfile();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserProfile object) {
    injectFields(object);
  }

  private void injectFields(UserProfile object) {
    // the superclass members are injected through the BaseInjectionActivity binding
    object.defaultBackgroundImageGetter = defaultBackgroundImageGetterBinding.get();
    object.userInfo = userInfoBinding.get();
    object.communityLog = communityLogBinding.get();
    activityBinding.injectMembers(object);
  }
}
