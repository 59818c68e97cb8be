/*
 * Shows topic search results in a loader-backed list fragment, with a dedicated layout when there
 * are no results. newInstance packs a SearchTopicsLoader and a PageInfo into the arguments.
 * onViewCreated then asks the hosting activity for its topics loader. Item clicks arrive through
 * onEvent, which records an analytics event for the clicked result.
 */
package com.weldetra.android.prime.community.ui.search;

import com.weldetra.android.prime.base.InjectionApplication;
import android.os.Bundle;
import android.view.View;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.adapter.TopicAdapter;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.event.OnClickTopicItemEvent;
import com.weldetra.android.prime.community.loader.SearchTopicsLoader;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.log.Blaster;

import java.util.HashMap;

/**
 * A fragment that shows a list of topics
 */
public class SearchedTopicsPageFragment
    extends ListItemLoaderFragment<Topic> {

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The list's GroupService comes from the application's object graph.
    ((InjectionApplication) getActivity().getApplication()).objectGraph.inject(this);
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setEmptyLayout(R.layout.community_search_noresult);
    // The hosting activity must implement SearchLoaderProvider, or this cast throws
    // ClassCastException. Its topics loader is written into the arguments under "keyDataLoader"
    // each time the view is created.
    getArguments().putParcelable("keyDataLoader",
        ((SearchLoaderProvider)(getActivity())).getTopicsLoader());
  }

  @Override
  protected final IdentifiableListAdapter<Topic> createAdapter() {
    return new TopicAdapter(context, this, getPageInfo());
  }

  public static SearchedTopicsPageFragment newInstance(SearchTopicsLoader loader) {
    SearchedTopicsPageFragment f = new SearchedTopicsPageFragment();
    Bundle bundle = SearchedTopicsPageFragment.createArguments(
        loader,
        new PageInfo(9, "Search"));
    f.setArguments(bundle);
    return f;
  }

  /**
   * Clicks whose event carries no topic are dropped. Otherwise the keyword, topic id and list
   * position are logged as strings.
   */
  public void onEvent(final OnClickTopicItemEvent event) {
    final Topic topic = event.topic;
    if (topic == null) return;
    // The cast assumes the fragment's data loader is a SearchTopicsLoader, as set up by
    // newInstance and onViewCreated.
    final SearchTopicsLoader topicsLoader = (SearchTopicsLoader)getDataLoader();
    Blaster.logEvent("button_click_click_result_in_search_result",
        new HashMap<String, String>(){{
          put("keyword", topicsLoader.keyword);
          put("topic_id", String.valueOf(topic.getId()));
          put("result_index", String.valueOf(event.position));
        }});
  }
}
