/*
 * Hosts the optional medication form: a location choice, an insurance choice and a cost entered
 * through a dialog. After injection, onCreate fills both selectors from their enums. Submitting is
 * handled by a separate click listener that reads these public fields and finishes this activity
 * with the result. The skip menu item ends the screen as cancelled, and resumes and skips log
 * events keyed by the med extra.
 */
package com.weldetra.android.fertility.review;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Review;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.log.Blaster;

import listeners.SelectorListeners;

public class ReviewDetailMedActivity extends BaseActivity {
  public static final int CANCELED_RESULT = RESULT_CANCELED;
  public SingleChoiceSelector locationSelector;
  public SingleChoiceSelector insuranceSelector;
  /**
   * Shows the cost as text; its tag holds the value last confirmed in the cost dialog, and the
   * submit listener reads only the tag.
   */
  public TextView cost;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fertility_review_detail_med_activity);
    // Must come before the populate calls below, which dereference the selector fields.
    ButterKnife.inject(this);
    setTitle(null);

    // Labels and values come from the same enum, and the submit listener later casts the selected
    // item back to Location.
    locationSelector.populate(R.layout.fertility_selector_item_text,
        Review.Medication.Location.getLabels(this), Review.Medication.Location.values());
    locationSelector.setSelectorListener(SelectorListeners.locationListener);

    insuranceSelector.populate(R.layout.fertility_selector_item_text,
        Review.Medication.Insurance.getLabels(this), Review.Medication.Insurance.values());
    insuranceSelector.setSelectorListener(SelectorListeners.insuranceListener);

    // set underline for cost
    cost.setPaintFlags(cost.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
  }

  @Override public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.fertility_review_detail, menu);
    return true;
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_skip) {
      // Skipping returns RESULT_CANCELED with no data and logs the event under the medication
      // section.
      setResult(CANCELED_RESULT);
      finish();

      // Blaster: button_click_pages_review_tell_us_more_skip
      Blaster.logDetailedEvent("button_click_pages_review_tell_us_more_skip",
          "entity_uuid", getIntent().getStringExtra("com.weldetra.android.extra.med"), "section_name", "medication");
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public final void onResume() {
    super.onResume();

    // Blaster: page_impression_pages_review_tell_us_more
    Blaster.logDetailedEvent("page_impression_pages_review_tell_us_more",
        "entity_uuid", getIntent().getStringExtra("com.weldetra.android.extra.med"), "section_name", "medication");
  }
}
