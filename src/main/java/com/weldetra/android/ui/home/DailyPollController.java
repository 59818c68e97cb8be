/*
 * Drives the daily poll card on the home screen: loadPoll starts a LoadPollTask for a date, and
 * the task's result comes back to showPoll, which fills the card or hides it. Votes from the bound
 * VotesView arrive in onVote, which sends them to the server behind a JsonRequestDialogFragment;
 * the success listener then updates the topic locally and calls showPoll again. pollHolder is
 * shared by all of these and stays null until the first non-null topic inflates the stub.
 */
package com.weldetra.android.ui.home;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewStub;

import com.weldetra.android.data.SimpleDate;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.community.PollOption;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.ui.VotesView$OnVoteListener;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.request.ApiRequestFactory;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.ui.widget.JsonRequestDialogFragment;
import com.google.common.base.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyPollController implements VotesView$OnVoteListener {
  final ViewStub pollStub;
  final ApiRequestFactory requestFactory;
  final DbModel dbModel;
  DailyPollController$PollHolder pollHolder;

  private DailyPollController$LoadPollTask loadPollTask;

  // Shows the poll card for the topic, or hides it when there is no topic.
  static void showPoll(DailyPollController controller, Topic topic) {
    if (topic != null) {
      // Inflated lazily, so a date that never has a poll never inflates the card.
      if (controller.pollHolder == null) {
        controller.pollHolder = new DailyPollController$PollHolder(controller.pollStub);
      }

      controller.pollHolder.titleView.setText(topic.getTitle());
      controller.pollHolder.votesView.bindTopic(topic, controller, true);

      SpannableStringBuilder ssb = new SpannableStringBuilder();
      Resources resources = controller.pollHolder.actionView.getResources();
      // Density is truncated to an int, e.g. 2.75 becomes 2 and 1.5 becomes 1, and that value
      // scales the span's padding.
      int density = (int) resources.getDisplayMetrics().density;
      ssb.append(resources.getString(2131558729));
      Drawable drawable = resources.getDrawable(2130837874);
      // The span is set before the counts are appended, so only the label text gets the drawable
      // background.
      ssb.setSpan(new DailyPollControllerLabelSpan(controller, drawable, density), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      int likes = topic.getLikeCnt();
      int comments = topic.getReplyCnt();
      int watches = topic.getViews();
      // Each positive count adds a ' · ' separator and a plural string; with likes 3, replies 0
      // and views 12 the text reads label · likes · views.
      if (likes > 0) {
        ssb.append(" · ");
        ssb.append(resources.getQuantityString(2131492864, topic.getLikeCnt(),
            Integer.valueOf(topic.getLikeCnt())));
      }
      if (comments > 0) {
        ssb.append(" · ");
        ssb.append(resources.getQuantityString(2131492866, topic.getReplyCnt(),
            Integer.valueOf(topic.getReplyCnt())));
      }
      if (watches > 0) {
        ssb.append(" · ");
        ssb.append(resources.getQuantityString(2131492867, topic.getViews(),
            Integer.valueOf(topic.getViews())));
      }

      controller.pollHolder.actionView.setText(ssb);
      // A fresh listener on each call keeps the click pointing at the latest topic.
      controller.pollHolder.actionView.setOnClickListener(new DailyPollControllerTopicClickListener(controller, topic));
      controller.pollHolder.view.setVisibility(View.VISIBLE);
    } else if (controller.pollHolder != null) {
      controller.pollHolder.view.setVisibility(View.GONE);
    }
  }

  public DailyPollController(ViewStub pollStub, ApiRequestFactory requestFactory,
      DbModel dbModel) {
    this.pollStub = pollStub;
    this.requestFactory = requestFactory;
    this.dbModel = dbModel;
  }

  public final void loadPoll(SimpleDate date) {
    Preconditions.b(ThreadUtil.isMainThread());
    // The previous task is handed to cancelTask before a new one starts; a null date stops there
    // with nothing loaded.
    ThreadUtil.cancelTask(loadPollTask);
    if (date != null) {
      loadPollTask = new DailyPollController$LoadPollTask(this, date);
      loadPollTask.execute(new Void[0]);
    }
  }

  @Override
  public final void onVote(PollOption option) {
    JSONObject data = new JSONObject();
    try {
      data.put("topic_id", option.topicId);
      data.put("vote_index", option.voteIndex);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }

    // The stub's context must be a FragmentActivity, both for this cast and for the fragment
    // manager the dialog needs.
    FragmentActivity activity = (FragmentActivity) pollStub.getContext();
    JsonRequestDialogFragment.newInstance(ServerApi.VOTE_POLL.toString(), data.toString(), true,
        new DailyPollControllerVoteSuccessListener(this, option, activity), new DailyPollControllerVoteErrorListener(this))
        .show(activity.getSupportFragmentManager(), "JsonRequestDialogFragment");
  }
}
