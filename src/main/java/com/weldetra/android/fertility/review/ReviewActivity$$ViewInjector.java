/*
 * Binds ReviewActivity's views by id and wires the submit button, which checks the rating and
 * comment and then either opens a category-specific detail screen for a result or submits straight
 * away. Detail screens are started with ReviewActivity.REQUEST_CODE, so the activity's
 * onActivityResult builds and submits the review when they return. reset nulls the bound view
 * fields.
 */
package com.weldetra.android.fertility.review;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.log.Blaster;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Simple ButterKnife injector for ReviewActivity.
 */
public class ReviewActivity$$ViewInjector<T extends ReviewActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T activity, Object source) {
    // findRequiredView throws if an id is missing from the layout, naming the field in its
    // message.
    activity.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'titleView'");
    activity.starRatePicker = (StarRater) finder.findRequiredView(source, R.id.star_rate_picker,
            "field 'starRatePicker'");
    activity.commentView = (EditText) finder.findRequiredView(source, R.id.comment, "field 'commentView'");
    activity.anonymousCheck = (CheckBox) finder.findRequiredView(source, R.id.anonymous_check,
        "field 'anonymousCheck'");
    activity.loadingView = (View) finder.findRequiredView(source, R.id.loading, "field 'loadingView'");

    View view;
    view = (View) finder.findRequiredView(source, R.id.submit, "method 'submitReview'");
    // The debouncing listener ignores clicks that arrive right after one it has handled, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        String comment = activity.commentView.getText().toString();
        // Both a star score and a comment with non-whitespace text are required; a comment of only
        // spaces trims to length 0 and gets the warning.
        if (!activity.starRatePicker.hasScore() || comment == null
            || comment.trim().length() <= 0) {
          activity.showMessageRes(R.string.fertility_review_warn, Toast.LENGTH_SHORT);
        } else {
          // an unknown category has no detail screen and is submitted directly
          int ordinal = activity.entity == null ? -1 : activity.entity.ordinal();
          // Ordinals 0, 3 and 2 each open their own detail screen, passing the entity uuid under a
          // screen-specific extra key.
          switch (ordinal) {
            case 0: {
              String clinicUuid = activity.getIntent()
                  .getStringExtra("com.weldetra.android.extra.review.entity.uuid");
              Intent intent = new Intent(activity, ReviewDetailClinicActivity.class);
              intent.putExtra("com.weldetra.android.extra.review.clinic", clinicUuid);
              activity.startActivityForResult(intent, ReviewActivity.REQUEST_CODE);
              break;
            }
            case 3: {
              String medUuid = activity.getIntent()
                  .getStringExtra("com.weldetra.android.extra.review.entity.uuid");
              Intent intent = new Intent(activity, ReviewDetailMedActivity.class);
              intent.putExtra("com.weldetra.android.extra.med", medUuid);
              activity.startActivityForResult(intent, ReviewActivity.REQUEST_CODE);
              break;
            }
            case 2: {
              String financeUuid = activity.getIntent()
                  .getStringExtra("com.weldetra.android.extra.review.entity.uuid");
              Intent intent = new Intent(activity, ReviewDetailFinanceActivity.class);
              intent.putExtra("com.weldetra.android.extra.finance", financeUuid);
              activity.startActivityForResult(intent, ReviewActivity.REQUEST_CODE);
              break;
            }
            default:
              JSONObject reviewJson = null;
              try {
                reviewJson = activity.buildReviewJson();
              } catch (JSONException e) {
                Timber.Forest.d(e.toString());
              }
              // submitReview shows the loading view and sends the JSON built from the current
              // score, anonymity choice and comment.
              activity.submitReview(reviewJson);
          }
        }
        // The click is logged whether or not validation passed.
        Blaster.logEventWithPairs("button_click_pages_review_submit",
            "entity_uuid", activity.entityUuid,
            "section_name", activity.entityCategory);
      }
    });
  }

  /**
   * Only the view fields are cleared; the submit click listener stays on its view.
   */
  @Override public void reset(T target) {
    target.titleView = null;
    target.starRatePicker = null;
    target.commentView = null;
    target.anonymousCheck = null;
    target.loadingView = null;
  }
}
