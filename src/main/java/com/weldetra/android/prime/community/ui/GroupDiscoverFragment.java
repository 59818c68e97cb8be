/*
 * Fetches the discover categories from GroupService and shows them in one list through a
 * DiscoverCategoryAdapter. onCreate injects the service and user info. onCreateView builds the
 * views and starts the first load, and the retry button reruns the same load. Each load shows the
 * loading view and hides the retry view. On success the whole DiscoverCategories object goes to
 * the adapter; on failure the retry view replaces the loading view.
 */
package com.weldetra.android.prime.community.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.adapter.DiscoverCategoryAdapter;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.DiscoverCategories;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.utils.RXUtils;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * The community home's discover page: one row per discover category (recommended people, featured,
 * popular and hot groups, the user's groups), each a horizontal list.
 */
public class GroupDiscoverFragment extends BaseFragment {

  @Inject GroupService groupService;
  @Inject UserInfo userInfo;

  private DiscoverCategoryAdapter adapter;
  private View loadingView;
  private View retryView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs in onCreate, before onCreateView, so groupService and userInfo are set before
    // the first load reads them.
    CommunityComponentGetter.getComponent(this).inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.community_group_discover, container, false);
    ListView listView = (ListView) view.findViewById(R.id.discover_list);
    loadingView = view.findViewById(R.id.loading_view);
    retryView = view.findViewById(R.id.retry_view);
    view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        loadCategories();
      }
    });
    adapter = new DiscoverCategoryAdapter(getActivity(), this, userInfo);
    listView.setAdapter(adapter);
    // The first load starts only after adapter, loadingView and retryView are assigned, because
    // both callbacks touch them.
    loadCategories();
    return view;
  }

  final void loadCategories() {
    loadingView.setVisibility(View.VISIBLE);
    retryView.setVisibility(View.GONE);
    // The request is bound until the DESTORY_VIEW lifecycle event, which matches the lifetime of
    // the views the callbacks touch; onCreateView recreates those views each time.
    groupService.getDiscoverGroups()
        .compose(RXUtils.<DiscoverCategories>applySchedulers())
        .compose(this.<DiscoverCategories>bindUntilEvent(FragmentLifeCycleEvent.DESTORY_VIEW))
        .subscribe(new Action1<DiscoverCategories>() {
          @Override public void call(DiscoverCategories categories) {
            loadingView.setVisibility(View.GONE);
            // The adapter's categories field is replaced as a whole, and then notifyDataSetChanged
            // redraws every row.
            adapter.categories = categories;
            adapter.notifyDataSetChanged();
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // On failure the adapter keeps whatever categories it already had; only the retry view
            // appears.
            loadingView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
          }
        });
  }
}
