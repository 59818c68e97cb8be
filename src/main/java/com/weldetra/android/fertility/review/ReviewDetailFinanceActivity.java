/*
 * Collects optional finance details (total amount, terms and monthly payment) as text and returns
 * them to the calling activity as a JSON string in the "data" result extra. Submitting goes
 * through add, which the add button's click listener calls; the skip menu item ends the screen
 * with a cancelled result instead. Resuming, skipping and submitting each log an analytics event
 * keyed by the finance extra of the launching intent.
 */
package com.weldetra.android.fertility.review;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.log.Blaster;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ReviewDetailFinanceActivity extends BaseActivity {
  /**
   * Alias for the platform cancel code, returned when the user skips.
   */
  public static final int CANCELED_RESULT = RESULT_CANCELED;
  public EditText totalAmountView;
  public EditText termsView;
  public EditText monthlyPaymentView;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fertility_review_detail_finance_activity);
    // Must follow setContentView so the injector can find the three fields and the add button; the
    // fields stay null until this runs.
    ButterKnife.inject(this);
    setTitle(null);

    // Attached only after injection, because monthlyPaymentView is assigned by ButterKnife.inject.
    monthlyPaymentView.setOnEditorActionListener(new ReviewEditorActionListener(this, 0));
  }

  @Override public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.fertility_review_detail, menu);
    return true;
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_skip) {
      setResult(CANCELED_RESULT);
      finish();

      // Blaster: button_click_pages_review_tell_us_more_skip
      Blaster.logDetailedEvent("button_click_pages_review_tell_us_more_skip",
          "entity_uuid", getIntent().getStringExtra("com.weldetra.android.extra.finance"), "section_name", "finance");
      // Consumes the skip item; every other item falls through to the base class.
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Blank fields are left out of the JSON rather than stored as empty strings. Example: total
   * 5000, terms empty and payment 200 give an object with only total_amount "5000" and
   * monthly_payment "200". If all three are blank the object has no keys, and the result is
   * RESULT_CANCELED with no intent.
   */
  public final void add() {
    JSONObject data = new JSONObject();
    try {
      String totalAmount = totalAmountView.getText().toString();
      String terms = termsView.getText().toString();
      String monthlyPayment = monthlyPaymentView.getText().toString();
      if (!TextUtils.isEmpty(totalAmount)) {
        data.put("total_amount", totalAmount);
      }

      if (!TextUtils.isEmpty(terms)) {
        data.put("terms", terms);
      }

      if (!TextUtils.isEmpty(monthlyPayment)) {
        data.put("monthly_payment", monthlyPayment);
      }
    } catch (JSONException e) {
      // A failed put is only logged, and any keys added before it still go into the result.
      Timber.d(e.toString());
    }

    if (data.length() > 0) {
      Intent intent = new Intent();
      intent.putExtra("data", data.toString());
      setResult(RESULT_OK, intent);
    } else {
      setResult(RESULT_CANCELED);
    }

    // getIntent still returns the launching intent after finish, so the event below still gets the
    // entity uuid.
    finish();

    // Blaster: button_click_pages_review_tell_us_more_submit
    Blaster.logDetailedEvent("button_click_pages_review_tell_us_more_submit",
        "entity_uuid", getIntent().getStringExtra("com.weldetra.android.extra.finance"), "section_name", "finance");
  }

  /**
   * Logs a page impression on every resume, including returns from other screens, not only on the
   * first display.
   */
  @Override public final void onResume() {
    super.onResume();

    // Blaster: page_impression_pages_review_tell_us_more
    Blaster.logDetailedEvent("page_impression_pages_review_tell_us_more",
        "entity_uuid", getIntent().getStringExtra("com.weldetra.android.extra.finance"), "section_name", "finance");
  }
}
