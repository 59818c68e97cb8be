/*
 * Loads the daily poll topic for one date off the main thread and hands it to
 * DailyPollController.showPoll, which shows the card or hides it on null. The stored DailyLog
 * decides the request. A saved poll id asks the server for that topic, no saved id fetches a fresh
 * poll only for today, and a saved id of -1 means the date has no poll. A topic newly fetched for
 * a date is saved back through savePollId so later loads ask for the same id.
 */
package com.weldetra.android.ui.home;

import android.os.AsyncTask;

import com.android.volley.toolbox.RequestFuture;
import com.weldetra.android.data.SimpleDate;
import com.weldetra.android.db.DailyLog;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.utils.LocaleUtil;
import com.google.gson.Gson;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

class DailyPollController$LoadPollTask extends AsyncTask<Void, Void, Topic>
{
  final DailyPollController controller;
  private final SimpleDate date;

  DailyPollController$LoadPollTask(DailyPollController controller, SimpleDate date)
  {
    this.controller = controller;
    this.date = date;
  }

  @Override
  protected Topic doInBackground(Void[] params)
  {
    return fetchTopic();
  }

  @Override
  protected void onPostExecute(Topic topic)
  {
    super.onPostExecute(topic);
    DailyPollController.showPoll(this.controller, topic);
  }

  private Topic fetchTopic()
  {
    // Unsupported locales skip both the database and the network and hide the card.
    if (LocaleUtil.isUnsupportedLocale()) return null;

    boolean found = true;
    Topic topic = null;
    DailyLog log = this.controller.dbModel.getDailyLog(this.date);
    // -1 marks a date known to have no poll; found=false makes the method return the still-null
    // topic without a request.
    if ((log != null) && (log.getPollId() == -1L)) {
      found = false;
    }
    if (found) {
      long id = 0L;
      if (log != null) {
        id = log.getPollId();
      }
      JSONObject data = new JSONObject();
      // Ids of zero or below count as no saved id. A past date without one returns null; only
      // today asks the server, with an empty body, for a fresh poll.
      if (id > 0L)
        try { data.put("topic_id", id); } catch (JSONException e) {
          throw new IllegalStateException(e);
        }
      else if (!this.date.equals(SimpleDate.today())) { return null;
      }

      RequestFuture<JSONObject> future = RequestFuture.newFuture();
      this.controller.requestFactory.sendJsonRequest(ServerApi.GET_DAILY_POLL.toString(), data,
          future, future);
      try
      {
        // future.get() blocks this background thread until Volley delivers the response or the
        // error.
        JSONObject response = future.get();
        // A missing rc reads as Integer.MIN_VALUE, so only an explicit 0 counts as success; any
        // other rc leaves topic null.
        if (response.optInt("rc", Integer.MIN_VALUE) == 0) {
          JSONObject topicJson = response.optJSONObject("topic");
          if (topicJson == null) { return null;
          }
          topic = new Gson().fromJson(topicJson.toString(), Topic.class);

          // A fetch by saved id needs no write. Otherwise a failed save drops the topic, e.g. id 0
          // with savePollId returning false gives null.
          found = id > 0L;
          if (!found)
          {
            found = this.controller.dbModel.savePollId(this.date, topic.getId());
          }
        }
      }
      catch (InterruptedException e) {
        found = false;
      }
      catch (ExecutionException e) {
        found = false;
      }
      if (!found) return null;
    }
    return topic;
  }
}
