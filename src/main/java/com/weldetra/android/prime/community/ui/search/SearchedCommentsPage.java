/*
 * Fragment that lists comment-search results. The ListItemLoaderFragment base drives loading from
 * the SearchCommentsLoader placed in its arguments, and SearchedCommentsAdapter renders each
 * reply. A dedicated layout is shown when nothing is found. Reply-click events are logged together
 * with the loader's search keyword.
 */
package com.weldetra.android.prime.community.ui.search;

import android.os.Bundle;
import android.view.View;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.event.OnClickTopicReplyItemEvent;
import com.weldetra.android.prime.community.loader.SearchCommentsLoader;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;

import javax.inject.Inject;

public class SearchedCommentsPage extends ListItemLoaderFragment<TopicReply> {

  @Inject CommunityLog communityLog;

  @Override public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    // This runs after super so the base view already exists when the no-result layout is set.
    setEmptyLayout(R.layout.community_search_noresult);
  }

  @Override protected final IdentifiableListAdapter<TopicReply> createAdapter() {
    return new SearchedCommentsAdapter(activity);
  }

  public static SearchedCommentsPage newInstance(SearchCommentsLoader loader) {
    SearchedCommentsPage page = new SearchedCommentsPage();
    // The arguments bundle is built by the base class from the loader and the page info, so
    // recreation restores the same query.
    Bundle args = createArguments(loader, new PageInfo(3, "search"));
    page.setArguments(args);
    return page;
  }

  @SuppressWarnings("unused")
  public void onEvent(OnClickTopicReplyItemEvent event) {
    TopicReply topic = event.reply;
    if (topic != null) {
      // The cast relies on the page having been created through newInstance with a
      // SearchCommentsLoader. Any other loader type would throw ClassCastException.
      SearchCommentsLoader loader = (SearchCommentsLoader) getDataLoader();
      communityLog.logEventWithIds(loader.keyword, topic.getId(), event.position);
    }
  }
}
