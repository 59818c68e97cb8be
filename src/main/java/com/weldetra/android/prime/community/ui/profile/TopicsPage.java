/*
 * Profile page of type 1 that lists the author's hot topics through a hot-topic loader and the
 * shared topic adapter.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.os.Bundle;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.TopicAdapter;
import com.weldetra.android.prime.community.loader.UserHotTopicLoader;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;

import javax.inject.Inject;

public class TopicsPage extends ChildPage {
  @Inject CommunityLog communityLog;

  public static Bundle createTopicsArguments(Author author) {
    UserHotTopicLoader loader =
        new UserHotTopicLoader(author.shouldHidePosts() ? 0 : author.getId());
    return createArguments(loader, new PageInfo(3, "Popular"), author);
  }

  @Override
  protected final IdentifiableListAdapter<Topic> createAdapter() {
    return new TopicAdapter(getActivity(), getPageInfo(), communityLog);
  }

  /**
   * Differs from MixFeedsPage's 0, so scroll offsets from one page move the other.
   */
  @Override protected final int getPageType() { return 1; }

}
