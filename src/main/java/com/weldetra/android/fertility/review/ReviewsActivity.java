/*
 * Runs a multi-step review flow for one entity named by intent extras, keeping one Review per
 * category and showing one fragment per step from fragmentClasses. Clinic and doctor flows get
 * clinic, doctor and treatment steps led by their own entity; other categories get a general step
 * plus a medication or finance step. Fragments report through onReviewSaved, which stores the
 * review and shows the next step; past the last one buildReviewsJson merges every review into one
 * body and sends it. Anonymity, reviews and the clinic and doctor lists survive recreation in the
 * saved-state bundle.
 */
package com.weldetra.android.fertility.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.listeners.LoadingViewHider;
import app.click.ResultDispatcher;
import app.dispatch.CallbackDispatcher;
import app.errors.ErrorLogger;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Clinic;
import com.weldetra.android.fertility.data.Doctor;
import com.weldetra.android.fertility.data.Review;
import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.rest.BaseResponse;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.utils.RXUtil;
import com.weldetra.log.Blaster;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ReviewsActivity extends BaseActivity
    implements BaseReviewFragment.ReviewManager {
  /**
   * Stamped onto every review by buildReviewsJson and kept across recreation; only setLoading
   * changes it after start.
   */
  public boolean anonymous;
  /**
   * One review per category; a later save or restore for the same category replaces the earlier
   * entry.
   */
  public final HashMap<String, Review> reviews = new HashMap<>();
  /**
   * Fragment classes in step order; showStep and getCurrentStep both index into it, so the order
   * here is the flow order.
   */
  public final ArrayList fragmentClasses = new ArrayList();

  public final ArrayList<Clinic> clinics = new ArrayList<>();
  public final ArrayList<Doctor> doctors = new ArrayList<>();
  public String entityUuid, entityCategory;
  public View loadingView;

  @Inject public FertilityService fertilityService;

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection precedes super.onCreate so fertilityService is set before any fragments restored
    // by super can reach this activity.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fertility_reviews_activity);
    ButterKnife.inject(this);
    setTitle(null);
    setActionBarHomeEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);

    entityUuid = getIntent().getStringExtra("com.weldetra.android.extra.review.entity.uuid");
    entityCategory = getIntent().getStringExtra("com.weldetra.android.extra.review.entity.category");

    if (savedInstanceState != null) {
      anonymous = savedInstanceState.getBoolean("com.weldetra.android.extra.review.anonymous");
    }

    fragmentClasses.clear();
    if (entityCategory.equals("clinic")) {
      fragmentClasses.add(ReviewClinicFragment.class);
      fragmentClasses.add(ReviewDoctorFragment.class);
      fragmentClasses.add(ReviewTreatmentFragment.class);
      // A JSONException is only logged, leaving no seeded review, so findReview returns null for
      // this category.
      try {
        reviews.put(entityCategory, new Review.Clinic(entityCategory, entityUuid));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (entityCategory.equals("doctor")) {
      fragmentClasses.add(ReviewDoctorFragment.class);
      fragmentClasses.add(ReviewClinicFragment.class);
      fragmentClasses.add(ReviewTreatmentFragment.class);
      try {
        reviews.put(entityCategory, new Review.Doctor(entityCategory, entityUuid));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      // Any category other than clinic or doctor starts with the general step; one that is also
      // not medication or finance gets only that step and no seeded review.
      fragmentClasses.add(ReviewGeneralFragment.class);
      if (entityCategory.equals("medication")) {
        fragmentClasses.add(ReviewMedicationFragment.class);
        try {
          reviews.put(entityCategory, new Review.Medication(entityCategory, entityUuid));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else if (entityCategory.equals("finance")) {
        fragmentClasses.add(ReviewFinanceFragment.class);
        try {
          reviews.put(entityCategory, new Review.Finance(entityCategory, entityUuid));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    // Saved reviews are restored in every flow. Clinic and doctor flows also need clinic and
    // doctor lists, which are either restored or fetched before any step is shown.
    boolean hasDoctors = entityCategory.equals("doctor") || entityCategory.equals("clinic");
    // On recreation of a plain category no step is shown here, since the fragment manager restores
    // the current fragment with the activity's saved state.
    if (!hasDoctors && savedInstanceState == null) {
      showStep(defaultIndex);
    } else {
      // True when either saved list is non-empty; if both come back empty, a clinic or doctor flow
      // fetches them again.
      boolean collected = false;
      if (savedInstanceState != null) {
        {
          ArrayList clns = savedInstanceState.getParcelableArrayList("com.weldetra.android.extra.review.centers");
          if (clns != null && clns.size() > 0) {
            clinics.clear();
            clinics.addAll(clns);
            collected = true;
          }
        }
        {
          ArrayList docs = savedInstanceState.getParcelableArrayList("com.weldetra.android.extra.review.doctors");
          if (docs != null && docs.size() > 0) {
            doctors.clear();
            doctors.addAll(docs);
            collected = true;
          }
        }
        {
          String jsonStr = savedInstanceState.getString("com.weldetra.android.extra.review.reviews");
          if (!TextUtils.isEmpty(jsonStr)) {
            try {
              JSONObject jsonObject = new JSONObject(jsonStr);
              JSONArray array = jsonObject.optJSONArray("reviews");
              // optJSONArray returns null when the key is missing (no review was kept yet), and
              // there is then nothing to restore.
              for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject reviewObject = array.optJSONObject(i);
                if (reviewObject != null) {
                  String category = reviewObject.optString("category");
                  if (!TextUtils.isEmpty(category)) {
                    if (category.equals("clinic")) {
                      // Each review is rebuilt from its element's JSON text and keyed by its own
                      // category, overwriting the empty review seeded earlier in onCreate.
                      reviews.put(category, new Review.Clinic(array.optString(i)));
                    } else if (category.equals("doctor")) {
                      reviews.put(category, new Review.Doctor(array.optString(i)));
                    } else if (category.equals("medication")) {
                      reviews.put(category, new Review.Medication(array.optString(i)));
                    } else if (category.equals("finance")) {
                      reviews.put(category, new Review.Finance(array.optString(i)));
                    } else {
                      // Categories without a subclass fall back to a plain Review.
                      reviews.put(category, new Review(array.optString(i)));
                    }
                  }
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }
      }

      // Fetches clinic review info when clinic or doctor lists were not restored; this branch
      // never calls showStep itself, leaving the next move to the terminate and subscribe
      // callbacks, with the request on the IO scheduler and results on the main thread.
      if (hasDoctors && !collected) {
        loadingView.setVisibility(View.VISIBLE);
        Observable<BaseResponse<ReviewDetailClinicActivity.ClinicReviewInfo>> observable =
            fertilityService.getClinicReviewInfo(getEntityUuid()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        new ResultDispatcher(this, ActivityLifeCycleEvent.STOP, 5).call((Observable) observable)
            .doOnTerminate(new FertilitySpinnerSelectListener(this, savedInstanceState))
            .subscribe(new UnitChangeListener(this, 0), ErrorLogger.reviewsError);
      }
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Home stays enabled only with an empty back stack, matching showStep, which enables it just
    // for step 0.
    setActionBarHomeEnabled(getSupportFragmentManager().getBackStackEntryCount() == 0);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.fertilty_reviews, menu);
    return true;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("com.weldetra.android.extra.review.anonymous", anonymous);
    outState.putParcelableArrayList("com.weldetra.android.extra.review.doctors", doctors);
    outState.putParcelableArrayList("com.weldetra.android.extra.review.centers", clinics);
    // buildReviewsJson also writes anonymity and clinic-doctor links into the stored reviews, so
    // saving state changes them in place.
    JSONObject reviewsObj = buildReviewsJson();
    outState.putString("com.weldetra.android.extra.review.reviews", reviewsObj.toString());
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    } else {
      // Home closes the whole flow; reviews not yet sent are dropped with the activity.
      finish();
      return true;
    }
  }

  @Override public Review findReview(String category) {
    return reviews.get(category);
  }

  public void showStep(int step) {
    Fragment newStep;
    // Past the last step the flow is sent: a clinic flow has three classes, so showStep(3), called
    // after the treatment step saves, builds and posts the merged JSON.
    if (step >= fragmentClasses.size()) {
      JSONObject object = buildReviewsJson();
      // With no reviews the object is empty, nothing is sent and no fragment changes.
      if (object.length() != 0) {
        loadingView.setVisibility(View.VISIBLE);
        // The body is sent through flatMap on the IO scheduler, with results and errors handled on
        // the main thread by the two listeners.
        RXUtil.toObservable(object).flatMap((Func1) new CallbackDispatcher(this, 5))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(new LoadingViewHider(this, 2))
            .subscribe(new UnitChangeListener(this, 1), new UnitChangeListener(this, 2));
      }
      return;
    } else {
      FragmentManager fragmentManager = getSupportFragmentManager();
      Class aClass = (Class) fragmentClasses.get(step);
      // The doctor step receives the doctor parsed from intent data, possibly null, plus the
      // doctors list; its uuid argument is empty when no doctor parsed.
      if (aClass.equals(ReviewDoctorFragment.class)) {
        Doctor doctor = getDoctorFromIntent();
        newStep = new ReviewDoctorFragment();
        Bundle b = new Bundle();
        b.putParcelable("com.weldetra.android.arg.doctor", doctor);
        b.putParcelableArrayList("com.weldetra.android.arg.doctors", doctors);
        newStep.setArguments(b);
        setFragmentArgs(newStep, "doctor", doctor == null ? "" : doctor.getUuid());
      } else if (aClass.equals(ReviewClinicFragment.class)) {
        newStep = new ReviewClinicFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList("com.weldetra.android.review.centers", clinics);
        newStep.setArguments(b);
        // getEntityUuid gives the clinic's own uuid in a clinic flow and the doctor's clinic uuid
        // in a doctor flow.
        setFragmentArgs(newStep, "clinic", getEntityUuid());
      } else if (aClass.equals(ReviewTreatmentFragment.class)) {
        // Always category clinic, so the treatment step edits the clinic review its Review.Clinic
        // cast expects; arguments are set directly under the same keys setFragmentArgs uses.
        newStep = new ReviewTreatmentFragment();
        String entityUuid = getEntityUuid();
        Bundle b = new Bundle();
        b.putString("com.weldetra.android.arg.category", "clinic");
        b.putString("com.weldetra.android.arg.uuid", entityUuid);
        newStep.setArguments(b);
      } else {
        // Other steps are created by class name and get category and uuid only if they extend
        // BaseReviewFragment.
        newStep = Fragment.instantiate(this, aClass.getName());
        if (newStep instanceof BaseReviewFragment) {
          setFragmentArgs(newStep, entityCategory, entityUuid);
        }
      }

      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.container, newStep, null);
      // Step 0 stays off the back stack, so back from the first step leaves the activity, while
      // back from a later step returns to the previous one.
      if (step != 0) {
        transaction.addToBackStack(null);
      }
      transaction.commit();
    }
    setActionBarHomeEnabled(step == 0);
  }

  /**
   * Returns the clinic uuid clinic-side steps need: the entity uuid in a clinic flow, the
   * clinic_uuid from intent data in a doctor flow or empty if that cannot be parsed, and empty for
   * any other category.
   */
  public String getEntityUuid() {
    String entityUuid = "";
    if (TextUtils.isEmpty(entityCategory)) entityUuid = "";
    else if (entityCategory.equals("doctor")) {
      Doctor doctor = getDoctorFromIntent();
      entityUuid = doctor != null ? doctor.getClinicUuid() : "";
    } else if (entityCategory.equals("clinic")) {
      entityUuid = this.entityUuid;
    }
    return entityUuid;
  }

  /**
   * Builds a new Doctor on each call from the JSON data extra, taking its uuid from the activity's
   * entityUuid; returns null when the extra is empty or malformed or lacks doctor_name or
   * clinic_uuid.
   */
  public Doctor getDoctorFromIntent() {
    String extra = getIntent().getStringExtra("com.weldetra.android.extra.review.data");
    if (TextUtils.isEmpty(extra)) return null;
    try {
      JSONObject dataObj = new JSONObject(extra);
      String doctorName = dataObj.optString("doctor_name");
      String clinicUuid = dataObj.optString("clinic_uuid");
      if (TextUtils.isEmpty(doctorName) || TextUtils.isEmpty(clinicUuid)) {
        return null;
      }
      Doctor doctor = new Doctor();
      doctor.setUuid(entityUuid);
      doctor.setFirstName(doctorName);
      doctor.setClinicUuid(clinicUuid);
      return doctor;
    } catch (JSONException e) {
      Timber.d(e.toString());
    }
    return null;
  }

  /**
   * Merges all reviews into one object holding a reviews array, or an empty object when there are
   * none. When both clinic and doctor reviews exist they are first cross-linked by uuid and the
   * clinic's treatment fields copied to the doctor review, writing into the stored reviews so
   * repeated calls put the same values again.
   */
  public JSONObject buildReviewsJson() {
    JSONObject object = new JSONObject();
    JSONArray reviewArray = new JSONArray();
    Review.Clinic clinicReview = (Review.Clinic) reviews.get("clinic");
    Review.Doctor doctorReview = (Review.Doctor) reviews.get("doctor");

    try {
      if (clinicReview != null && doctorReview != null) {
        String doctorUuid = doctorReview.getUuid();
        if (!TextUtils.isEmpty(doctorUuid)) {
          clinicReview.ensureData();
          clinicReview.getData().put("doctor_uuid", doctorUuid);
        }

        String clinicReviewUuid = clinicReview.getUuid();
        if (!TextUtils.isEmpty(clinicReviewUuid)) {
          doctorReview.ensureData();
          doctorReview.getData().put("clinic_uuid", clinicReviewUuid);
        }

        // treatment_result is copied even when absent, so the doctor review then gets 0; the other
        // fields are copied only when non-empty.
        int clinicResult = clinicReview.getData() == null
            ? 0 : clinicReview.getData().optInt("treatment_result");
        doctorReview.ensureData();
        doctorReview.getData().put("treatment_result", clinicResult);

        String clinicName = (clinicReview.getData() == null
            ? "" : clinicReview.getData().optString("clinic_center"));
        if (!TextUtils.isEmpty(clinicName)) {
          doctorReview.ensureData();
          doctorReview.getData().put("clinic_center", clinicName);
        }

        String IUI = (clinicReview.getData() == null ? "" : clinicReview.getData().optString("iui_cycle"));
        if (!TextUtils.isEmpty(IUI)) {
          doctorReview.ensureData();
          doctorReview.getData().put("iui_cycle", IUI);
        }

        String freshIVF = (clinicReview.getData() == null
            ? "" : clinicReview.getData().optString("fresh_ivf_cycle"));
        if (!TextUtils.isEmpty(freshIVF)) {
          doctorReview.ensureData();
          doctorReview.getData().put("fresh_ivf_cycle", freshIVF);
        }

        String frozenIVF = (clinicReview.getData() == null
            ? "" : clinicReview.getData().optString("frozen_ivf_cycle"));
        if (!TextUtils.isEmpty(frozenIVF)) {
          doctorReview.ensureData();
          doctorReview.getData().put("frozen_ivf_cycle", frozenIVF);
        }
      }

      for (Review review: reviews.values()) {
        int anonymousInt = anonymous ? 1 : 0;
        if (anonymousInt == 0 || anonymousInt == 1) {
          // Anonymity goes on the review object itself, not its data, which is where the treatment
          // step reads it back.
          review.put("anonymous", anonymousInt);
        }
        // Array order follows HashMap iteration, not step order.
        reviewArray.put(review);
      }

      // Omitting the key keeps the object empty, which showStep treats as nothing to send.
      if (reviewArray.length() > 0) {
        object.put("reviews", reviewArray);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return object;
  }

  /**
   * Adds to any existing arguments, so extras already put in, such as the doctors list, are kept.
   */
  public void setFragmentArgs(Fragment fragment, String category, String entityUuid) {
    Bundle args = fragment.getArguments();
    if (args == null) args = new Bundle();
    args.putString("com.weldetra.android.arg.category", category);
    args.putString("com.weldetra.android.arg.uuid", entityUuid);
    fragment.setArguments(args);
  }

  /**
   * A review lacking category or uuid is not stored, but the flow still advances to the next step.
   */
  @Override public void onReviewSaved(Review newReview) {
    if (newReview != null
        && !TextUtils.isEmpty(newReview.getCategory())
        && !TextUtils.isEmpty(newReview.getUuid())) {
      reviews.put(newReview.getCategory(), newReview);
    }
    // With no fragment in the container getCurrentStep gives -1, so the flow shows step 0.
    int index = getCurrentStep();
    showStep(index + 1);
  }

  /**
   * Finds the step index from the class of the fragment in the container, returning -1 when there
   * is none.
   */
  private int getCurrentStep() {
    Timber.Forest forest = Timber.Forest;
    forest.d("-> getCurrentStep");

    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
    if (currentFragment == null) {
      return -1;
    }
    int step = fragmentClasses.indexOf(currentFragment.getClass());
    forest.d("findCurrentStep: %s", step);
    if (step < 0) {
      int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
      forest.d("getCurrentStep: %s", backStackEntryCount);
      for (int i = backStackEntryCount - 1; i >= 0; i--) {
        FragmentManager.BackStackEntry entry =
            getSupportFragmentManager().getBackStackEntryAt(i);
        step = fragmentClasses.indexOf(entry.getClass());
        if (step >= 0) {
          break;
        }
      }
    }
    return step;
  }

  public static final int defaultIndex = 0;

  /**
   * Stores the flag that buildReviewsJson stamps on every review and logs the choice as 1 or 0.
   */
  @Override public void setLoading(boolean anonymous) {
    this.anonymous = anonymous;
    Blaster.logEventWithThreeParams("button_click_pages_review_anonymous",
        "is_anonymous", anonymous ? "1" : "0",
        "entity_uuid", entityUuid,
        "section_name", entityCategory);
  }
}
