/*
 * First onboarding screen, where the user picks a journey. Onboarding data arrives in an intent
 * extra, or is created empty, and chooseJourney updates it and hands it to NewSignUpActivity,
 * started for result with code 50001. If that step is cancelled, this screen closes too. The
 * male-user option is hidden when the incoming data already has a name, at least one cycle and the
 * reminder flag. Each choice clears the onboarding preferences except the sign-up flow test type.
 */
package com.weldetra.android.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.ui.newsignup.NewSignUpActivity;
import com.weldetra.log.Blaster;

import java.util.regex.Pattern;

public class ChooseJourneyActivity extends BaseActivity {

  public OnboardingUserPrefs userPrefs;

  public Toolbar toolbar;

  public View maleUser;

  public TextView bottomNoteView;

  public OnboardingData onboardingData;

  /**
   * onCreate reads the data back under the same extra key, and chooseJourney writes it under that
   * key as well.
   */
  public static Intent createIntent(Context context, OnboardingData onboardingData) {
    Intent intent = new Intent(context, ChooseJourneyActivity.class);
    intent.putExtra("com.weldetra.android.extra.onboarding_data", onboardingData);
    return intent;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a cancel from the step started with 50001 closes this screen; any other result leaves
    // it open.
    if (requestCode == 50001 && resultCode == RESULT_CANCELED) {
      finish();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sign_up_choose_journey);
    // Must come after setContentView so the views exist, and before setSupportActionBar, which
    // uses the injected toolbar.
    ButterKnife.inject(this);
    Context context = getApplicationContext();
    userPrefs = new OnboardingUserPrefs(context);
    onboardingData = getIntent().getParcelableExtra("com.weldetra.android.extra.onboarding_data");
    if (onboardingData == null) {
      onboardingData = new OnboardingData();
    }
    setSupportActionBar(toolbar);
    setTitle(R.string.onboarding_header);
    setActionBarHomeEnabled(true);
    CycleBrief[] cycleBriefs = onboardingData.cycles;
    // All four conditions must hold. For example, a name with an empty cycles array still leaves
    // the male option visible.
    boolean periodsImported = !TextUtils.isEmpty(onboardingData.name)
        && cycleBriefs != null && cycleBriefs.length > 0 && onboardingData.reminder;
    maleUser.setVisibility(periodsImported ? View.GONE : View.VISIBLE);
    bottomNoteView.setText(Html.fromHtml(getString(R.string.onboarding_bottom_note)));
    // Each "NFP" in the note becomes a link formed by prefixing the match with tooltipUri plus
    // "/", giving tooltipUri/NFP.
    Linkify.addLinks(bottomNoteView, Pattern.compile("NFP"), ServerApi.tooltipUri.toString() + "/");
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Logged on every resume, including returns from the next step.
    Blaster.logWithParam("page_impression_onboarding_choose_journey", "onboarding_step", "0");
  }

  public final void chooseJourney(int journey) {
    // The test type is read before clear and written back after it, so it is the only value that
    // survives the reset.
    int signUpFlowTestType = userPrefs.getSignUpFlowTestType();
    userPrefs.clear();
    userPrefs.setSignUpFlowTestType(signUpFlowTestType);
    // A journey of 0 or more is stored as the app purpose with gender 0 and trying set. A negative
    // journey sets gender 1 and clears trying.
    if (journey >= 0) {
      userPrefs.setAppPurpose(journey);
      userPrefs.setGender(0);
      onboardingData.index = journey;
      onboardingData.trying = true;
    } else {
      userPrefs.setGender(1);
      onboardingData.trying = false;
    }

    // The logged value is 2 when isFemale is true and the purpose is 3, 1 for any other purpose,
    // and 4 when isFemale is false. For example, chooseJourney(3) logs "2" if gender 0 reports
    // female.
    int choice;
    if (userPrefs.isFemale()) {
      if (userPrefs.getAppPurpose() == 3) {
        choice = 2;
      } else {
        choice = 1;
      }
    } else {
      choice = 4;
    }

    String journeyChoice = String.valueOf(choice);
    Blaster.logWithParams("button_click_onboarding_choose_journey", "onboarding_step", "0",
        "chosen_journey", journeyChoice);
    Intent intent = new Intent(this, NewSignUpActivity.class);
    intent.putExtra("com.weldetra.android.extra.onboarding_data", onboardingData);
    startActivityForResult(intent, 50001);
  }

}
