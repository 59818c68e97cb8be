/*
 * Receives the error of a failed vote request and does nothing with it, so the poll card keeps its
 * previous state.
 */
package com.weldetra.android.ui.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DailyPollControllerVoteErrorListener implements Response.ErrorListener {
  final DailyPollController controller;

  DailyPollControllerVoteErrorListener(DailyPollController controller) {
    this.controller = controller;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
  }
}
