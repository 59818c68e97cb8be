/*
 * Provides and fills HomeTopicsPage instances for the Dagger 1 object graph. attach looks up one
 * binding for each injected field and one members binding for the ListItemLoaderFragment
 * superclass. get builds a page with the no-argument constructor and hands it to injectMembers.
 * injectMembers sets train, groupService and communityLog, then lets the superclass binding fill
 * the inherited fields. attach must run before get or injectMembers, because the binding fields
 * stay null until it does.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.rest.GroupService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding type class for dependency injection framework.
 */
public final class HomeTopicsPage$$InjectAdapter extends Binding<HomeTopicsPage> implements Provider<HomeTopicsPage>, MembersInjector<HomeTopicsPage> {
  private Binding<Train> trainBinding;
  private Binding<GroupService> groupServiceBinding;
  private Binding<CommunityLog> communityLogBinding;
  private Binding<ListItemLoaderFragment> listItemLoaderBinding;

  public HomeTopicsPage$$InjectAdapter() {
    // The first key is used for provisioning and the second for members injection. false marks the
    // binding as not a singleton, so each get builds a new page.
    super("com.weldetra.android.prime.community.ui.HomeTopicsPage", "members/com.weldetra.android.prime.community.ui.HomeTopicsPage", false, HomeTopicsPage.class);
  }

  @Override
  public final void attach(Linker linker) {
    trainBinding = (Binding<Train>) linker.requestBinding("com.weldetra.android.prime.base.Train", HomeTopicsPage.class, getClass().getClassLoader());
    groupServiceBinding = (Binding<GroupService>) linker.requestBinding("com.weldetra.android.prime.community.rest.GroupService", HomeTopicsPage.class, getClass().getClassLoader());
    communityLogBinding = (Binding<CommunityLog>) linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", HomeTopicsPage.class, getClass().getClassLoader());
    // The members key injects only the superclass's fields into an existing object and never
    // constructs a ListItemLoaderFragment of its own.
    listItemLoaderBinding = (Binding<ListItemLoaderFragment>) linker.requestBinding("members/com.weldetra.android.prime.community.ui.ListItemLoaderFragment", HomeTopicsPage.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final HomeTopicsPage get() {
    HomeTopicsPage result = new HomeTopicsPage();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(HomeTopicsPage object) {
    object.train = trainBinding.get();
    object.groupService = groupServiceBinding.get();
    object.communityLog = communityLogBinding.get();
    // The superclass fields are filled after this class's own three fields.
    listItemLoaderBinding.injectMembers(object);
  }
}
