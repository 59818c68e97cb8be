package com.weldetra.android.ui.home;

import android.widget.Toast;

import com.weldetra.android.prime.base.SafeLoadingAsyncTask;
import com.weldetra.android.prime.community.PollOption;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.JsonResponse;

import java.io.IOException;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Sends one poll vote on a background thread. When the vote succeeds, it marks the option as voted
 * in the poll card's topic.
 */
public class DetailController$VoteOptionTask extends SafeLoadingAsyncTask<Void, Void, JsonResponse> {
  final DetailController controller;
  private final PollOption option;


  public DetailController$VoteOptionTask(final DetailController controller, PollOption option) {
    super(controller.activity);
    this.controller = controller;
    this.option = option;
  }


  @Override protected final void onSafePreExecute() {
    super.onSafePreExecute();
  }


  @Override protected JsonResponse doInBackground(Void... params) {
    return fetchVoteResult();
  }


  /**
   * The vote is applied to the local topic and the toast shown only when the response is not null,
   * that is, when the request succeeded.
   */
  @Override protected final void onSafePostExecute(JsonResponse jsonResponse) {
    super.onSafePostExecute(jsonResponse);
    if (jsonResponse == null) {
      return;
    }
    PollCard pollCard = controller.pollCard;
    Topic topic = pollCard.votesView.getTopic();
    topic.vote(option);
    pollCard.bindTopic(topic);
    Toast.makeText(pollCard.getContext(), 2131298306, Toast.LENGTH_SHORT).show();
  }


  private JsonResponse fetchVoteResult() {
    JsonResponse responseOfVotePoll = null;
    try {
      Response<JsonResponse> response =
          controller.groupService.votePoll(option.getPollId(), option.getId()).execute();

      // A response counts as a result only when the HTTP call succeeded and the body's rc is 0.
      // Otherwise null is returned.
      if (response.isSuccessful() && response.body().getRc() == 0) {
        responseOfVotePoll = response.body();
      }
    } catch (IOException ex) {
      Timber.e("VotePoll IOException", ex);
    }

    return responseOfVotePoll;
  }
}
