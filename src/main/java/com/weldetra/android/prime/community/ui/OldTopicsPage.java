/*
 * Lists topics, injecting itself from the application's object graph during onCreate. Its
 * arguments can carry an optional layout id for the empty-list view, which createArguments adds
 * and onViewCreated applies. getLastItemTime reads the last reply time of the final list row.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.InjectionApplication;
import android.os.Bundle;
import android.view.View;

import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.TopicAdapter;
import com.weldetra.android.prime.community.loader.ItemLoader;

import javax.inject.Inject;

/**
 * Lists old topics.
 */
public class OldTopicsPage extends ListItemLoaderFragment<Topic> {

  @Inject CommunityLog communityLog;

  /** The page's fields (and the list's GroupService) come from the application's object graph. */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((InjectionApplication) getActivity().getApplication()).objectGraph.inject(this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getArguments() must be non-null here, as createArguments ensures. A missing key yields 0,
    // and only positive ids replace the empty-list layout.
    int noItemLayoutId = getArguments().getInt("noItemLayoutId", 0);
    if (noItemLayoutId > 0) {
      setNoItemLayout(noItemLayoutId);
    }
  }

  @Override
  protected final IdentifiableListAdapter<Topic> createAdapter() {
    return new TopicAdapter(getActivity(), getPageInfo(), communityLog);
  }

  /**
   * Returns seconds, as getLastReplyTimeSec does. It returns 0 when there is no adapter yet or the
   * adapter has no last item.
   */
  protected final long getLastItemTime() {
    IdentifiableListAdapter<Topic> adapter = this.adapter;
    if (adapter != null) {
      Topic lastItem = adapter.getLastItem();
      return lastItem != null ? lastItem.getLastReplyTimeSec() : 0;
    }
    return 0;
  }

  /**
   * Builds the base bundle with the inherited createArguments and adds the layout id. Passing 0 or
   * a negative id leaves the default empty view in place.
   */
  public static Bundle createArguments(ItemLoader<Topic> itemLoader, PageInfo info, int layoutId) {
    Bundle bundle = createArguments(itemLoader, info);
    bundle.putInt("noItemLayoutId", layoutId);
    return bundle;
  }
}
