/*
 * Callback bound to a RequestInActivity. Each mode first dismisses the activity's progress dialog,
 * then either shows a short confirmation and closes the screen, or passes the error to the
 * activity's handler.
 */
package app.chat.request;

import android.widget.Toast;

import com.weldetra.android.blurr.chat.ui.request.RequestInActivity;

import rx.functions.Action1;

public final class RequestAcceptAction implements Action1 {

  public final int mode;
  public final RequestInActivity activity;

  public RequestAcceptAction(RequestInActivity activity, int mode) {

    this.mode = mode;
    this.activity = activity;
  }

  // Mode 0 handles the accept response, any other mode handles the failure.
  @Override public void call(Object o) {
    switch (mode) {
      case 0:
        activity.progressDialog.dismiss();
        activity.showMessage("Confirm chat req successfully.", Toast.LENGTH_SHORT);
        activity.finish();
        return;
      default:
        activity.progressDialog.dismiss();
        // The cast assumes non-zero modes only receive a Throwable. Any other argument type throws
        // ClassCastException here.
        activity.handleError((Throwable) o, "#ReqInAct accept");
        return;
    }
  }
}
