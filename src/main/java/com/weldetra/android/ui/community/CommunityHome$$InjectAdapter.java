/*
 * Supplies Dagger with a binding that creates and fills a CommunityHome. attach resolves one
 * binding per injected dependency through the Linker. injectMembers copies a value from each
 * binding into the fragment's fields, then passes the same object to the BaseInjectionFragment
 * members binding. get builds a fresh instance with the no-argument constructor and injects it.
 * attach must run before either of the other two, because the binding fields stay null until then.
 */
package com.weldetra.android.ui.community;

import android.content.Context;

import com.weldetra.android.prime.base.BaseInjectionFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.rest.GroupService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding binding} linking together a {@link CommunityHome}
 * with its fields.
 */
public final class CommunityHome$$InjectAdapter extends Binding<CommunityHome> implements MembersInjector<CommunityHome>, Provider<CommunityHome> {
  private Binding<Train> trainBinding;
  private Binding<GroupService> groupServiceBinding;
  private Binding<CommunityLog> communityLogBinding;
  private Binding<Context> contextBinding;
  private Binding<BaseInjectionFragment> supertypeBinding;

  public CommunityHome$$InjectAdapter() {
    // The first key is the provision key and the second the members-injection key; false marks the
    // binding as not a singleton, so each get call yields a new fragment.
    super("com.weldetra.android.ui.community.CommunityHome", "members/com.weldetra.android.ui.community.CommunityHome", false, com.weldetra.android.ui.community.CommunityHome.class);
  }

  @Override
  public void attach(Linker linker) {
    trainBinding = (Binding<Train>) linker.requestBinding("com.weldetra.android.prime.base.Train", com.weldetra.android.ui.community.CommunityHome.class, getClass().getClassLoader());
    groupServiceBinding = (Binding<GroupService>) linker.requestBinding("com.weldetra.android.prime.community.rest.GroupService", com.weldetra.android.ui.community.CommunityHome.class, getClass().getClassLoader());
    communityLogBinding = (Binding<CommunityLog>) linker.requestBinding("com.weldetra.android.prime.community.CommunityLog", com.weldetra.android.ui.community.CommunityHome.class, getClass().getClassLoader());
    // The key carries the ForApplication qualifier, so only a Context bound under that qualifier
    // can fill this field.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.weldetra.android.prime.base.ForApplication()/android.content.Context", com.weldetra.android.ui.community.CommunityHome.class, getClass().getClassLoader());
    supertypeBinding = (Binding<BaseInjectionFragment>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionFragment", com.weldetra.android.ui.community.CommunityHome.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(CommunityHome object) {
    object.train = trainBinding.get();
    object.groupService = groupServiceBinding.get();
    object.communityLog = communityLogBinding.get();
    object.context = contextBinding.get();
    // Superclass fields are filled after this class's own four, through the parent's members
    // binding rather than here.
    supertypeBinding.injectMembers(object);
  }

  @Override
  public CommunityHome get() {
    CommunityHome result = new CommunityHome();
    injectMembers(result);
    return result;
  }

}
