/*
 * Hosts the three-page partner sign-up flow in R.id.content: email, then physical info, then user
 * information. It implements StepCounter so each page can show its position. When a
 * SignUpDoNextEvent arrives, it replaces the current page with the one after event.step.
 */
package com.weldetra.android.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldetra.android.R;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.google.common.base.Objects;

import javax.inject.Inject;

public class PartnerSignupActivity extends BaseInjectionActivity implements StepCounter {
  public static String TAG = PartnerSignupActivity.class.getSimpleName();
  @Inject UserManager userManager;

  @Override protected void onCreate(Bundle savedInstanceBundle) {
    super.onCreate(savedInstanceBundle);
    setContentView(R.layout.activity_partner_signup);
    // Only on a fresh start are the user manager and stored onboarding values cleared and the
    // first page added; after recreation, the fragment manager restores the current page.
    if (savedInstanceBundle == null) {
      userManager.reset();
      new OnboardingUserPrefs(this).clear();
      showStep(0);
    }
  }

  private void showStep(int step) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    switch (step) {
      // Step 0 is not added to the back stack, so back on the first page leaves the activity,
      // while back on later pages returns to the previous page.
      case 0:
        ft.replace(R.id.content, Fragment.instantiate(this, PartnerSignUpEmailFragment.class.getName()));
        break;
      case 1:
        ft.replace(R.id.content, Fragment.instantiate(this, PartnerSignUpPhysicalInfoFragment.class.getName()));
        ft.addToBackStack(null);
        break;
      case 2:
        ft.replace(R.id.content, Fragment
          .instantiate(this, UserInformationFragment.class.getName()));
        ft.addToBackStack(null);
        break;
    }
    // A step outside 0 to 2 commits an empty transaction, and the current page stays.
    ft.commit();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, PartnerSignupActivity.class);
  }

  @Override public final int getStepCount() {
    return 3;
  }

  @Override public final int getStepIndex(Fragment fragment) {
    String name = fragment.getClass().getName();
    // Any fragment class other than the first two pages maps to 2.
    if (Objects.equal(name, PartnerSignUpEmailFragment.class.getName()))
      return 0;
    else if (Objects.equal(name, PartnerSignUpPhysicalInfoFragment.class.getName()))
      return 1;
    else
      return 2;
  }

  public void onEvent(SignUpDoNextEvent event) {
    showStep(event.step + 1);
  }

}
