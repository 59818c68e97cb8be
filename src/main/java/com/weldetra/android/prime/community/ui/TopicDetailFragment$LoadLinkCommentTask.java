package com.weldetra.android.prime.community.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.SafeAsyncTask;
import com.weldetra.android.prime.community.rest.LinkingReplyResponse;
import com.google.common.collect.Lists;

import java.io.IOException;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Loads the reply a link points at (by reply id, or the replier's latest reply) and shows it alone,
 * with the "show entire comments" row that switches to the full reply feed.
 */
class TopicDetailFragment$LoadLinkCommentTask
    extends SafeAsyncTask<Void, Void, LinkingReplyResponse> {

  final TopicDetailFragment fragment;

  public TopicDetailFragment$LoadLinkCommentTask(TopicDetailFragment fragment) {
    super(fragment.activity);
    this.fragment = fragment;
  }

  @Override protected LinkingReplyResponse doInBackground(Void... unused) {
    try {
      // topic_src is the source type the link came with.
      Response<LinkingReplyResponse> response = fragment.groupService.getLinkingReply(
          fragment.replyId, fragment.replierId, fragment.sourceType, fragment.topicId).execute();
      if (response.isSuccessful() && response.body().getRc() == 0) {
        return response.body();
      }
    } catch (IOException e) {
      Timber.e("LoadLinkCommentTask IOException", e);
    }
    return null;
  }

  @Override protected final void onSafePreExecute() {
    fragment.loadingView.setVisibility(View.VISIBLE);
    // Stop the feed loads so they don't race with this one
    if (fragment.loadMoreRepliesTask != null
        && fragment.loadMoreRepliesTask.getStatus() == AsyncTask.Status.RUNNING) {
      fragment.loadMoreRepliesTask.cancel(true);
    }
  }

  @Override protected final void onSafePostExecute(LinkingReplyResponse response) {
    fragment.loadingView.setVisibility(View.GONE);
    if (response != null && response.getReply() != null) {
      fragment.replyAdapter.replaceItems(Lists.newArrayList(response.getReply()));
      fragment.showEntireCommentContainer.setVisibility(View.VISIBLE);
    } else {
      fragment.showMessageRes(R.string.common_network_error, Toast.LENGTH_SHORT);
    }
  }
}
