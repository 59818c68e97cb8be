/*
 * Dagger binding that creates and member-injects SearchedCommentsPage. attach must run first,
 * because it resolves the CommunityLog binding and the members binding of the
 * ListItemLoaderFragment superclass. get builds a new page and injects it, while injectMembers
 * injects a page that already exists, for example one the system recreated. Both paths share
 * injectFields, which sets this class's field first and then delegates the inherited fields.
 */
package com.weldetra.android.prime.community.ui.search;

import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SearchedCommentsPage$$InjectAdapter extends Binding<SearchedCommentsPage> implements Provider<SearchedCommentsPage>, MembersInjector<SearchedCommentsPage> {
  private Binding<CommunityLog> communityLogBinding;
  private Binding<ListItemLoaderFragment> listItemLoaderFragmentBinding;

  public SearchedCommentsPage$$InjectAdapter() {
    // Takes the provide key, the members key, false for a non-singleton binding, and the class
    // that requires it.
    super("com.weldetra.android.prime.community.ui.search.SearchedCommentsPage", "members/com.weldetra.android.prime.community.ui.search.SearchedCommentsPage", false, SearchedCommentsPage.class);
  }

  @Override
  public void attach(Linker linker) {
    communityLogBinding = (Binding<CommunityLog>) linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", SearchedCommentsPage.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's injector rather than a provider of a
    // ListItemLoaderFragment instance.
    listItemLoaderFragmentBinding = (Binding<ListItemLoaderFragment>) linker.requestBinding("members/com.weldetra.android.prime.community.ui.ListItemLoaderFragment", SearchedCommentsPage.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public SearchedCommentsPage get() {
    SearchedCommentsPage result = new SearchedCommentsPage();
    injectFields(result);
    return result;
  }

  @Override
  public void injectMembers(SearchedCommentsPage object) {
    injectFields(object);
  }

  private void injectFields(SearchedCommentsPage object) {
    object.communityLog = communityLogBinding.get();
    // Inherited @Inject fields are filled by the superclass binding after this class's own field.
    listItemLoaderFragmentBinding.injectMembers(object);
  }
}
