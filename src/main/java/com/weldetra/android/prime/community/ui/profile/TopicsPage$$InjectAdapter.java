/*
 * Dagger binding that creates TopicsPage instances and injects them. attach has to run before get
 * or injectMembers, since it looks up the CommunityLog binding and the members binding for
 * ChildPage. injectFields then sets communityLog and passes the page to the ChildPage binding for
 * the fields it inherits.
 */
package com.weldetra.android.prime.community.ui.profile;

import com.weldetra.android.prime.community.CommunityLog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TopicsPage$$InjectAdapter extends Binding<TopicsPage> implements MembersInjector<TopicsPage>, Provider<TopicsPage> {
  private Binding<CommunityLog> communityLogBinding;
  private Binding<ChildPage> childPageBinding;

  @Override
  public final TopicsPage get() {
    TopicsPage result = new TopicsPage();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(TopicsPage object) {
    injectFields(object);
  }

  public TopicsPage$$InjectAdapter() {
    super("com.weldetra.android.prime.community.ui.profile.TopicsPage", "members/com.weldetra.android.prime.community.ui.profile.TopicsPage", false, TopicsPage.class);
  }

  @Override
  @SuppressWarnings("unchecked")
    public final void attach(Linker linker) {
    communityLogBinding = (Binding<CommunityLog>) linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", TopicsPage.class, getClass().getClassLoader());
    childPageBinding = (Binding<ChildPage>) linker.requestBinding("members/com.weldetra.android.prime.community.ui.profile.ChildPage", TopicsPage.class, getClass().getClassLoader(), false, true);
  }

  private void injectFields(TopicsPage object) {
    object.communityLog = communityLogBinding.get();
    // Without this step, the fields declared in ChildPage would stay unset.
    childPageBinding.injectMembers(object);
  }
}
