/*
 * Volley calls onErrorResponse when a request handed this listener fails. The error is never read,
 * so every failure shows the same long toast on the controller's activity.
 */
package com.weldetra.android.ui.home;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a long toast when the topic lookup request fails.
 */
class TaskControllerTopicIdErrorListener
  implements Response.ErrorListener
{
  /**
   * Read only for its activity, which is the toast's context.
   */
  final TaskController controller;

  TaskControllerTopicIdErrorListener(TaskController controller)
  {
    this.controller = controller;
  }

  @Override
  public final void onErrorResponse(VolleyError error)
  {
    Toast.makeText(this.controller.activity, 2131558979, Toast.LENGTH_LONG).show();
  }
}
