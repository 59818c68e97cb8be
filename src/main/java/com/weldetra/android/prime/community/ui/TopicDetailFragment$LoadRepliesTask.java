/*
 * Loads the next page of replies for the fragment's topic in the background and appends them to
 * the fragment's reply adapter. Before the request it shows the loading view and cancels any
 * running link-comment or load-more task. The background step calls prepareRepliesLoading, then
 * queries groupService with the fragment's topicId, lastUpdateTime and pageIndex. On success the
 * task advances the paging cursor and refreshes the stats line; otherwise it shows a network-error
 * toast. The task reads and writes the fragment's fields directly, so that paging state is shared
 * with the fragment's other reply tasks.
 */
package com.weldetra.android.prime.community.ui;

import android.os.AsyncTask;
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

class TopicDetailFragment$LoadRepliesTask extends SafeAsyncTask<Void, Void, RepliesResponse> {

  /**
   * The owning fragment; the task reads its service and paging fields and writes lastUpdateTime
   * and endReached back into it.
   */
  final TopicDetailFragment fragment;

  public TopicDetailFragment$LoadRepliesTask(TopicDetailFragment fragment) {
    super(fragment.activity);
    this.fragment = fragment;
  }

  @Override protected RepliesResponse doInBackground(Void... unused) {
    return fetchReplies();
  }

  private RepliesResponse fetchReplies() {
    RepliesResponse repliesResponse;

    // Called on the background thread, before the request reads the paging fields.
    TopicDetailFragment.prepareRepliesLoading(fragment);

    try {
      Response<RepliesResponse> response = fragment.groupService.getTopicReplies(
          fragment.topicId, fragment.lastUpdateTime, fragment.pageIndex).execute();
      // Only an HTTP success whose body carries rc 0 counts; any other status or rc returns null,
      // just like an IOException.
      if (response.isSuccessful() && response.body().getRc() == 0) {
        repliesResponse = response.body();
      } else {
        repliesResponse = null;
      }
    } catch (IOException e) {
      Timber.e("LoadRepliesTask IOException", e);
      repliesResponse = null;
    }
    return repliesResponse;
  }

  @Override protected final void onSafePreExecute() {
    super.onSafePreExecute();
    fragment.loadingView.setVisibility(View.VISIBLE);

    // Stop other reply loads so they don't race with this one
    if (fragment.loadLinkCommentTask != null &&
        fragment.loadLinkCommentTask.getStatus() == AsyncTask.Status.RUNNING) {
      fragment.loadLinkCommentTask.cancel(true);
    }

    if (fragment.loadMoreRepliesTask != null &&
        fragment.loadMoreRepliesTask.getStatus() == AsyncTask.Status.RUNNING) {
      fragment.loadMoreRepliesTask.cancel(true);
    }
  }

  @Override protected final void onSafePostExecute(RepliesResponse repliesResponse) {
    fragment.loadingView.setVisibility(View.GONE);
    if (repliesResponse != null) {
      final TopicReply[] replies = repliesResponse.getData();

      // The server's next offset becomes the cursor for the following request; a negative value,
      // for example -1, sets endReached to true.
      fragment.lastUpdateTime = repliesResponse.getNextOffset();
      fragment.endReached = fragment.lastUpdateTime < 0;

      fragment.showEntireCommentContainer.setVisibility(View.GONE);

      // Replies are appended to the adapter's list, so earlier pages stay visible.
      fragment.replyAdapter.addReplies(Lists.newArrayList(replies));

      // update stats line
      fragment.statsAsPlainText = false;
      // Runs after statsAsPlainText is cleared, so the refresh uses the non-plain form.
      fragment.updateStatsLine();
    } else {
      fragment.showMessageRes(R.string.common_network_error, Toast.LENGTH_SHORT);
    }
  }
}
