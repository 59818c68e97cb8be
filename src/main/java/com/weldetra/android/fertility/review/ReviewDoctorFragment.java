/*
 * Edits or creates a doctor review. The user picks a doctor on a separate selection screen, gives
 * an overall star rating and a required comment, and can add communication and hands-on ratings.
 * The candidate doctors and any preselected doctor come from the fragment arguments, and on first
 * creation an existing review fills the form. The next menu item validates the form, writes the
 * values into the review and hands it to the review manager, or shows a warning naming what is
 * missing. selectedDoctor survives recreation through the saved state bundle.
 */
package com.weldetra.android.fertility.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Doctor;
import com.weldetra.android.fertility.data.Review;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;

import java.util.ArrayList;

import org.json.JSONException;

import app.dispatch.CallbackDispatcher;

public class ReviewDoctorFragment extends BaseReviewFragment {
  /**
   * Request code for the doctor picker; the launch and onActivityResult both use the literal 0,
   * which equals this value.
   */
  public static final int REQUEST_SELECT_DOCTOR;
  /**
   * Candidate doctors, refilled from the arguments in onCreate and passed to the picker; the list
   * object itself is created once in the constructor.
   */
  public final ArrayList<Doctor> doctors;
  public TextView doctorName;
  public StarRater starRater;
  public StarRater commRater;
  public StarRater handsOnRater;
  public EditText  commentView;

  /**
   * The chosen doctor, or null. Saving requires it, and it supplies the uuid for the review and
   * for analytics.
   */
  public Doctor selectedDoctor;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      this.selectedDoctor = getArguments().getParcelable("com.weldetra.android.arg.doctor");
      // Clearing before addAll makes the list match the arguments exactly instead of adding to
      // earlier contents.
      this.doctors.clear();
      ArrayList<Doctor> argumentDoctors = getArguments().getParcelableArrayList("com.weldetra.android.arg.doctors");
      this.doctors.addAll(argumentDoctors);
    }
  }

  @Override public final void onViewCreated(View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    ButterKnife.inject(this, rootView);
    // The review is loaded into the form only on a fresh creation; after recreation only the
    // doctor is read back from the bundle.
    if (savedInstanceState == null) {
      if (this.review != null) {
        super.verifyReview();
        Review doctor = (Review.Doctor) this.review;
        starRater.setScore(doctor.getRate());
        commentView.setText(doctor.getComment());
        // The sub-ratings live in the review's optional JSON data; a missing data object or a
        // missing key both give 0.
        handsOnRater.setScore(doctor.getData() == null ? 0 : doctor.getData().optInt("hands_on_rate"));
        commRater.setScore(doctor.getData() == null ? 0 : doctor.getData().optInt("communication_rate"));
        String doctorUUID = doctor.getUuid();
        // Searches the candidates only when the review has a doctor uuid that differs from the
        // preselected doctor's. Example: argument doctor A, review uuid B, and B in the list makes
        // B the selection. With no match, selectedDoctor keeps its earlier value.
        if (!TextUtils.isEmpty(doctorUUID) && (this.selectedDoctor == null || !Objects.equal(doctorUUID, this.selectedDoctor.getUuid()))) {
          for (Doctor newDoctor : this.doctors) {
            if (Objects.equal(newDoctor.getUuid(), doctorUUID)) {
              this.selectedDoctor = newDoctor;
              this.doctorName.setText(this.selectedDoctor.getName());
              break;
            }
          }
        }
      }
    } else {
      this.selectedDoctor = savedInstanceState.getParcelable("com.weldetra.android.arg.doctor");
    }
    // Shows the name whichever source set the doctor: the arguments, the review or the saved
    // bundle.
    if (this.selectedDoctor != null) {
      this.doctorName.setText(this.selectedDoctor.getName());
    }
    this.doctorName.setOnClickListener(new OnSingleClickListener() {
      @Override public final void onSingleClick(View view) {
        Context context = ReviewDoctorFragment.this.getContext();
        Intent intent = new Intent(context, SelectDoctorActivity.class);
        intent.putParcelableArrayListExtra("com.weldetra.android.fertility.doctors", ReviewDoctorFragment.this.doctors);
        // The picked doctor comes back through onActivityResult under request code 0.
        ReviewDoctorFragment.this.startActivityForResult(intent, 0);
      }
    });
    // 8 is the value of Paint.UNDERLINE_TEXT_FLAG, so the doctor name is drawn underlined.
    this.doctorName.setPaintFlags(this.doctorName.getPaintFlags() | 8);
    this.starRater.setRatePickerListener(new CallbackDispatcher(this, 3));
    this.commentView.addTextChangedListener(new TextWatcher() {
      @Override public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // beforeTextChanged sees the text before the edit, so this logs when typing starts in an
        // empty field, and again each time the field is emptied and typed into.
        if (charSequence == null || charSequence.length() == 0) {
          Blaster.logDetailedEvent("button_click_pages_review_optional_text", "entity_uuid",
              selectedDoctor == null ? "" : selectedDoctor.getUuid(), "section_name", category);
        }
      }

      @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public final void afterTextChanged(Editable s) {

      }
    });
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fertility_review_doctor_fragment, container, false);
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelling the picker keeps the previous selection.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
      // A result without a doctor extra leaves the current selection and name unchanged.
      Doctor doctor = data.getParcelableExtra("com.weldetra.android.extra.doctor");
      if (doctor != null) {
        this.doctorName.setText(doctor.getName());
        this.selectedDoctor = doctor;
        Blaster.logEvent("button_click_pages_review_select_doctor", "entity_uuid", doctor.getUuid());
      }
    }
  }

  @Override public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved so a recreated fragment can restore the choice in onViewCreated; no other field is
    // saved here.
    outState.putParcelable("com.weldetra.android.arg.doctor", selectedDoctor);
  }

  @Override public final void onResume() {
    super.onResume();
    Blaster.logEvent("page_impression_pages_review_doctor", "entity_uuid", this.selectedDoctor == null ? "" : this.selectedDoctor.getUuid());
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    // Only the next item is handled here, and it is always consumed, even when validation fails or
    // there is no review manager.
    if (item.getItemId() != R.id.action_next) {
      return super.onOptionsItemSelected(item);
    }
    // With no review manager nothing is validated or saved, but the submit event below is still
    // logged.
    if (this.reviewManager != null) {
      boolean doctorFlag;
      boolean success = false;
      String comment = this.commentView.getText().toString();

      if (this.selectedDoctor != null) {
        doctorFlag  = true;
      } else {
        doctorFlag = false;
      }
      final boolean rateFlag = starRater.hasScore();
      // A comment made only of whitespace counts as missing.
      final boolean commentFlag = comment != null && comment.trim().length() > 0;
      if (doctorFlag && rateFlag && commentFlag) {
        try {
          // A new review is built for the chosen doctor, or the existing one is edited in place.
          // An existing review takes the uuid of the doctor now selected.
          final Review doctor = this.review == null
              ? new Review.Doctor("doctor", this.selectedDoctor.getUuid()) : (Review.Doctor) this.review;
          doctor.put("uuid", this.selectedDoctor.getUuid());
          // The overall score is cast to int, so any fractional part is dropped.
          doctor.setRate((int)this.starRater.getScore());
          doctor.setComment(comment);
          // commRate is reused for the hands-on score below. A sub-rating outside 1 to 5 is left
          // out of the data, and ensureData runs only when a value is about to be written.
          int commRate;
          if (this.commRater.hasScore()) {
            commRate = (int)this.commRater.getScore();
            if (commRate >= 1 && commRate <= 5) {
              doctor.ensureData();
              doctor.getData().put("communication_rate", commRate);
            }
          }

          if (this.handsOnRater.hasScore()) {
            commRate = (int)this.handsOnRater.getScore();
            if (commRate >= 1 && commRate <= 5) {
              doctor.ensureData();
              doctor.getData().put("hands_on_rate", commRate);
            }
          }
          // The clinic uuid goes into the data only when the chosen doctor has one.
          if (!TextUtils.isEmpty(this.selectedDoctor.getClinicUuid())) {
            final String clinicId = this.selectedDoctor.getClinicUuid();
            if (!TextUtils.isEmpty(clinicId)) {
              doctor.ensureData();
              doctor.getData().put("clinic_uuid", clinicId);
            }
          }
          this.review = doctor;
        } catch (JSONException e) {
          e.printStackTrace();
        }
        success = true;
      } else {
        // Warnings are checked in order: all three missing, then doctor, then rating, then
        // comment, so only the first missing item is named. Example: a doctor chosen with no
        // rating and no comment shows the rating warning.
        if (!doctorFlag && !rateFlag && !commentFlag) {
          this.showMessageRes(R.string.fertility_review_doctor_warn_all, Toast.LENGTH_LONG);
        } else if (!doctorFlag) {
          this.showMessageRes(R.string.fertility_review_doctor_warn_name, Toast.LENGTH_LONG);
        } else if (!rateFlag) {
          this.showMessageRes(R.string.fertility_review_doctor_warn_rate, Toast.LENGTH_LONG);
        } else if (!commentFlag && isVisible()) {
          this.showMessageRes(R.string.fertility_review_doctor_warn_comment, Toast.LENGTH_LONG);
          this.commentView.requestFocus();
          this.showKeyboard();
        }
      }

      if (success) {
        this.reviewManager.onReviewSaved(this.review);
      }
    }
    // Blaster: button_click_pages_review_submit
    Blaster.logDetailedEvent("button_click_pages_review_submit", "entity_uuid",
        this.selectedDoctor == null ? "" : this.selectedDoctor.getUuid(), "section_name", category);
    return true;
  }

  static {
    REQUEST_SELECT_DOCTOR = 0;
  }

  /**
   * Fragments are recreated through a no-argument constructor, so state comes from the arguments
   * and the saved bundle rather than from constructor parameters.
   */
  public ReviewDoctorFragment() {
    this.doctors = new ArrayList<>();
  }
}
