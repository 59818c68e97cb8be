/*
 * Edits the finance details of a review: total amount, number of terms and monthly payment.
 * onViewCreated binds the views and, on a fresh creation only, fills them from the review's JSON
 * data, then moves focus to the first empty field. Choosing the next action copies each non-empty
 * field into that data and passes the review to reviewManager.onReviewSaved. onResume and the next
 * action each log an event tagged with entityUuid and category.
 */
package com.weldetra.android.fertility.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Review;
import com.weldetra.log.Blaster;

import org.json.JSONException;

public class ReviewFinanceFragment extends BaseReviewFragment {
  public EditText totalAmountView;
  public EditText termsView;
  public EditText monthlyPaymentView;

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before any view field is touched, because the fields stay null until this call
    // fills them.
    ButterKnife.inject(this, view);

    // Fills the fields only when no saved state exists, so text the platform restores after
    // recreation is not overwritten with stored data.
    if (savedInstanceState == null && review != null) {
      super.verifyReview();
      // verifyReview runs before this cast, and the code from here on treats the review as
      // Review.Finance.
      Review.Finance f = (Review.Finance) review;

      totalAmountView.setText(f.getData() == null ? "" : f.getData().optString("total_amount"));

      // optInt yields 0 for a missing key, so a missing, zero or negative count leaves the field
      // blank rather than showing 0.
      int terms = f.getData() == null ? 0 : f.getData().optInt("terms");
      if (terms > 0) {
        termsView.setText(String.valueOf(terms));
      }

      monthlyPaymentView.setText(
          f.getData() == null ? "" : f.getData().optString("monthly_payment"));
    }

    // request focus for proper missing field
    if (TextUtils.isEmpty(totalAmountView.getText().toString())) {
      // Focus goes to the first blank field in screen order; for example, amount "5000" with terms
      // blank focuses termsView.
      totalAmountView.requestFocus();
    } else if (TextUtils.isEmpty(termsView.getText().toString())) {
      termsView.requestFocus();
    } else if (TextUtils.isEmpty(monthlyPaymentView.getText().toString())) {
      monthlyPaymentView.requestFocus();
    }
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fertility_review_finance_fragment, container, false);
  }

  @Override public final void onResume() {
    super.onResume();
    Blaster.c("page_impression_pages_review_tell_us_more", "entity_uuid", entityUuid,
        "section_name", category);
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_next) {
      if (reviewManager != null) {

        String amount = totalAmountView.getText().toString();
        String terms = termsView.getText().toString();
        String payment = monthlyPaymentView.getText().toString();

        // getData can be null, as the checks above show, so ensureData is called before every put
        // below.
        Review.Finance f = (Review.Finance) review;

        try {
          // Blank fields are skipped rather than removed, so a value stored earlier stays in the
          // data when its field is left empty.
          if (!TextUtils.isEmpty(amount)) {
            f.ensureData();
            // The amount is stored exactly as typed, as a string, with no numeric check.
            f.getData().put("total_amount", amount);
          }

          if (!TextUtils.isEmpty(terms)) {
            // Text that is not an integer or overflows int counts as no terms, like zero.
            int termCount = 0;
            try {
              termCount = Integer.parseInt(terms);
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
            if (termCount > 0) {
              f.ensureData();
              f.getData().put("terms", termCount);
            }
          }

          if (!TextUtils.isEmpty(payment)) {
            f.ensureData();
            f.getData().put("monthly_payment", payment);
          }
        } catch (JSONException e) {
          // A JSON failure only prints the stack trace, and the review is still saved below with
          // whatever puts had already succeeded.
          e.printStackTrace();
        }

        reviewManager.onReviewSaved(review);
      }
      // The click event is logged even when reviewManager is null and nothing was saved.
      Blaster.c("button_click_pages_review_tell_us_more_submit", "entity_uuid", entityUuid,
          "section_name", category);
      // Returning true consumes action_next, and every other item goes to the superclass.
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public final void onPrepareOptionsMenu(Menu menu) {
    MenuItem menuItem = menu.findItem(R.id.action_next);
    // Relabels the shared action_next item with the add text for this page.
    menuItem.setTitle(R.string.fertility_review_add);
  }
}
