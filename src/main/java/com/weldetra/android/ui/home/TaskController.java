package com.weldetra.android.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.model.TodoTask;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.ui.TopicDetail;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.request.ApiRequestFactory;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.ui.widget.ClickableTextView;
import com.weldetra.android.ui.widget.JsonRequestDialogFragment;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskController
{

  @Inject
  ApiRequestFactory requestFactory;
  final View rootView;
  final FragmentActivity activity;
  final View toggleView;
  private final TextView titleView;
  final TextView subtitleView;
  TaskController$OnValueChangeListener listener;
  TodoTask todoTask;
  TaskController$LoadTask loadTask;

  static void openTopic(TaskController controller, long topicId)
  {
    // Only the id is set, so TopicDetail gets a topic with no other fields filled.
    Topic topic = new Topic();
    topic.setId(topicId);
    Intent intent = TopicDetail.createIntent(controller.activity, topic);
    controller.activity.startActivity(intent);
  }

  // Asks the server for the forum topic of the task, then opens it.
  static void requestTopicId(TaskController controller)
  {
    JSONObject jsonRequst = new JSONObject();
    try {
      jsonRequst.put("todo_id", controller.todoTask.id);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    // The dialog fragment sends the request; success goes to OnGetTopicIdSucceed and failure to
    // TaskControllerTopicIdErrorListener.
    JsonRequestDialogFragment.newInstance(ServerApi.GET_TODO_TOPIC.toString(), jsonRequst.toString(), true,
      new TaskController$OnGetTopicIdSucceed(controller), new TaskControllerTopicIdErrorListener(controller))
      .show(controller.activity.getSupportFragmentManager(), "JsonRequestDialogFragment");
  }

  private TaskController(View rootView, Context context, TodoTask todoTask)
  {
    this.todoTask = todoTask;
    String title = todoTask.title;

    this.rootView = Preconditions.checkNotNull(rootView);
    this.toggleView = rootView.findViewById(R.id.taskToggle);
    this.subtitleView = ((TextView)rootView.findViewById(R.id.taskItemSubtitle));
    this.titleView = ((TextView)rootView.findViewById(R.id.taskTitle));
    this.titleView.setText(title);

    // The context must be a FragmentActivity for this cast.
    this.activity = ((FragmentActivity)context);

    ((GlowApplication)this.activity.getApplication()).objectGraph.inject(this);

    this.toggleView.setOnClickListener(new TaskControllerToggleClickListener(this));
    this.subtitleView.setText(buildLabel());
    this.subtitleView.setOnClickListener(new TaskControllerReadMoreClickListener(this));
    // The request uses requestFactory, so it depends on the object-graph injection earlier in the
    // constructor.
    try
    {
      String url = ServerApi.GET_TODO_TOPIC.toString();
      JSONObject jsonRequst = new JSONObject();
      jsonRequst.put("todo_id", this.todoTask.id);

      ThreadUtil.cancelTask(this.loadTask);
      this.loadTask = new TaskController$LoadTask(this, this.requestFactory, url, jsonRequst);
      this.loadTask.execute(new Void[0]);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns a new builder on each call, holding the label string under a TaskControllerLabelSpan
   * plus a trailing space outside the span; LoadTask appends its counts to it.
   */
  final SpannableStringBuilder buildLabel() {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    Resources resources = this.activity.getResources();
    int density = (int)resources.getDisplayMetrics().density;
    ssb.append(resources.getString(2131559172));
    Drawable drawable = resources.getDrawable(2130837874);
    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after the label does not join the
    // span.
    ssb.setSpan(new TaskControllerLabelSpan(this, drawable, density), 0, ssb.length(),
      33);
    ssb.append(" ");
    return ssb;
  }

  public static TaskController create(Context context, ViewGroup listView, TodoTask task) {
    LayoutInflater inflater = 
      (LayoutInflater)context.getSystemService("layout_inflater");
    // attachToRoot is false, so the row takes listView's layout params but is not added to it
    // here.
    View view = inflater.inflate(2130903212, listView, false);
    return new TaskController(view, context, task);
  }

  final void refreshState() {
    // The row's selected state mirrors the toggle. The title view must be a ClickableTextView for
    // the cast at the end.
    this.rootView.setSelected(this.toggleView.isSelected());

    if (this.toggleView.isSelected()) {
      this.titleView.setAlpha(0.5F);
      // 0x10 is Paint.STRIKE_THRU_TEXT_FLAG, so selected titles are struck through and dimmed to
      // half alpha; the else branch clears only that bit.
      this.titleView.setPaintFlags(this.titleView.getPaintFlags() | 0x10);
    } else {
      this.titleView.setAlpha(1.0F);
      this.titleView.setPaintFlags(this.titleView.getPaintFlags() & 0xFFFFFFEF);
    }

    ((ClickableTextView)this.titleView).refreshText(this.activity);
  }
}
