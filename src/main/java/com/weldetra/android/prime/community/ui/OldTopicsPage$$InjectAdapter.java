/*
 * Provides and fills OldTopicsPage instances for the Dagger 1 object graph. attach resolves the
 * CommunityLog binding and the members binding for the ListItemLoaderFragment superclass. get
 * constructs a page and passes it to injectMembers, which sets communityLog and then fills the
 * inherited fields. attach must run before either method, since the bindings are null until then.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.CommunityLog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding type class for dependency injection framework.
 */
public final class OldTopicsPage$$InjectAdapter extends Binding<OldTopicsPage> implements Provider<OldTopicsPage>, MembersInjector<OldTopicsPage> {
  private Binding<CommunityLog> communityLogBinding;
  private Binding<ListItemLoaderFragment> listItemLoaderBinding;

  public OldTopicsPage$$InjectAdapter() {
    // false marks the binding as not a singleton, so every get returns a new page.
    super("com.weldetra.android.prime.community.ui.OldTopicsPage", "members/com.weldetra.android.prime.community.ui.OldTopicsPage", false, OldTopicsPage.class);
  }

  @Override
  public final void attach(Linker linker) {
    communityLogBinding = (Binding<CommunityLog>) linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", OldTopicsPage.class, getClass().getClassLoader());
    // A members-only binding: it injects the superclass's fields into the given page rather than
    // constructing a ListItemLoaderFragment.
    listItemLoaderBinding = (Binding<ListItemLoaderFragment>) linker.requestBinding("members/com.weldetra.android.prime.community.ui.ListItemLoaderFragment", OldTopicsPage.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final OldTopicsPage get() {
    OldTopicsPage result = new OldTopicsPage();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(OldTopicsPage object) {
    object.communityLog = communityLogBinding.get();
    // Inherited fields are injected after communityLog.
    listItemLoaderBinding.injectMembers(object);
  }
}
