/*
 * Shows the first step of a clinic review: an overall star score, a comment, three sub-ratings and
 * a clinic center picker. onCreate copies the clinic centers from the arguments. onViewCreated
 * binds the views, fills the spinner with the center names plus a trailing "other" entry, and on a
 * fresh start copies an existing review into the widgets. When the next action is chosen,
 * onOptionsItemSelected writes the widget values into a Review.Clinic, putting the sub-ratings and
 * the center into its JSON data. It hands the review to reviewManager only when both a score and a
 * non-blank comment are present.
 */
package com.weldetra.android.fertility.review;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Clinic;
import com.weldetra.android.fertility.data.Review;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.ui.widget.SimpleArrayAdapter;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;

import java.util.ArrayList;

import app.dispatch.CallbackDispatcher;

import org.json.JSONException;

import timber.log.Timber;

public class ReviewClinicFragment extends BaseReviewFragment {

  public static final int REQUEST_CODE = 0;
  /**
   * Clinic at index i is shown at spinner position i, and the position one past the last clinic is
   * the "other" entry.
   */
  public final ArrayList<Clinic> clinics = new ArrayList<>();
  public StarRater starRater;
  public StarRater careRater;
  public StarRater nurseRater;
  public StarRater waitRater;
  public View clinicCenterSection;
  public NoDefaultSpinner clinicCenterSpinner;
  public EditText commentView;
  public CheckBox anonymousCheck;

  public ReviewClinicFragment() {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // The list is cleared first so it holds only the centers from the current arguments.
      clinics.clear();
      ArrayList<Clinic> allClinics = getArguments().getParcelableArrayList("com.weldetra" +
          ".android.review.centers");
      clinics.addAll(allClinics);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    return inflater.inflate(R.layout.fertility_review_clinic_fragment, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before any view field is touched, because all of them are null until injected.
    ButterKnife.inject(this, view);

    if (clinics.size() > 0) {
      clinicCenterSection.setVisibility(View.VISIBLE);
      // One extra slot holds the "other" label. With 2 clinics the array has 3 entries, and index
      // 2 is "other".
      String[] clinicCenters = new String[clinics.size() + 1];
      for (int i = 0; i < clinics.size(); i++) {
        clinicCenters[i] = clinics.get(i).centerName;
      }
      clinicCenters[clinics.size()] = getString(R.string.fertility_review_clinic_which_other);
      clinicCenterSpinner.setAdapter(new SimpleArrayAdapter<>(getContext(), clinicCenters));
    } else {
      clinicCenterSection.setVisibility(View.GONE);
    }

    // The widgets are filled from the existing review only on a fresh start, not when the fragment
    // is re-created with saved state.
    if (null == savedInstanceState && review != null) {
      verifyReview();

      Review.Clinic clinicReview = (Review.Clinic) review;
      starRater.setScore(clinicReview.getRate());
      commentView.setText(clinicReview.getComment());
      // optInt yields 0 for a missing key, the same score used when there is no data at all.
      careRater.setScore(clinicReview.getData() == null ? 0 : clinicReview.getData().optInt
          ("individualized_care_rate"));
      nurseRater.setScore(clinicReview.getData() == null ? 0 : clinicReview.getData().optInt
          ("nursing_rate"));
      waitRater.setScore(clinicReview.getData() == null ? 0 : clinicReview.getData().optInt
          ("waiting_rate"));

      // An empty or missing center leaves the spinner selection untouched.
      String c = clinicReview.getData() == null ? "" : clinicReview.getData().optString
          ("clinic_center");
      if (!TextUtils.isEmpty(c)) {
        // A stored uuid that matches no clinic also changes nothing. The literal "others" selects
        // the last spinner entry.
        if (!Objects.equal(c, "others")) {
          for (int i = 0; i < clinics.size(); i++) {
            if (Objects.equal(c, clinics.get(i).uuid)) {
              clinicCenterSpinner.setSelection(i);
              break;
            }
          }
        } else {
          // "others" is the last entry of the spinner
          clinicCenterSpinner.setSelection(clinicCenterSpinner.getCount() - 1);
        }
      }
    }

    starRater.setRatePickerListener(new CallbackDispatcher(this, 2));

    // beforeTextChanged receives the text before the edit, so the event is logged each time typing
    // starts in an empty comment field.
    commentView.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s == null || s.length() == 0) {
          Blaster.logEventWithParams("button_click_pages_review_optional_text", "entity_uuid",
              entityUuid, "section_name", "clinic");
        }
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    commentView.setOnFocusChangeListener(CommentFocusListener.INSTANCE);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Only the next action is handled here; other items go to the superclass.
    if (item.getItemId() == R.id.action_next) {
      if (reviewManager != null) {
        String comment = commentView.getText().toString();
        boolean hasScore = starRater.hasScore();
        // Text that is only whitespace counts as no comment.
        boolean hasComment = comment != null && comment.trim().length() > 0;

        boolean verified = false;
        if (hasScore && hasComment) {
          try {
            // Reuses the review being edited, or creates a new one for the current category and
            // entity.
            Review.Clinic clinicReview = review == null ? new Review.Clinic(category, entityUuid)
                : (Review.Clinic) review;
            // The score is truncated to an int before it is stored.
            clinicReview.setRate((int) starRater.getScore());
            clinicReview.setComment(comment);
            if (careRater.hasScore()) {
              int score = (int) careRater.getScore();
              // A sub-rating is written only when it falls between 1 and 5, so values outside that
              // range are left out of the data. ensureData runs before each put so that getData is
              // not null.
              if (score >= 1 && score <= 5) {
                clinicReview.ensureData();
                clinicReview.getData().put("individualized_care_rate", score);
              }
            }
            if (nurseRater.hasScore()) {
              int score = (int) nurseRater.getScore();
              if (score >= 1 && score <= 5) {
                clinicReview.ensureData();
                clinicReview.getData().put("nursing_rate", score);
              }
            }
            if (waitRater.hasScore()) {
              int score = (int) waitRater.getScore();
              if (score >= 1 && score <= 5) {
                clinicReview.ensureData();
                clinicReview.getData().put("waiting_rate", score);
              }
            }

            // The position is negative when nothing is selected, and then no center is written.
            // With 2 clinics, position 1 stores the second clinic's uuid and position 2 stores
            // "others".
            int position = clinicCenterSpinner.getSelectedItemPosition();
            Timber.Forest.d("center:%s", position);
            if (position >= 0) {
              String clinic;
              if (position < clinics.size()) {
                clinic = clinics.get(position).uuid;
              } else {
                clinic = "others";
              }

              // A clinic with an empty uuid is not written to the data.
              if (!TextUtils.isEmpty(clinic)) {
                clinicReview.ensureData();
                clinicReview.getData().put("clinic_center", clinic);
              }

              Timber.Forest.d("center:%s", position < clinics.size() ? clinics.get(position)
                  .uuid : "others");
            }

            // The field is replaced only after every put has succeeded.
            review = clinicReview;
            verified = true;
          } catch (JSONException e) {
            e.printStackTrace();

          }
        }

        // A warning is shown only for the first missing part. With both a score and a comment, no
        // message appears.
        if (!hasScore && !hasComment) {
          showMessageRes(R.string.fertility_review_clinic_warn_rate_comment, Toast.LENGTH_LONG);
        } else if (!hasScore) {
          showMessageRes(R.string.fertility_review_clinic_warn_rate, Toast.LENGTH_LONG);
        } else if (!hasComment) {
          // Focus and the keyboard are requested only while the fragment is visible.
          if (isVisible()) {
            showMessageRes(R.string.fertility_review_clinic_warn_comment, Toast.LENGTH_LONG);
            commentView.requestFocus();
            showKeyboard();
          }
        }

        if (verified) {
          reviewManager.onReviewSaved(review);
        }
      }
      // Logged on every press of next, whether or not the review was saved.
      Blaster.logEventWithParams("button_click_pages_review_submit", "entity_uuid",
          entityUuid, "section_name", category);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onResume() {
    super.onResume();
    Blaster.logEventWithParam("page_impression_pages_review_clinic", "entity_uuid",
        entityUuid);
  }

}
