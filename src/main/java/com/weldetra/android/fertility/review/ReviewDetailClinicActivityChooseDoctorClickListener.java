/*
 * Opens SelectDoctorActivity for a result when the doctor name is clicked. It passes the
 * activity's current doctors list, so the list is empty if init has not loaded it yet. The chosen
 * doctor comes back through ReviewDetailClinicActivity.onActivityResult under REQUEST_DOCTOR.
 */
package com.weldetra.android.fertility.review;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.fertility.data.Doctor;

import java.util.ArrayList;

class ReviewDetailClinicActivityChooseDoctorClickListener extends DebouncingOnClickListener {
  private final ReviewDetailClinicActivity activity;

  /**
   * Runs through DebouncingOnClickListener, which ignores rapid repeated clicks.
   */
  @Override public final void doClick(View view) {
    ReviewDetailClinicActivity completeReviewActivity;
    completeReviewActivity = activity;

    ArrayList<Doctor> doctors = completeReviewActivity.doctors;
    Intent intent = new Intent(completeReviewActivity, SelectDoctorActivity.class);
    // Passes the live list that init last filled.
    intent.putParcelableArrayListExtra("com.weldetra.android.fertility.doctors", doctors);
    completeReviewActivity.startActivityForResult(intent,
        ReviewDetailClinicActivity.REQUEST_DOCTOR);
  }

  public ReviewDetailClinicActivityChooseDoctorClickListener(ReviewDetailClinicActivity activity) {
    this.activity = activity;
  }
}
