/*
 * Logs a read-more analytics event with the task id, then opens the task's forum topic. It opens
 * it directly when the task already has a topic id, or goes through requestTopicId otherwise.
 */
package com.weldetra.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.weldetra.android.log.Logging;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.ui.TopicDetail;

import java.util.HashMap;

class TaskControllerReadMoreClickListener
  implements View.OnClickListener
{
  final TaskController controller;

  TaskControllerReadMoreClickListener(TaskController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    HashMap<String, String> analyticParameters = new HashMap<>();
    analyticParameters.put("task_id", String.valueOf(this.controller.todoTask.id));
    Logging.logEvent(this.controller.activity, "android button clicked - home task readmore", analyticParameters);

    // LoadTask sets hasTopic after parsing a reply; while it is false, for example when that parse
    // failed, the click goes through a server request behind a dialog.
    if (this.controller.todoTask.hasTopic) {
      Topic topic = new Topic();
      topic.setId(this.controller.todoTask.topicId);
      Intent intent = TopicDetail.createIntent(this.controller.activity, topic);
      this.controller.activity.startActivity(intent);
    } else {
      TaskController.requestTopicId(this.controller);
    }
  }
}
