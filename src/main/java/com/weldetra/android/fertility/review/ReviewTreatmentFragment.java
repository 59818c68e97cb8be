/*
 * Treatment step of the review flow, writing outcome, IUI, fresh and frozen IVF cycle counts and
 * total cost into the clinic review's data. Views are bound in onViewCreated and, on first
 * creation with an existing review, prefilled from that data. The next action saves selections
 * into the review and passes it to the review manager, which moves the flow on. An empty form is
 * warned about once; a second press saves anyway.
 */
package com.weldetra.android.fertility.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Review;
import com.weldetra.log.Blaster;

import org.json.JSONException;

public class ReviewTreatmentFragment extends BaseReviewFragment {
  public SingleChoiceSelector resultSelector;
  public SingleChoiceSelector IUISelector;
  public SingleChoiceSelector freshIVFSelector;
  public SingleChoiceSelector frozenIVFSelector;
  public EditText totalCostView;
  public CheckBox anonymousCheck;
  /**
   * Set on every next press, so the empty-form warning is shown at most once per fragment
   * instance.
   */
  public boolean warningShown;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fertility_review_treatment_fragment, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);
    resultSelector.populate(R.layout.fertility_selector_item_text,
        Review.Clinic.Outcome.getLabels(getContext()),
        Review.Clinic.Outcome.values());
    IUISelector.populate(R.layout.fertility_selector_item_num,
        Review.Clinic.CHILD_COUNT_OPTIONS, Review.Clinic.CHILD_COUNT_OPTIONS);
    freshIVFSelector.populate(R.layout.fertility_selector_item_num,
        Review.Clinic.CHILD_COUNT_OPTIONS, Review.Clinic.CHILD_COUNT_OPTIONS);
    frozenIVFSelector.populate(R.layout.fertility_selector_item_num,
        Review.Clinic.CHILD_COUNT_OPTIONS, Review.Clinic.CHILD_COUNT_OPTIONS);

    // Prefill only when not restoring saved state and a review exists; the cast below requires
    // that review to be a Review.Clinic.
    if (savedInstanceState == null && review != null) {
      verifyReview();
      Review.Clinic clinic = (Review.Clinic) review;

      // -1 leaves the outcome unselected when the stored value matches none
      int result = -1;
      // The Outcome is matched by its value field, not its position: a stored treatment_result of
      // 2 selects the index of whichever Outcome has value 2. Missing data or a missing key yields
      // 0.
      int datResult = clinic.getData() == null ? 0 : clinic.getData().optInt("treatment_result");
      for (int i = 0; i < Review.Clinic.Outcome.values().length; i++) {
        if (datResult == Review.Clinic.Outcome.values()[i].value) {
          result = i;
          break;
        }
      }
      resultSelector.setCurrentCheckedPosition(result);
      IUISelector.setCurrentCheckedPosition(
          clinic.indexOfRating(clinic.getData() == null ? "" : clinic.getData().optString("iui_cycle")));
      freshIVFSelector.setCurrentCheckedPosition(
          clinic.indexOfRating(
              clinic.getData() == null ? "" : clinic.getData().optString("fresh_ivf_cycle")));
      frozenIVFSelector.setCurrentCheckedPosition(
          clinic.indexOfRating(
              clinic.getData() == null ? "" : clinic.getData().optString("frozen_ivf_cycle")));
      totalCostView.setText(
          clinic.getData() == null ? "" : clinic.getData().optString("total_cost"));
      // Anonymity is read from the review object itself, not from its data, and only an int 1
      // checks the box.
      anonymousCheck.setChecked(clinic.optInt("anonymous") == 1);
    }

    // Attached after the prefill so the setChecked call above does not fire the listener.
    anonymousCheck.setOnCheckedChangeListener(
        new ReviewSwitchChangeListener(this, 2));
  }

  public static final int defaultIndex = 0;

  @Override public void onResume() {
    super.onResume();
    Blaster.logEventWithParam("page_impression_pages_review_experience",
        "entity_uuid", entityUuid);
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() != R.id.action_next) {
      return super.onOptionsItemSelected(item);
    } else {
      // Only the four selectors and the cost field count; ticking the anonymous box alone does not
      // make the form filled.
      boolean filledOutSomething = resultSelector.hasSelection()
          || IUISelector.hasSelection()
          || freshIVFSelector.hasSelection()
          || frozenIVFSelector.hasSelection()
          || !TextUtils.isEmpty(totalCostView.getText().toString());
      boolean confirmed = filledOutSomething || warningShown;
      if (!confirmed) {
        showMessageRes(R.string.fertility_review_treatment_warn, Toast.LENGTH_LONG);
      } else if (reviewManager != null) {
        boolean parsed = false;
        Review.Clinic clinic = (Review.Clinic) review;
        try {
          // Each field is written only when chosen, so unselected fields keep whatever the data
          // already held; ensureData precedes every put because getData may be null, as the
          // prefill checks show.
          if (resultSelector.hasSelection()) {
            int outcome = ((Review.Clinic.Outcome) resultSelector.getSelectedItem()).value;
            clinic.ensureData();
            clinic.getData().put("treatment_result", outcome);
          }
          if (IUISelector.hasSelection()) {
            // Cycle counts are stored as the selected option's string form.
            String iuiCycle = IUISelector.getSelectedItem().toString();
            if (!TextUtils.isEmpty(iuiCycle)) {
              clinic.ensureData();
              clinic.getData().put("iui_cycle", iuiCycle);
            }
          }
          if (freshIVFSelector.hasSelection()) {
            String freshIVFCycle = freshIVFSelector.getSelectedItem().toString();
            if (!TextUtils.isEmpty(freshIVFCycle)) {
              clinic.ensureData();
              clinic.getData().put("fresh_ivf_cycle", freshIVFCycle);
            }
          }
          if (frozenIVFSelector.hasSelection()) {
            String frozenIVFCycle = frozenIVFSelector.getSelectedItem().toString();
            if (!TextUtils.isEmpty(frozenIVFCycle)) {
              clinic.ensureData();
              clinic.getData().put("frozen_ivf_cycle", frozenIVFCycle);
            }
          }

          String totalCost = totalCostView.getText().toString();
          if (!TextUtils.isEmpty(totalCost)) {
            clinic.ensureData();
            clinic.getData().put("total_cost", totalCost);
          }
          // Reached only if every put succeeded; a JSONException skips onReviewSaved, so the flow
          // stays on this step.
          parsed = true;
          review = clinic;
        } catch (JSONException e) {
          e.printStackTrace();
        }

        if (parsed) reviewManager.onReviewSaved(review);
      }
      warningShown = true;

      Blaster.logEventWithTwoParams("button_click_pages_review_tell_us_more_submit",
          "entity_uuid", entityUuid,
          "section_name", category);
      return true;
    }
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    // Relabels the shared next action as submit for this step.
    menu.findItem(R.id.action_next).setTitle(R.string.fertility_review_submit);
  }

}
