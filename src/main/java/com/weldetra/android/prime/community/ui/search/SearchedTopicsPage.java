/*
 * Fragment that lists topic-search results through the ListItemLoaderFragment base, which loads
 * from the SearchTopicsLoader passed in its arguments. Rows are rendered by TopicAdapter, which
 * receives this page's info and the injected log. An empty result shows the no-result layout, and
 * topic clicks are logged with the search keyword.
 */
package com.weldetra.android.prime.community.ui.search;

import android.os.Bundle;
import android.view.View;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.TopicAdapter;
import com.weldetra.android.prime.community.event.OnClickTopicItemEvent;
import com.weldetra.android.prime.community.loader.SearchTopicsLoader;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;

import javax.inject.Inject;

public class SearchedTopicsPage extends ListItemLoaderFragment<Topic> {

  @Inject CommunityLog communityLog;

  @Override public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    setEmptyLayout(R.layout.community_search_noresult);
  }

  @Override protected final IdentifiableListAdapter<Topic> createAdapter() {
    // communityLog must be injected before the base class asks for the adapter, because it is
    // passed to TopicAdapter here.
    return new TopicAdapter(activity, getPageInfo(), communityLog);
  }

  public static SearchedTopicsPage newInstance(SearchTopicsLoader loader) {
    SearchedTopicsPage page = new SearchedTopicsPage();
    Bundle args = createArguments(loader, new PageInfo(3, "Search"));
    page.setArguments(args);
    return page;
  }

  @SuppressWarnings("unused")
  public void onEvent(OnClickTopicItemEvent event) {
    Topic topic = event.topic;
    if (topic != null) {
      // This cast holds only for pages built with a SearchTopicsLoader, as newInstance does.
      SearchTopicsLoader loader = (SearchTopicsLoader) getDataLoader();
      communityLog.logEventWithIds(loader.keyword, topic.getId(), event.position);
    }
  }
}
