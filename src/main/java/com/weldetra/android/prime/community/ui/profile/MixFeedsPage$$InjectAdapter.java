/*
 * Dagger binding that creates MixFeedsPage instances and fills their injected fields. attach must
 * run first to look up the CommunityLog binding and the members binding for ChildPage. get builds
 * a page, and injectMembers fills it by setting communityLog and then handing the object to the
 * ChildPage binding for the fields it inherits.
 */
package com.weldetra.android.prime.community.ui.profile;

import com.weldetra.android.prime.community.CommunityLog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class MixFeedsPage$$InjectAdapter extends Binding<MixFeedsPage> implements MembersInjector<MixFeedsPage>, Provider<MixFeedsPage> {
  private Binding<CommunityLog> communityLogBinding;
  private Binding<ChildPage> childPageBinding;

  @Override
  public final MixFeedsPage get() {
    MixFeedsPage result = new MixFeedsPage();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(MixFeedsPage object) {
    injectFields(object);
  }

  public MixFeedsPage$$InjectAdapter() {
    // Registered under the class key and its members key, and not as a singleton.
    super("com.weldetra.android.prime.community.ui.profile.MixFeedsPage", "members/com.weldetra.android.prime.community.ui.profile.MixFeedsPage", false, MixFeedsPage.class);
  }

  @Override
  @SuppressWarnings("unchecked")
    public final void attach(Linker linker) {
    communityLogBinding = (Binding<CommunityLog>) linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", MixFeedsPage.class, getClass().getClassLoader());
    childPageBinding = (Binding<ChildPage>) linker.requestBinding("members/com.weldetra.android.prime.community.ui.profile.ChildPage", MixFeedsPage.class, getClass().getClassLoader(), false, true);
  }

  private void injectFields(MixFeedsPage object) {
    object.communityLog = communityLogBinding.get();
    childPageBinding.injectMembers(object);
  }
}
