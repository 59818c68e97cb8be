/*
 * Base for fragments in a review flow, reading the entity uuid and category from arguments and
 * fetching the matching Review from the host activity through ReviewManager. The keyboard is shown
 * for the focused view on resume and hidden on pause.
 */
package com.weldetra.android.fertility.review;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Review;
import com.weldetra.android.trion.base.BaseFragment;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import timber.log.Timber;

public abstract class BaseReviewFragment extends BaseFragment {

  public String entityUuid;
  public String category;

  public Review review;

  public ReviewManager reviewManager;

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A host that does not implement ReviewManager leaves this field null, and review then stays
    // null after onCreate.
    if (activity instanceof ReviewManager) {
      reviewManager = (ReviewManager) activity;
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    reviewManager = null;
  }

  @Override public void onPause() {
    super.onPause();
    Activity activity = getActivity();
    if (activity != null) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      View view = activity.getCurrentFocus();
      if (view != null && imm != null) {
        Timber.Forest.d("keyboard hide: %s", view.toString());
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      entityUuid = getArguments().getString("com.weldetra.android.arg.uuid");
      category = getArguments().getString("com.weldetra.android.arg.category");
    }

    // onAttach runs before onCreate, so reviewManager is already set here when the host implements
    // it.
    if (reviewManager != null)
      review = reviewManager.findReview(category);
    setHasOptionsMenu(true);
  }

  @Override public void onResume() {
    super.onResume();
    showKeyboard();
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    // Requires the menu to contain action_next, since findItem returns null otherwise.
    menu.findItem(R.id.action_next).setTitle(R.string.fertility_review_next);
  }

  public final void showKeyboard() {
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    View view = activity.getCurrentFocus();
    if (view != null && imm != null) {
      Timber.Forest.d("keyboard show: %s", view.toString());
      imm.showSoftInput(view, 0);
    }
  }

  public void verifyReview() {
    // Guava's checkArgument throws IllegalArgumentException when the stored review's category
    // differs from the argument; Objects.equal counts two nulls as equal.
    Preconditions.checkArgument(Objects.equal(review.getCategory(), category));
  }

  /**
   * Host activities implement this so fragments can report loading, hand back saved reviews and
   * look up a review by category.
   */
  public interface ReviewManager {

    void setLoading(boolean isLoading);

    void onReviewSaved(Review review);

    Review findReview(String category);
  }
}
