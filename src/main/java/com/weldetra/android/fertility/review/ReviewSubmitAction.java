/*
 * Rx callback that always finishes the review activity and ignores the emitted value; the outcome
 * fixed at construction picks the path, where 0 logs success and any other value first shows a
 * long network-error toast.
 */
package com.weldetra.android.fertility.review;

import android.widget.Toast;

import com.weldetra.android.R;

import rx.functions.Action1;

import timber.log.Timber;

public class ReviewSubmitAction implements Action1 {
  public final int outcome;
  public final ReviewActivity activity;

  public ReviewSubmitAction(ReviewActivity activity, int outcome) {
    this.outcome = outcome;
    this.activity = activity;
  }

  @Override public void call(Object o) {
    switch (outcome) {
      case 0:
        activity.finish();
        Timber.d("onReview success");
        return;
      default:
        activity.showToast(R.string.error_network_connection, Toast.LENGTH_LONG);
        activity.finish();
        return;
    }
  }
}
