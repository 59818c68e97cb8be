/*
 * Screen for changing the user's fertility treatment. Edits go into a draft held in onboarding
 * prefs, seeded from the user's saved values on a fresh start; the list rows are rebuilt from that
 * draft. The save click listener checks the draft, then either calls saveTreatment directly or
 * opens follow-up screens whose OK results (requests 100 and 101) make this activity save and
 * finish.
 */
package com.weldetra.android.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.model.StatusChangeManager;
import com.weldetra.android.prefs.FertilityTestPrefs;
import com.weldetra.android.prefs.OnboardingFertilityTestPrefs;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.community.adapter.ArrayListAdapter;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.ui.profile.health.DataChangeEvent;
import com.weldetra.android.ui.profile.health.DataRow;
import com.weldetra.log.Blaster;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import javax.inject.Inject;

public class TreatmentChangeActivity extends BaseActivity {

  /**
   * Zero marks "nothing chosen": it is the default clinic code and, in the save listener, a
   * missing period length.
   */
  public static final int NONE = 0;
  public UserPrefs userPrefs;
  public OnboardingUserPrefs onboardingPrefs;
  public OnboardingFertilityTestPrefs fertilityTestPrefs;
  public ListView treatmentList;
  public TextView saveButton;
  @Inject public StatusChangeManager statusChangeManager;


  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results other than OK are ignored, so cancelling a follow-up screen leaves the draft unsaved
    // and this screen open.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      // Requests 100 and 101 come from the save listener's leave-pregnancy path; on success the
      // draft is saved and the returned data is passed on to this activity's caller.
      case 100:
      case 101:
        saveTreatment(this);
        setResult(RESULT_OK, data);
        finish();
        break;
      case 911:
        // Period selector completed
        onboardingPrefs.setPb0(PeriodSelectorActivity.getStartDate(data).toString());
        // The draft keeps the period length minus one; a returned length of 5 is stored as 4.
        onboardingPrefs.setPl0(PeriodSelectorActivity.getPeriodLength(data) - 1);
        break;
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, as dagger-android requires for activities, so
    // statusChangeManager is set before it is used.
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.me_treatment_change);
    ButterKnife.inject(this);

    ActionBar actionBar = getSupportActionBar();
    actionBar.setTitle(R.string.fertility_treatment_change_title);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);

    userPrefs = UserPrefs.Companion.get(this);
    onboardingPrefs = new OnboardingUserPrefs(this);
    fertilityTestPrefs = new OnboardingFertilityTestPrefs(this);
    // Only a fresh start clears and reseeds the draft; when the activity is recreated, the draft
    // edits already made are kept.
    if (savedInstanceState == null) {
      onboardingPrefs.clear();
      onboardingPrefs.setFertilityTreatment(userPrefs.getFertilityTreatment());
      onboardingPrefs.setPb0(userPrefs.getPb0());
      onboardingPrefs.setPl0(userPrefs.getPl0());
      // Copies the saved clinic into the draft test prefs, falling back to NONE.
      fertilityTestPrefs.putInt("fertility_clinic", new FertilityTestPrefs(this).getInt("fertility_clinic", NONE));
    }

    boolean isLeavePregnancy = getIntent()
        .getBooleanExtra("TreatmentChangeActivity.isLeavePregnancy", false);

    // Coming from leaving pregnancy, the button reads "next", because saving continues to another
    // screen instead of finishing.
    saveButton.setText(isLeavePregnancy ? R.string.fertility_treatment_next : R.string.fertility_treatment_change_save);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Any data change event rebuilds the rows so they show the current draft values.
   */
  public void onEvent(DataChangeEvent event) {
    if (event == null) return;
    loadTreatmentRows();
  }

  @Override public final void onResume() {
    super.onResume();
    Blaster.logEvent("page_impression_status_ft_treatment_ques", null);
    loadTreatmentRows();
  }

  public final void loadTreatmentRows() {
    ArrayList<DataRow> rowTypes = new ArrayList<>();
    rowTypes.add(DataRow.CURRENT_TREATMENT);
    rowTypes.add(DataRow.FT_START_DATE);
    rowTypes.add(DataRow.FT_END_DATE);
    rowTypes.add(DataRow.CLINIC);
    rowTypes.add(DataRow.TEST_DONE);

    OnboardingUserPrefs prefs = new OnboardingUserPrefs(this);
    // The last-period row is added only when the draft treatment needs period info and the user's
    // saved period start is empty or the saved length is zero or below.
    if (FertilityTreatment.needsPeriodInfo(prefs.getFertilityTreatment())
        && (TextUtils.isEmpty(userPrefs.getPb0()) || userPrefs.getPl0() <= 0)) {
      rowTypes.add(DataRow.FT_LAST_PERIOD);
    }

    ArrayListAdapter adapter = new HealthProfileAdapterOld(this);
    adapter.replaceItems(rowTypes);
    treatmentList.setAdapter(adapter);
  }

  /**
   * Copies the draft into the user's real prefs; period values are copied only when the chosen
   * treatment needs them, and the draft clinic code (default 0) goes into FertilityTestPrefs.
   */
  public final void saveTreatment(Context context) {
    FertilityTestPrefs prefs = new FertilityTestPrefs(context);
    int code = onboardingPrefs.getFertilityTreatment();
    int clinicCode = fertilityTestPrefs.getInt("fertility_clinic", 0);

    if (FertilityTreatment.needsPeriodInfo(code)) {
      userPrefs.setPl0(onboardingPrefs.getPl0());
      userPrefs.setPb0(onboardingPrefs.getPb0());
    }
    userPrefs.setFertilityTreatment(code);
    userPrefs.setTreatmentStartDate(onboardingPrefs.getTreatmentStartDate());
    userPrefs.setTreatmentEndDate(onboardingPrefs.getTreatmentEndDate());
    prefs.updateClinicSetting(clinicCode);
  }
}
