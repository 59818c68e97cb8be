/*
 * onCreate reads the clinic id from the intent and finishes at once when it is empty. Otherwise it
 * binds the views, starts init and fills the outcome and cycle-count selectors. init loads the
 * clinic's doctors and centers on an io thread and handles the reply on the main thread. It fills
 * the two lists and the center spinner, and shows or hides the center and doctor sections. Tapping
 * the doctor name opens the doctor picker with the doctors list; onActivityResult shows the chosen
 * doctor's name and keeps its uuid as the view's tag. Skip ends the activity with RESULT_CANCELED.
 */
package com.weldetra.android.fertility.review;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Clinic;
import com.weldetra.android.fertility.data.Doctor;
import com.weldetra.android.fertility.data.Review;
import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.rest.BaseResponse;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.ui.widget.SimpleArrayAdapter;
import com.weldetra.log.Blaster;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dagger.android.AndroidInjection;


import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Asks user to provide more information after writing review for one clinic.
 */
public class ReviewDetailClinicActivity extends BaseActivity {

  /**
   * Request code the choose-doctor listener passes to startActivityForResult, checked again in
   * onActivityResult.
   */
  public static final int REQUEST_DOCTOR = 0;
  /**
   * Filled by init and handed to the doctor picker. It stays empty until the reply arrives.
   */
  public final ArrayList<Doctor> doctors = new ArrayList<>();
  /**
   * Clinic at index i matches spinner position i; the entry after the last clinic is "other".
   */
  public final ArrayList<Clinic> clinics = new ArrayList<>();
  public String clinicId;
  public StarRater commRater;
  public StarRater nurseRater;
  public StarRater waitRater;
  public View clinicCenterSection;
  public NoDefaultSpinner clinicCenterSpinner;
  public SingleChoiceSelector resultSelector;
  public SingleChoiceSelector IUISelector;
  public SingleChoiceSelector freshIVFSelector;
  public SingleChoiceSelector frozenIVFSelector;
  public View doctorSection;
  public TextView doctorName;
  public StarRater doctorRater;
  /**
   * Set by AndroidInjection at the start of onCreate; init depends on it.
   */
  @Inject public FertilityService fertilityService;

  /**
   * Requires fertilityService to be injected and the views to be bound, which onCreate does before
   * calling it. The subscription is wrapped with bindUntilEvent for the STOP event.
   */
  public void init() {
    Observable<BaseResponse<ClinicReviewInfo>> observable = fertilityService.getClinicReviewInfo(clinicId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    ((Observable<BaseResponse<ClinicReviewInfo>>) (((Observable.Transformer) bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .call(observable)))
        .subscribe(new Action1<BaseResponse<ClinicReviewInfo>>() {
          @Override
          public void call(BaseResponse<ClinicReviewInfo> response) {
            // The info is the response's data, as in the reviews screen (UnitChangeListener).
            ClinicReviewInfo reviewInfo = response == null ? null : response.getData();
            // A null response or null data leaves the lists and the sections as they were.
            if (reviewInfo != null) {
              // Each list is replaced only when the server sent one, so a missing list keeps the
              // earlier contents.
              if (reviewInfo.clinicCenters != null) {
                clinics.clear();
                clinics.addAll(reviewInfo.clinicCenters);
              }

              if (reviewInfo.doctors != null) {
                doctors.clear();
                doctors.addAll(reviewInfo.doctors);
              }

              if (clinics.size() > 0) {
                clinicCenterSection.setVisibility(View.VISIBLE);
                // With 3 centers the array has 4 entries; index 3 is the "other" label.
                CharSequence[] clinicCenters = new String[clinics.size() + 1];
                for (int i = 0; i < clinics.size(); i++) {
                  clinicCenters[i] = clinics.get(i).centerName;
                }
                clinicCenters[clinics.size()] = getString(R.string.fertility_review_clinic_which_other);
                clinicCenterSpinner.setAdapter(new SimpleArrayAdapter<>(ReviewDetailClinicActivity
                    .this, clinicCenters));
              } else {
                clinicCenterSection.setVisibility(View.GONE);
              }

              // The doctor section is visible only when there is at least one doctor to pick.
              if (doctors.size() > 0) {
                doctorSection.setVisibility(View.VISIBLE);
              } else {
                doctorSection.setVisibility(View.GONE);
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // Errors are only logged, leaving the sections as the layout defines them.
            Timber.Forest.d(throwable.toString());
          }
        });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_DOCTOR) {
      // A cancelled picker or a missing doctor leaves the current name and tag unchanged.
      if (resultCode == RESULT_OK && data != null) {
        Doctor doctor = data.getParcelableExtra("com.weldetra.android.extra.review.doctor");
        if (doctor != null) {
          doctorName.setText(doctor.getName());
          // The tag holds the chosen doctor's uuid alongside the shown name.
          doctorName.setTag(doctor.getUuid());
        }
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so that fertilityService is set before anything else
    // uses it.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    clinicId = getIntent().getStringExtra("com.weldetra.android.extra.review.clinic");
    // Finishing and returning here skips the layout and the network request when no clinic id was
    // given.
    if (TextUtils.isEmpty(clinicId)) {
      finish();
      return;
    }

    setContentView(R.layout.fertility_review_detail_clinic_activity);
    ButterKnife.inject(this);
    setTitle(null);

    // The reply arrives later on the main thread, after the selectors below are already filled.
    init();

    resultSelector.populate(R.layout.fertility_selector_item_text, Review.Clinic.Outcome.getLabels
        (this), Review.Clinic.Outcome.values());
    // Builds the labels "1" to "5" and "6+". The same array serves as both labels and values for
    // all three cycle selectors.
    String[] cycles = new String[6];
    for (int i = 0; i < 5; i++) {
      cycles[i] = String.valueOf(i + 1);
    }
    cycles[5] = "6+";
    IUISelector.populate(R.layout.fertility_selector_item_num, cycles, cycles);
    freshIVFSelector.populate(R.layout.fertility_selector_item_num, cycles, cycles);
    frozenIVFSelector.populate(R.layout.fertility_selector_item_num, cycles, cycles);

    // Adds underlining to the existing paint flags without clearing the others.
    doctorName.setPaintFlags(doctorName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.fertility_review_detail, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_skip) {
      setResult(RESULT_CANCELED);
      finish();
      // The event is logged after finish; the intent is still readable at that point.
      Blaster.logEventWithParams("button_click_pages_review_tell_us_more_skip",
          "entity_uuid", getIntent().getStringExtra("com.weldetra.android.extra.review.clinic"),
          "section_name", "clinic");
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onResume() {
    super.onResume();
    Blaster.logEventWithParams("page_impression_pages_review_tell_us_more", "entity_uuid",
        getIntent().getStringExtra("com.weldetra.android.extra.review.clinic"), "section_name", "clinic");
  }

  /**
   * Gson mapping of the review-info reply: "doctors" to doctors and "centers" to clinicCenters.
   */
  public static class ClinicReviewInfo {
    @Expose @SerializedName("doctors") public List<Doctor> doctors;
    @Expose @SerializedName("centers") public List<Clinic> clinicCenters;

  }
}
