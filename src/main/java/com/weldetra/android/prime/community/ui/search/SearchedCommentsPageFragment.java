/*
 * Shows comment search results as a list of TopicReply items, built by a SearchedCommentsAdapter
 * and loaded through a SearchCommentsLoader. newInstance gives a new page arguments with the
 * loader and page type 10. Once the view exists, the page takes the activity's shared loader
 * instead. Each reply-click event becomes an analytics event carrying the keyword, the reply id
 * and the row position.
 */
package com.weldetra.android.prime.community.ui.search;

import com.weldetra.android.prime.base.InjectionApplication;
import android.os.Bundle;
import android.view.View;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.adapter.SearchedCommentsAdapter;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.event.OnClickTopicReplyItemEvent;
import com.weldetra.android.prime.community.loader.SearchCommentsLoader;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.log.Blaster;

public class SearchedCommentsPageFragment extends ListItemLoaderFragment<TopicReply> {

  public SearchedCommentsPageFragment() {
  }

  @Override public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The list's GroupService comes from the application's object graph.
    ((InjectionApplication) getActivity().getApplication()).objectGraph.inject(this);
  }

  @Override public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // set the empty view
    setEmptyLayout(R.layout.community_search_noresult);

    // The host activity must implement SearchLoaderProvider or this cast throws. Storing its
    // loader under keyDataLoader ties the page to the object whose keyword each search updates.
    getArguments().putParcelable("keyDataLoader", ((SearchLoaderProvider) getActivity())
        .getCommentsLoader());
  }

  @Override protected final IdentifiableListAdapter<TopicReply> createAdapter() {
    return new SearchedCommentsAdapter(context);
  }


  public static SearchedCommentsPageFragment newInstance(final SearchCommentsLoader dataLoader) {
    SearchedCommentsPageFragment fragment = new SearchedCommentsPageFragment();
    fragment.setArguments(createArguments(dataLoader, new PageInfo(10, "search")));

    return fragment;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void onEvent(OnClickTopicReplyItemEvent event) {
    final TopicReply reply = event.reply;
    // Events with a null reply are ignored, and getDataLoader must return a SearchCommentsLoader
    // for the cast below to succeed.
    if (reply != null) {

      final SearchCommentsLoader loader = (SearchCommentsLoader) getDataLoader();
      Blaster.logEvent("button_click_click_result_in_search_result",
          new SearchedCommentsPageFragmentClickEventParams(this, loader, reply, event));
    }
  }
}
