/*
 * Handles the submit button of the clinic review detail screen. If the doctor has a score but
 * doctorName has no tag (no doctor chosen), only a warning toast is shown and the screen stays
 * open. Otherwise the scored raters, selectors with a selection, the chosen center and the doctor
 * id are gathered into a JSONObject. That object is returned as the "data" extra with RESULT_OK,
 * or RESULT_CANCELED is returned when it is empty. The screen then finishes and a submit event is
 * logged with the clinic extra. DebouncingOnClickListener drops a second tap that lands before the
 * next frame.
 */
package com.weldetra.android.fertility.review;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Review;
import com.weldetra.log.Blaster;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

class ReviewDetailClinicActivitySubmitClickListener extends DebouncingOnClickListener {
  private final ReviewDetailClinicActivity activity;

  @Override public final void doClick(View view) {
    ReviewDetailClinicActivity completeReviewActivity;
    completeReviewActivity = activity;

    // A doctor rating with no chosen doctor is refused, because the rating would have nothing to
    // attach to.
    if (completeReviewActivity.doctorRater.hasScore()
        && completeReviewActivity.doctorName.getTag() == null) {
      completeReviewActivity.showToast(R.string.fertility_review_doctor_warn_name,
          Toast.LENGTH_LONG);
    } else {
      JSONObject object = new JSONObject();
      // All puts share one try, so a JSONException from any put skips the fields after it, while
      // fields put before it are still returned.
      try {
        if (completeReviewActivity.commRater.hasScore()) {
          object.put("communication_rate", completeReviewActivity.commRater.getScore());
        }
        if (completeReviewActivity.nurseRater.hasScore()) {
          object.put("nursing_rate", completeReviewActivity.nurseRater.getScore());
        }
        if (completeReviewActivity.waitRater.hasScore()) {
          object.put("waiting_rate", completeReviewActivity.waitRater.getScore());
        }
        // With clinics holding 3 centers, position 1 sends clinics.get(1).uuid and position 3
        // sends "others". A spinner with nothing selected returns -1, so clinic_center is left
        // out.
        int position = completeReviewActivity.clinicCenterSpinner.getSelectedItemPosition();
        // A negative position means no center was picked; past the list it maps to "others".
        if (position >= 0) {
          object.put("clinic_center", position < completeReviewActivity.clinics.size()
              ? completeReviewActivity.clinics.get(position).uuid : "others");
        }
        if (completeReviewActivity.resultSelector.hasSelection()) {
          // The selected item is cast to Review.Clinic.Outcome, so the selector's items must be of
          // that type; a ClassCastException is not caught by the JSONException handler.
          object.put("treatment_result",
              ((Review.Clinic.Outcome) completeReviewActivity.resultSelector.getSelectedItem()).value);
        }
        if (completeReviewActivity.IUISelector.hasSelection()) {
          object.put("iui_cycle", completeReviewActivity.IUISelector.getSelectedItem().toString());
        }
        if (completeReviewActivity.freshIVFSelector.hasSelection()) {
          object.put("fresh_ivf_cycle",
              completeReviewActivity.freshIVFSelector.getSelectedItem().toString());
        }
        if (completeReviewActivity.frozenIVFSelector.hasSelection()) {
          object.put("frozen_ivf_cycle",
              completeReviewActivity.frozenIVFSelector.getSelectedItem().toString());
        }
        // doctor_rate is only sent together with doctor_id.
        if (completeReviewActivity.doctorName.getTag() != null) {
          object.put("doctor_id", completeReviewActivity.doctorName.getTag());
          if (completeReviewActivity.doctorRater.hasScore()) {
            object.put("doctor_rate", completeReviewActivity.doctorRater.getScore());
          }
        }
      } catch (JSONException e) {
        Timber.Forest.d(e.toString());
      }
      // An empty object returns RESULT_CANCELED, the same as pressing skip.
      if (object.length() > 0) {
        Intent intent = new Intent();
        intent.putExtra("data", object.toString());
        // setResult must come before finish so that the caller's onActivityResult receives this
        // code and intent.
        completeReviewActivity.setResult(Activity.RESULT_OK, intent);
      } else {
        completeReviewActivity.setResult(Activity.RESULT_CANCELED);
      }
      completeReviewActivity.finish();
      // finish() only schedules the close, so getIntent still returns the launch extras for this
      // log call.
      Blaster.logEventWithParams("button_click_pages_review_tell_us_more_submit", "entity_uuid",
          completeReviewActivity.getIntent().getStringExtra("com.weldetra.android.extra.review.clinic"),
          "section_name", "clinic");
    }
  }

  public ReviewDetailClinicActivitySubmitClickListener(ReviewDetailClinicActivity activity) {
    this.activity = activity;
  }
}
