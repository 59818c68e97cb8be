package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.rest.GroupService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link com.weldetra.android.prime.community.ui.GroupsHome}.  Note that this
 * implements {@link Provider} as well as {@link MembersInjector}.
 */
public final class GroupsHome$$InjectAdapter extends Binding<GroupsHome> implements Provider<GroupsHome>, MembersInjector<GroupsHome> {
  private Binding<GroupService> groupService;
  private Binding<CommunityLog> communityLog;
  private Binding<BaseInjectionActivity> supertype;

  /**
   * Creates a new binding to {@link com.weldetra.android.prime.community.ui.GroupsHome}.
   */
  public GroupsHome$$InjectAdapter() {
    // false means not a singleton, so each get() builds a new GroupsHome.
    super("com.weldetra.android.prime.community.ui.GroupsHome", "members/com.weldetra.android.prime.community.ui.GroupsHome", false, GroupsHome.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    groupService = (Binding<GroupService>) linker.requestBinding("com.weldetra.android.prime.community.rest.GroupService", GroupsHome.class, getClass().getClassLoader());
    communityLog = (Binding<CommunityLog>) linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", GroupsHome.class, getClass().getClassLoader());
    // A members-only binding for the superclass, so that BaseInjectionActivity's fields are
    // injected as well.
    supertype = (Binding<BaseInjectionActivity>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", GroupsHome.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's provided instance.
   */
  @Override
  public GroupsHome get() {
    GroupsHome result = new GroupsHome();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given instance.
   */
  @Override
  public void injectMembers(GroupsHome object) {
    // This class's own fields are set before the superclass's members are injected.
    object.groupService = groupService.get();
    object.communityLog = communityLog.get();
    supertype.injectMembers(object);
  }

}
