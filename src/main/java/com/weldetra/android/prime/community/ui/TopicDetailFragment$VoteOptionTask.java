/*
 * Sends one vote for a topic's poll option in the background by calling groupService.votePoll with
 * the topic and option ids. An HTTP success whose body has rc 0 is returned as the result. A
 * non-success status, a nonzero rc or an IOException gives null. Back on the main thread, only a
 * non-null result reaches onVoted, which is empty here and is meant to be overridden by callers.
 */
package com.weldetra.android.prime.community.ui;

import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.prime.base.SafeLoadingAsyncTask;
import com.weldetra.android.prime.community.PollOption;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonResponse;

import java.io.IOException;

import retrofit2.Response;

import timber.log.Timber;

public class TopicDetailFragment$VoteOptionTask
    extends SafeLoadingAsyncTask<Void, Void, JsonResponse> {

  /**
   * The topic and option are read only for their ids when the request is built.
   */
  private final Topic topic;
  private final PollOption pollOption;
  private GroupService groupService;

  public TopicDetailFragment$VoteOptionTask(FragmentActivity activity,
      GroupService groupService, Topic topic, PollOption pollOption) {
    super(activity);
    this.groupService = groupService;
    this.topic = topic;
    this.pollOption = pollOption;
  }

  @Override protected JsonResponse doInBackground(Void... params) {
    return requestVote();
  }

  private JsonResponse requestVote() {
    JsonResponse voteResponse;

    try {
      Response<JsonResponse> response =
          groupService.votePoll(topic.getId(), pollOption.getId()).execute();
      // A vote rejected by the server (rc other than 0) is treated the same as a network failure,
      // so onVoted is skipped.
      if (response.isSuccessful() && response.body().getRc() == 0) {
        voteResponse = response.body();
      } else {
        voteResponse = null;
      }
    } catch (IOException e) {
      Timber.e("LoadRepliesTask IOException", e);
      voteResponse = null;
    }
    return voteResponse;
  }

  /**
   * Tells onVoted of a successful vote (a non-null result); the result is not applied to the
   * topic here.
   */
  @Override protected void onSafePostExecute(JsonResponse jsonResponse) {
    // The superclass step runs first, whether or not the vote succeeded.
    super.onSafePostExecute(jsonResponse);
    if (jsonResponse != null) {
      onVoted();
    }
  }

  /**
   * Runs on the main thread after a successful vote; the caller rebinds its topic here.
   */
  protected void onVoted() {
  }
}
