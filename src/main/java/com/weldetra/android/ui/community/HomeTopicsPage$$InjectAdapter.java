/*
 * Lets Dagger build and fill a HomeTopicsPage. attach looks up one binding per dependency by its
 * string key. get then creates a page, and injectMembers writes four fields on it before handing
 * the page to the superclass's members binding. attach must run before get or injectMembers,
 * because both read the binding fields that attach sets; before that the fields are null.
 */
package com.weldetra.android.ui.community;

import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.UserDetailOpener;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class HomeTopicsPage$$InjectAdapter extends Binding<HomeTopicsPage> implements Provider<HomeTopicsPage>, MembersInjector<HomeTopicsPage>
{
  private Binding<Train> trainBinding;
  private Binding<GroupService> groupServiceBinding;
  private Binding<UserDetailOpener> userDetailOpenerBinding;
  private Binding<CommunityLog> communityLogBinding;
  private Binding<ListItemLoaderFragment> listItemLoaderFragmentBinding;

  public HomeTopicsPage$$InjectAdapter()
  {
    // The first key is used when a HomeTopicsPage itself is requested, and the "members/" key when
    // only its fields are injected; the class argument records who asked for the binding.
    super("com.weldetra.android.ui.community.HomeTopicsPage", "members/com.weldetra.android.ui.community.HomeTopicsPage", false, HomeTopicsPage.class);
  }

  @Override
  public final void attach(Linker linker)
  {
    this.trainBinding = (Binding<Train>) linker.requestBinding("com.weldetra.android.prime.base.Train", HomeTopicsPage.class, getClass().getClassLoader());
    this.groupServiceBinding = (Binding<GroupService>) linker.requestBinding("com.weldetra.android.prime.community.rest.GroupService", HomeTopicsPage.class, getClass().getClassLoader());
    this.userDetailOpenerBinding = (Binding<UserDetailOpener>) linker.requestBinding("com.weldetra.android.prime.community.UserDetailOpener", HomeTopicsPage.class, getClass().getClassLoader());
    this.communityLogBinding = (Binding<CommunityLog>) linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", HomeTopicsPage.class, getClass().getClassLoader());
    // Unlike the four lookups above, this one asks for the superclass's members-injection binding
    // under its "members/" key, so the parent's own injected fields can be filled on an existing
    // page without constructing a parent.
    this.listItemLoaderFragmentBinding = (Binding<ListItemLoaderFragment>) linker.requestBinding("members/com.weldetra.android.prime.community.ui.ListItemLoaderFragment", HomeTopicsPage.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final HomeTopicsPage get()
  {
    HomeTopicsPage page = new HomeTopicsPage();
    // Creating the page and filling its fields are kept apart, so a page that Android creates
    // itself can still be filled through injectMembers alone.
    injectMembers(page);
    return page;
  }

  @Override
  public final void injectMembers(HomeTopicsPage page)
  {
    page.train = this.trainBinding.get();
    page.groupService = this.groupServiceBinding.get();
    page.userDetailOpener = this.userDetailOpenerBinding.get();
    page.communityLog = this.communityLogBinding.get();
    // This class's fields are set first, then the superclass binding fills the fields declared in
    // ListItemLoaderFragment on the same page object.
    this.listItemLoaderFragmentBinding.injectMembers(page);
  }
}
