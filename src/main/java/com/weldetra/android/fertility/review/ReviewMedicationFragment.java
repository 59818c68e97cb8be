/*
 * Edits medication review details: where the medication was obtained, insurance type and cost.
 * Each selector lists the labels and values of its enum. On a fresh creation, stored ints are
 * mapped back to selector positions and the stored cost is shown. The raw cost string lives in the
 * cost view's tag, and its text shows the formatted amount. enterCost updates both through a
 * dialog. The next action writes selected enum values above 0 and a non-empty cost into the review
 * data and passes the review to reviewManager.onReviewSaved.
 */
package com.weldetra.android.fertility.review;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Review;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import listeners.SelectorListeners;

import org.json.JSONException;

import timber.log.Timber;

public class ReviewMedicationFragment extends BaseReviewFragment {
  public SingleChoiceSelector locationSelector;
  public SingleChoiceSelector insuranceSelector;
  public TextView cost;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fertility_review_medication_fragment, container, false);
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);

    // Labels and values are passed in the same enum order, so selector position i stands for
    // values()[i]; the restore loops below rely on this.
    locationSelector.populate(R.layout.fertility_selector_item_text,
        Review.Medication.Location.getLabels(getContext()),
        Review.Medication.Location.values());
    insuranceSelector.populate(R.layout.fertility_selector_item_text,
        Review.Medication.Insurance.getLabels(getContext()),
        Review.Medication.Insurance.values());

    if (savedInstanceState == null && review != null) {
      super.verifyReview();

      Review.Medication m = (Review.Medication) review;

      // Yields 0 when no data or key exists, and that 0 then goes through the same position search
      // as any stored int.
      int l = m.getData() == null ? 0 : m.getData().optInt("location");
      int position = -1;

      // Searches for the enum entry whose value equals the stored int; if it is the value of
      // values()[2], position becomes 2, and with no match it stays -1.
      Review.Medication.Location[] vs = Review.Medication.Location.values();
      for (int i = 0; i < vs.length; i++) {
        if (l == (vs[i].value)) {
          position = i;
          break;
        }
      }

      locationSelector.setCurrentCheckedPosition(position);

      // Insurance is restored the same way as location, reusing position after resetting it to -1.
      int in = m.getData() == null ? 0 : m.getData().optInt("insurance");
      position = -1;

      Review.Medication.Insurance[] vs2 = Review.Medication.Insurance.values();
      for (int i = 0; i < vs2.length; i++) {
        if (in == vs2[i].value) {
          position = i;
          break;
        }
      }

      insuranceSelector.setCurrentCheckedPosition(position);

      String costValue = m.getData() == null ? "" : m.getData().optString("cost");

      if (!TextUtils.isEmpty(costValue)) {
        // The tag keeps the unformatted value, so enterCost and onOptionsItemSelected read it
        // without the dollar formatting added to the text.
        cost.setTag(costValue);
        cost.setText(getString(R.string.fertility_review_medication_cost_dollar_, costValue));
      }
    }

    locationSelector.setSelectorListener(SelectorListeners.LocationSelectorListener);
    insuranceSelector.setSelectorListener(SelectorListeners.InsuranceSelectorListener);

    // OR-ing keeps the view's existing paint flags and only adds underlining.
    cost.setPaintFlags(cost.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
  }

  @Override public final void onResume() {
    super.onResume();
    Blaster.c("page_impression_pages_review_tell_us_more", "entity_uuid", entityUuid,
        "section_name", category);
  }

  /**
   * Opens a dialog prefilled from the cost tag. The positive button stores non-empty input in the
   * tag and shows it formatted, so empty input leaves the previous cost in place and cannot clear
   * it.
   */
  public final void enterCost() {
    MaterialAlertDialogBuilder builder =
        new MaterialAlertDialogBuilder(getContext(), 0);

    View v = View.inflate(getContext(), R.layout.fertility_review_detail_med_cost, null);

    // The listener below reads this local when the button is pressed, not when the dialog is
    // built.
    EditText input = v.findViewById(R.id.input);

    if (cost.getTag() != null) {
      input.setText((String) cost.getTag());
    }
    builder.setTitle(R.string.fertility_review_medication_cost);
    builder.setView(v);
    builder.setPositiveButton(getString(R.string.set_value), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        String addValue = input.getText().toString();
        if (!TextUtils.isEmpty(addValue)) {
          cost.setTag(addValue);
          cost.setText(getString(R.string.fertility_review_medication_cost_dollar_, addValue));
        }
        dialog.dismiss();
      }
    });

    Dialog dialog = builder.create();
    // Asks for the soft keyboard to show with the dialog and the window to resize around it, set
    // on the created dialog before show.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    dialog.show();
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_next) {
      if (reviewManager != null) {

        Review.Medication m = (Review.Medication) review;

        try {

          // getSelectedItem is only read and cast after hasSelection confirms a choice exists.
          if (locationSelector.hasSelection()) {
            int location =
                ((Review.Medication.Location) locationSelector.getSelectedItem()).value;
            // Entries with a value of 0 or less are not written, and an older stored location is
            // then left as it was.
            if (location > 0) {
              m.ensureData();
              m.getData().put("location", location);
            }
          }

          if (insuranceSelector.hasSelection()) {
            int insurance =
                ((Review.Medication.Insurance) insuranceSelector.getSelectedItem()).value;
            if (insurance > 0) {
              m.ensureData();
              m.getData().put("insurance", insurance);
            }
          }

          // The tag is null until a cost was restored or entered, and it is never written as an
          // empty string.
          if (cost.getTag() != null) {
            String value = (String) cost.getTag();
            if (!TextUtils.isEmpty(value)) {
              m.ensureData();
              m.getData().put("cost", value);
            }
          }
        } catch (JSONException e) {
          // A JSON failure is only logged at debug level, and the review is still saved below.
          Timber.d(e.toString());
        }

        reviewManager.onReviewSaved(review);
      }
      // The click event is logged even when reviewManager is null.
      Blaster.c("button_click_pages_review_tell_us_more_submit", "entity_uuid", entityUuid,
          "section_name", category);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public final void onPrepareOptionsMenu(Menu menu) {
    MenuItem menuItem = menu.findItem(R.id.action_next);
    // Relabels the shared action_next item with the add text, as the finance page does.
    menuItem.setTitle(R.string.fertility_review_add);
  }
}
