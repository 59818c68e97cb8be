/*
 * Group search results page: a GroupListFragment that shows the search no-result layout when
 * empty. Once the view exists, it puts the host activity's shared groups loader into its arguments
 * under keyDataLoader.
 */
package com.weldetra.android.prime.community.ui.search;

import android.os.Bundle;
import android.view.View;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.ui.GroupListFragment;

public class SearchedGroupsPageFragment extends GroupListFragment {

  public SearchedGroupsPageFragment() {
  }

  @Override public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // set the empty view
    setEmptyLayout(R.layout.community_search_noresult);
    getArguments().putParcelable("keyDataLoader", ((SearchLoaderProvider) getActivity())
        .getGroupsLoader());
  }

}
