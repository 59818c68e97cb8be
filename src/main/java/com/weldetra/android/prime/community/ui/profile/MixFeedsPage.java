/*
 * Profile page of type 0 that lists the author's topics and replies together, using a feed loader
 * and the mixed adapter.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.os.Bundle;
import android.widget.AbsListView;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.community.loader.UserFeedsLoader;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;

import javax.inject.Inject;

public class MixFeedsPage extends ChildPage {
  /**
   * Set through the inject adapter and handed on to the feed adapter.
   */
  @Inject CommunityLog communityLog;

  public static Bundle createMixFeedsArguments(Author author) {
    // An author who hides posts gets id 0 in the loader instead of their own id.
    UserFeedsLoader loader = new UserFeedsLoader(author.shouldHidePosts() ? 0 : author.getId());
    return createArguments(loader, new PageInfo(0, "ALL"), author);
  }

  @Override
  protected final int getPageType() { return 0; }

  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }

  @Override
  protected final IdentifiableListAdapter createAdapter() {
    return new MixFeedsPage$MixFeedsAdapter(getActivity(), author, getPageInfo(), communityLog);
  }
}
