/*
 * Hosts the two-step male signup flow in a single container. A fresh start resets the user
 * manager, clears the onboarding prefs and shows the physical info step. After that it moves
 * forward when a SignUpDoNextEvent arrives on the Train, which it listens to only between onResume
 * and onPause. It also serves as the StepCounter that its steps ask for their position and the
 * step total.
 */
package com.weldetra.android.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.base.BaseActivity;
import com.weldetra.android.prime.base.Train;
import com.google.common.base.Objects;

import javax.inject.Inject;

public class MaleSignupActivity extends BaseActivity implements StepCounter {
  public static String TAG = "MaleSignupActivity";
  @Inject UserManager userManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GlowApplication.inject(this, this);

    setContentView(R.layout.activity_host_only);

    // Skipped on recreation, so the restored fragment and its prefs are kept instead of being
    // wiped.
    if (savedInstanceState == null) {
      userManager.reset();
      new OnboardingUserPrefs(this).clear();
      showPage(0);
    }
  }

  // Steps post their "next" event on the Train; the activity hears it only while resumed.
  @Override protected void onResume() {
    super.onResume();
    Train.from(this).register(this);
  }

  @Override protected void onPause() {
    Train.from(this).unregister(this);
    super.onPause();
  }

  private void showPage(int idx) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

    // Any index other than 0 or 1 commits an empty transaction; a next event from step 1 gives
    // index 2 and leaves the page unchanged.
    switch (idx) {
      case 0:
        /**
         * Gather user's physical info for male user.
         */
        ft.replace(R.id.container,
            Fragment.instantiate(this, MaleSignUpPhysicalInfoFragment.class.getName()));
        break;
      case 1:
        ft.replace(R.id.container,
            Fragment.instantiate(this, UserInformationFragment.class.getName()));
        // Only the second step goes on the back stack, so Back from it returns to the physical
        // info page.
        ft.addToBackStack(null);
        break;
      default:
        break;
    }

    ft.commit();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, MaleSignupActivity.class);
  }

  @Override public final int getStepCount() {
    return 2;
  }

  @Override public final int getStepIndex(Fragment fragment) {
    // The match is by class name: the physical info fragment is step 0, and any other fragment,
    // hosted here or not, counts as step 1.
    return Objects.equal(fragment.getClass().getName(),
        MaleSignUpPhysicalInfoFragment.class.getName()) ? 0 : 1;
  }

  public void onEvent(SignUpDoNextEvent event) {
    // Shows the page after the event's step; for example, step 0 from the physical info page shows
    // page 1.
    showPage(event.step + 1);
  }
}
