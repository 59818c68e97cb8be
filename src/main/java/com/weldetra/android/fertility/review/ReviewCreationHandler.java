/*
 * Links a review activity to network and analytics calls: as an Rx function it turns a Gson body
 * into a createReview call for the activity's entity, and as a rating listener it only logs an
 * event.
 */
package com.weldetra.android.fertility.review;

import com.weldetra.log.Blaster;
import com.google.gson.JsonObject;

import rx.functions.Func1;

public class ReviewCreationHandler implements StarRater.RatePickerListener, Func1 {
  public final ReviewActivity activity;

  public ReviewCreationHandler(ReviewActivity activity) {
    this.activity = activity;
  }

  /**
   * Any input that is not a Gson JsonObject throws ClassCastException before a request is built.
   */
  @Override public Object call(Object o) {
    JsonObject jsonObject = (JsonObject) o;
    return activity.fertilityService.createReview(
        activity.entityCategory, activity.entityUuid, jsonObject);
  }

  @Override public void onRatePicked(int rating) {
    Blaster.logEventWithTwoParams("button_click_pages_review_give_stars",
        "entity_uuid", activity.entityUuid,
        "section_name", activity.entityCategory);
  }
}
