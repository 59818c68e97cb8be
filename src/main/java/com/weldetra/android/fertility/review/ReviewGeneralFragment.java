/*
 * Edits a review's star rating, free-text comment and anonymous flag. onViewCreated sets the
 * title, and for medication also the comment hint, by category. On a fresh creation it fills the
 * fields from the review, then attaches the rating, text and checkbox listeners. The next action
 * saves only when both a rating and a non-blank comment are present, creating a Review from
 * category and entityUuid if none exists. Otherwise it shows a warning toast.
 */
package com.weldetra.android.fertility.review;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.dispatch.CallbackDispatcher;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Review;
import com.weldetra.log.Blaster;

import org.json.JSONException;

public class ReviewGeneralFragment extends BaseReviewFragment {
  public TextView titleView;
  public TextView subtitleView;
  public StarRater starRater;
  public EditText commentView;
  public CheckBox anonymousCheck;
  public static final int DEFAULT_VALUE = 0;

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);

    // set resource according to category
    if (category.equals("pharmacy")) {
      // Any other category value keeps the title and hint from the layout.
      titleView.setText(R.string.fertility_review_pharmacy_title);
    } else if (category.equals("medication")) {
      titleView.setText(R.string.fertility_review_medication_title);
      commentView.setHint(R.string.fertility_review_medication_comment_hint);
    } else if (category.equals("finance")) {
      titleView.setText(R.string.fertility_review_finance_title);
    }

    if (savedInstanceState == null && review != null) {
      super.verifyReview();

      starRater.setScore(review.getRate());
      commentView.setText(review.getComment());
      // Only a stored value of exactly 1 checks the box, and any other value leaves it unchecked.
      anonymousCheck.setChecked(review.optInt("anonymous") == 1);
    }

    // Listeners are attached after the stored values are applied, so the setChecked above does not
    // reach the checkbox listener.
    starRater.setRatePickerListener(new CallbackDispatcher(this, 4));

    commentView.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The event is logged when text is about to enter an empty box, so it fires again each
        // time the comment is cleared and retyped. The setText above runs before this watcher is
        // added, so it does not trigger the event.
        if (s == null || s.length() == 0) {
          Blaster.c("button_click_pages_review_optional_text", "entity_uuid", entityUuid,
              "section_name", category);
        }
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override public void afterTextChanged(Editable s) {}
    });

    anonymousCheck.setOnCheckedChangeListener(new ReviewSwitchChangeListener(this, 1));
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fertility_review_general_fragment, container, false);
  }

  @Override public final void onResume() {
    super.onResume();
    Blaster.c("page_impression_pages_review_stars", "entity_uuid", entityUuid, "section_name",
        category);
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_next) {
      if (reviewManager != null) {

        String comment = commentView.getText().toString();

        boolean hasRate = starRater.hasScore();
        // Trimming makes a whitespace-only comment such as "   " count as missing.
        boolean hasComment = comment != null && comment.trim().length() > 0;

        boolean shouldSave = false;

        // With either part missing nothing is saved; for example, a rating with a blank comment
        // moves focus to the comment, opens the keyboard and shows the warning.
        if (!hasRate || !hasComment) {

          if (hasRate && isVisible()) {// if no rate no chances to focus and show keyboard
            commentView.requestFocus();
            showKeyboard();
          }

          showMessageRes(R.string.fertility_review_warn, Toast.LENGTH_LONG);
        } else {

          try {
            if (review == null) {
              // Assigns the field, so later submissions reuse this new review instead of creating
              // another.
              review = new Review(category, entityUuid);
            }
            review.setRate((int) starRater.getScore());

            review.setComment(comment);

            shouldSave = true;
          } catch (JSONException e) {
            // A failure here leaves shouldSave false, so the manager is not called and the user
            // sees the same warning as for missing input.
            e.printStackTrace();
            showMessageRes(R.string.fertility_review_warn, Toast.LENGTH_LONG);
          }
        }

        if (shouldSave) {
          reviewManager.onReviewSaved(review);
        }
      }

      // Logged on every press of next, whether or not validation passed.
      Blaster.c("button_click_pages_review_submit", "entity_uuid", entityUuid, "section_name",
          category);

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public final void onPrepareOptionsMenu(Menu menu) {
    MenuItem menuItem = menu.findItem(R.id.action_next);
    menuItem.setTitle(R.string.fertility_review_submit);
  }
}
