package com.weldetra.android.fertility.review;

import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.rest.BaseResponse;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Results of ReviewsActivity's requests: mode 0 the clinic's doctors and centers (a BaseResponse of
 * ClinicReviewInfo) that the clinic and doctor steps pick from; 1 the submitted reviews, which end
 * the screen; 2 a failed submission (a Throwable), which shows the network error and ends it too.
 */
public class UnitChangeListener implements Action1 {
  public final ReviewsActivity activity;
  public final int mode;

  public UnitChangeListener(ReviewsActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override public void call(Object o) {
    switch (mode) {
      case 0: {
        BaseResponse<ReviewDetailClinicActivity.ClinicReviewInfo> response =
            (BaseResponse<ReviewDetailClinicActivity.ClinicReviewInfo>) o;
        ReviewDetailClinicActivity.ClinicReviewInfo info =
            response == null ? null : response.getData();
        if (info != null) {
          if (info.doctors != null) {
            activity.doctors.clear();
            activity.doctors.addAll(info.doctors);
          }
          if (info.clinicCenters != null) {
            activity.clinics.clear();
            activity.clinics.addAll(info.clinicCenters);
          }
        }
        return;
      }
      case 1:
        Timber.d("onReviews success");
        activity.finish();
        return;
      default:
        activity.showToast(R.string.error_network_connection, Toast.LENGTH_LONG);
        activity.finish();
        return;
    }
  }
}
