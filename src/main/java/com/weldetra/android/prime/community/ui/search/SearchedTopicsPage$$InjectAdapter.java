/*
 * Dagger binding that creates and member-injects SearchedTopicsPage. attach must run before
 * anything else, since it resolves both the CommunityLog binding and the superclass members
 * binding. get constructs a page and injects it. injectMembers fills a page that already exists.
 * Both go through injectFields, which sets communityLog and then lets the ListItemLoaderFragment
 * binding fill the inherited fields.
 */
package com.weldetra.android.prime.community.ui.search;

import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SearchedTopicsPage$$InjectAdapter extends Binding<SearchedTopicsPage> implements Provider<SearchedTopicsPage>, MembersInjector<SearchedTopicsPage> {
  private Binding<CommunityLog> communityLogBinding;
  private Binding<ListItemLoaderFragment> listItemLoaderFragmentBinding;

  public SearchedTopicsPage$$InjectAdapter() {
    // Takes the provide key, the members key, false for a non-singleton binding, and the requiring
    // class.
    super("com.weldetra.android.prime.community.ui.search.SearchedTopicsPage", "members/com.weldetra.android.prime.community.ui.search.SearchedTopicsPage", false, SearchedTopicsPage.class);
  }

  @Override
  public void attach(Linker linker) {
    communityLogBinding = (Binding<CommunityLog>) linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", SearchedTopicsPage.class, getClass().getClassLoader());
    // The "members/" key requests the superclass injector instead of a provider.
    listItemLoaderFragmentBinding = (Binding<ListItemLoaderFragment>) linker.requestBinding("members/com.weldetra.android.prime.community.ui.ListItemLoaderFragment", SearchedTopicsPage.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public SearchedTopicsPage get() {
    SearchedTopicsPage result = new SearchedTopicsPage();
    injectFields(result);
    return result;
  }

  @Override
  public void injectMembers(SearchedTopicsPage object) {
    injectFields(object);
  }

  private void injectFields(SearchedTopicsPage object) {
    object.communityLog = communityLogBinding.get();
    // The superclass fields are injected after communityLog is set.
    listItemLoaderFragmentBinding.injectMembers(object);
  }
}
