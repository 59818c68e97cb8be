/*
 * Fills the groupService field of a ProfileDispatchActivity from a Provider that create wraps.
 * injectMembers rejects a null instance and calls the provider once on each call.
 */
package com.weldetra.android.prime.community.ui.profile;

import com.weldetra.android.prime.community.rest.GroupService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDispatchActivity_MembersInjector implements MembersInjector<ProfileDispatchActivity> {
  private final Provider<GroupService> groupServiceProvider;

  private ProfileDispatchActivity_MembersInjector(Provider<GroupService> groupServiceProvider) {  
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public void injectMembers(ProfileDispatchActivity instance) {
    // A null instance fails here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() is made on each injection. Whether it returns a shared object depends on the
    // provider's binding.
    instance.groupService = groupServiceProvider.get();
  }

  public static MembersInjector<ProfileDispatchActivity> create(Provider<GroupService> groupServiceProvider) {  
      return new ProfileDispatchActivity_MembersInjector(groupServiceProvider);
  }
}
