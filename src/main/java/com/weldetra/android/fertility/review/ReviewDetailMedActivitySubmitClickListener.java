/*
 * Handles the medication add button by gathering whatever the user filled in into a JSON object
 * and returning it to the calling activity as the "data" extra. Each of the three keys is added
 * only when its source has a value: a selection in either selector, or a non-null tag on the cost
 * view. With nothing filled in, the activity finishes as cancelled; in both cases a submit event
 * is logged.
 */
package com.weldetra.android.fertility.review;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.fertility.data.Review;
import com.weldetra.log.Blaster;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

class ReviewDetailMedActivitySubmitClickListener extends DebouncingOnClickListener {
  public final ReviewDetailMedActivity activity;

  public ReviewDetailMedActivitySubmitClickListener(ReviewDetailMedActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    JSONObject data = new JSONObject();
    try {
      if (activity.locationSelector.hasSelection()) {
        // The cast relies on onCreate having populated this selector with Location values; the
        // enum's value field is stored, not its label.
        data.put("location",
            ((Review.Medication.Location) activity.locationSelector.getSelectedItem()).value);
      }

      if (activity.insuranceSelector.hasSelection()) {
        data.put("insurance",
            ((Review.Medication.Insurance) activity.insuranceSelector.getSelectedItem()).value);
      }

      if (activity.cost.getTag() != null) {
        data.put("cost", activity.cost.getTag());
      }
    } catch (JSONException e) {
      Timber.d(e.toString());
    }
    Timber.d("onClickAdd", new Object[0]);

    // Example: choosing only an insurance gives one key, so the length is 1 and the result is
    // RESULT_OK; no selection and no cost tag give length 0 and RESULT_CANCELED without an intent.
    if (data.length() > 0) {
      Intent intent = new Intent();
      intent.putExtra("data", data.toString());
      activity.setResult(Activity.RESULT_OK, intent);
    } else {
      activity.setResult(Activity.RESULT_CANCELED);
    }

    activity.finish();

    // Blaster: button_click_pages_review_tell_us_more_submit
    Blaster.logDetailedEvent("button_click_pages_review_tell_us_more_submit",
        "entity_uuid", activity.getIntent().getStringExtra("com.weldetra.android.extra.med"), "section_name", "medication");
  }
}
