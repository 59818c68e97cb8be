/*
 * Handles the reply to a task's topic-id request by opening that topic, or by showing a long toast
 * when result.forum_topic_id is missing.
 */
package com.weldetra.android.ui.home;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TaskController$OnGetTopicIdSucceed
  implements Response.Listener
{
  final TaskController controller;

  TaskController$OnGetTopicIdSucceed(TaskController controller)
  {
    this.controller = controller;
  }

  @Override
  public final void onResponse(Object o)
  {
    JSONObject response = (JSONObject) o;
    try {
      // A missing result object or id throws JSONException and reaches the toast instead of
      // openTopic.
      long topic_id = response.getJSONObject("result").getLong("forum_topic_id");
      TaskController.openTopic(this.controller, topic_id);
    } catch (JSONException e) {
      Toast.makeText(this.controller.activity, 2131559306, Toast.LENGTH_LONG).show();
    }
  }
}
