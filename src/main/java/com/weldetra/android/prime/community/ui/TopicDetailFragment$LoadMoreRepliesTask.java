package com.weldetra.android.prime.community.ui;

import android.view.View;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.SafeAsyncTask;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.rest.RepliesResponse;
import com.google.common.collect.Lists;

import java.io.IOException;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Loads the next page of replies from the fragment's lastUpdateTime and appends it, showing the
 * list footer's loading view meanwhile.
 */
class TopicDetailFragment$LoadMoreRepliesTask extends SafeAsyncTask<Void, Void, RepliesResponse> {

  final TopicDetailFragment fragment;

  public TopicDetailFragment$LoadMoreRepliesTask(TopicDetailFragment fragment) {
    super(fragment.activity);
    this.fragment = fragment;
  }

  @Override protected RepliesResponse doInBackground(Void... unused) {
    try {
      Response<RepliesResponse> response = fragment.groupService.getTopicReplies(
          fragment.topicId, fragment.lastUpdateTime, fragment.pageIndex).execute();
      // As for the first page: HTTP success and rc 0, else null.
      if (response.isSuccessful() && response.body().getRc() == 0) {
        return response.body();
      }
    } catch (IOException e) {
      Timber.e("LoadMoreRepliesTask IOException", e);
    }
    return null;
  }

  @Override protected final void onSafePreExecute() {
    fragment.loadingMoreView.setVisibility(View.VISIBLE);
  }

  @Override protected final void onSafePostExecute(RepliesResponse repliesResponse) {
    fragment.loadingMoreView.setVisibility(View.GONE);
    if (repliesResponse != null) {
      final TopicReply[] replies = repliesResponse.getData();
      fragment.lastUpdateTime = repliesResponse.getNextOffset();
      // A negative next offset means the server has no more replies.
      fragment.endReached = fragment.lastUpdateTime < 0;
      if (replies != null) {
        fragment.replyAdapter.addReplies(Lists.newArrayList(replies));
      }
    } else {
      fragment.showMessageRes(R.string.common_network_error, Toast.LENGTH_SHORT);
    }
  }
}
