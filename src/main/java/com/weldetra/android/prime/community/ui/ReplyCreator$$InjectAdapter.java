/*
 * Dagger binding that builds ReplyCreator activities and fills their injected fields. attach()
 * must run first, because it resolves the three bindings that get() and injectMembers() read. Both
 * of those paths go through injectFields(). That method sets the two fields declared on
 * ReplyCreator and then hands the same object to the BaseInjectionActivity members binding.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.rest.GroupService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link ReplyCreator} instances and injects their members.
 */
public final class ReplyCreator$$InjectAdapter extends Binding<ReplyCreator>
    implements Provider<ReplyCreator>, MembersInjector<ReplyCreator> {
  // fields
  private Binding<GroupService> groupServiceBinding;
  private Binding<CommunityLog> communityLogBinding;
  private Binding<BaseInjectionActivity> baseInjectionActivityBinding;

  // constructor
  public ReplyCreator$$InjectAdapter() {
    // Registers one key for providing instances and a "members/" key for injecting existing ones.
    // The false flag marks the binding as not a singleton, so each get() builds a new
    // ReplyCreator.
    super("com.weldetra.android.prime.community.ui.ReplyCreator", "members/com.weldetra.android.prime.community.ui.ReplyCreator", false,
    ReplyCreator.class);
  }

  // attach
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    groupServiceBinding = (Binding<GroupService>) linker.requestBinding("com.weldetra.android.prime.community.rest.GroupService", ReplyCreator.class, getClass().getClassLoader());
    communityLogBinding = (Binding<CommunityLog>) linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", ReplyCreator.class, getClass().getClassLoader());
    // BaseInjectionActivity is requested by its "members/" key, so this binding injects the
    // superclass's fields into the object rather than supplying a new value.
    baseInjectionActivityBinding = (Binding<BaseInjectionActivity>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", ReplyCreator.class, getClass().getClassLoader(), false, true);
  }

  // get
  @Override
  public final ReplyCreator get() {
    ReplyCreator result = new ReplyCreator();
    injectFields(result);
    return result;
  }

  // inject
  private void injectFields(ReplyCreator object) {
    // The object's own fields are filled first. Then the superclass binding injects its members
    // into the same instance.
    object.groupService = groupServiceBinding.get();
    object.communityLog = communityLogBinding.get();
    baseInjectionActivityBinding.injectMembers(object);
  }

  @Override
  public final void injectMembers(ReplyCreator object) {
    injectFields(object);
  }
}
