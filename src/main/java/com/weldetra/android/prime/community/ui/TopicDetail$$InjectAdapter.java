/*
 * Dagger wiring for TopicDetail: it builds the activity or fills an existing one with four
 * injected services, then hands it to its base class's members binding. attach must run before get
 * or injectMembers, since both read the bindings it resolves.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * It serves as both the provider and the members injector for TopicDetail, so both entry points
 * share one injection routine.
 */
public final class TopicDetail$$InjectAdapter extends Binding<TopicDetail>
    implements Provider<TopicDetail>, MembersInjector<TopicDetail> {
  private Binding<GroupService> groupServiceBinding;
  private Binding<UserInfo> userInfoBinding;
  private Binding<CommunityLog> communityLogBinding;
  private Binding<CommentViewHolder.Factory> viewHolderFactoryBinding;
  private Binding<BaseInjectionActivity> superBinding;

  public TopicDetail$$InjectAdapter() {
    // The first key is used when TopicDetail is provided and the members key when only field
    // injection is asked for; false marks it as not a singleton.
    super("com.weldetra.android.prime.community.ui.TopicDetail",
        "members/com.weldetra.android.prime.community.ui.TopicDetail",
        false, TopicDetail.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    groupServiceBinding = (Binding<GroupService>) linker.requestBinding(
        "com.weldetra.android.prime.community.rest.GroupService", TopicDetail.class,
        getClass().getClassLoader());
    userInfoBinding = (Binding<UserInfo>) linker.requestBinding(
        "com.weldetra.android.prime.user.UserInfo", TopicDetail.class,
        getClass().getClassLoader());
    communityLogBinding = (Binding<CommunityLog>) linker.requestBinding(
        "com.weldetra.android.prime.community.CommunityLog", TopicDetail.class,
        getClass().getClassLoader());
    viewHolderFactoryBinding = (Binding<CommentViewHolder.Factory>) linker.requestBinding(
        "com.weldetra.android.prime.community.ui.CommentViewHolder$Factory",
        TopicDetail.class, getClass().getClassLoader());
    // The base class is requested by its members key, so only its field injection is resolved,
    // with no way to construct it.
    superBinding = (Binding<BaseInjectionActivity>) linker.requestBinding(
        "members/com.weldetra.android.prime.base.BaseInjectionActivity",
        TopicDetail.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public TopicDetail get() {
    TopicDetail result = new TopicDetail();
    injectTopicDetail(result);
    return result;
  }
  @Override
  public void injectMembers(TopicDetail object) {
    injectTopicDetail(object);
  }
  /**
   * Subclass fields are assigned first, then the base class's fields are injected into the same
   * object.
   */
  private void injectTopicDetail(TopicDetail object) {
    object.groupService = groupServiceBinding.get();
    object.userInfo = userInfoBinding.get();
    object.communityLog = communityLogBinding.get();
    object.viewHolderFactory = viewHolderFactoryBinding.get();
    superBinding.injectMembers(object);
  }
}
