/*
 * Fetches the forum topic linked to a task. When the reply parses, it records the topic id, likes
 * and comments on the task and shows the counts after the label.
 */
package com.weldetra.android.ui.home;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;

import com.weldetra.android.model.TodoTask;
import com.weldetra.android.request.ApiRequestFactory;
import com.weldetra.android.request.AsyncRequest;

import org.json.JSONException;
import org.json.JSONObject;

class TaskController$LoadTask extends AsyncRequest
{
  final TaskController controller;

  public TaskController$LoadTask(TaskController controller, ApiRequestFactory requestFactory, String url, JSONObject params)
  {
    super(requestFactory, url, params);
    this.controller = controller;
  }

  @Override
  protected void onPreExecute()
  {
  }

  @Override
  protected void onPostExecute(Object o)
  {
    // The result arrives as the raw response string.
    String s = (String) o;
    try {
      JSONObject result = new JSONObject(s).getJSONObject("result");
      // All three values are read before any field is set, so a missing key throws before the task
      // changes, and the subtitle keeps its plain label.
      long forum_topic_id = result.getLong("forum_topic_id");
      int likes = result.getInt("likes");
      int comments = result.getInt("comments");
      TodoTask task = this.controller.todoTask;
      task.topicId = forum_topic_id;
      task.likes = likes;
      task.comments = comments;
      // hasTopic lets the read-more click open the topic directly instead of asking the server.
      task.hasTopic = true;
      Resources resources = this.controller.activity.getResources();

      // buildLabel returns a new builder ending in a space; likes 2 and comments 5 give label, '·
      // ' likes text, a space, then '· ' comments text.
      SpannableStringBuilder ssb = this.controller.buildLabel();
      if (likes > 0) {
        ssb.append("· ")
          .append(resources.getQuantityString(2131492864, likes, 
          Integer.valueOf(likes)))
          .append(" ");
      }
      if (comments > 0) {
        ssb.append("· ")
          .append(resources.getQuantityString(2131492866, comments, 
          Integer.valueOf(comments)));
      }
      this.controller.subtitleView.setText(ssb);
    } catch (JSONException e) {
    }
  }
}
