/*
 * Hosts the sign-up and onboarding screens in one container. It starts at ChooseFragment and, once
 * a sign-up type is chosen, steps through a StepFlowController. Otto events drive the flow: one
 * sets the step count, one advances the flow, and one asks the activity to swap in a given
 * fragment. The controller is parceled into the saved state and read back in onCreate. Back tells
 * the controller to step back when the top back-stack entry is a flow step.
 */
package com.weldetra.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManager.BackStackEntry;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.weldetra.android.R;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.event.OnboardingSetStepCountEvent;
import com.weldetra.android.event.OnboardingShowFragmentEvent;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.ui.signup.ChooseFragment;
import com.weldetra.android.ui.signup.SetupFirstFlow;
import com.weldetra.android.ui.signup.SignUpType;
import com.weldetra.android.ui.signup.StepFlowController;
import com.google.common.base.Preconditions;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SignUpActivity extends BaseInjectionActivity {
  @Inject UserManager userManager;
  @Inject Train train;

  StepFlowController stepFlowController;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903267);

    // Only a fresh start resets the user and clears onboarding prefs; on recreation these are kept
    // and the controller is restored instead.
    if (savedInstanceState == null) {
      userManager.reset();
      new OnboardingUserPrefs(this).clear();

      replaceFragment(new ChooseFragment(), "ChooseFragment", false);
    } else {
      // The key must match the one used in onSaveInstanceState; this is null if no flow had
      // started.
      stepFlowController = savedInstanceState.getParcelable("flowController");
    }
  }

  private void replaceFragment(Fragment fragment, String tag, boolean addBackStack) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.content, fragment, tag);
    // The back-stack entry is named with the tag, which onBackPressed reads to decide whether the
    // flow steps back.
    if (addBackStack) transaction.addToBackStack(tag);
    transaction.commit();
  }

  public final void startSetupFlow(SignUpType type) {
    stepFlowController = new SetupFirstFlow(type);
    // A new SetupFirstFlow replaces any earlier controller and is advanced right away through
    // next.
    stepFlowController.next(this);
  }

  @Subscribe public void onStepCountSet(OnboardingSetStepCountEvent event) {
    // Ignored before a flow starts, so a count sent earlier is not kept.
    if (stepFlowController != null) {
      stepFlowController.setTotalSteps(event.stepCount);
    }
  }

  @Subscribe public void onEvent(SignUpDoNextEvent event) {
    // Without a flow there is nothing to advance, so it pops the back stack and shows
    // ChooseFragment again with no back-stack entry.
    if (stepFlowController == null) {
      getFragmentManager().popBackStack(null, 1);
      replaceFragment(new ChooseFragment(), "ChooseFragment", false);
    } else {
      stepFlowController.next(this);
    }
  }

  @Subscribe public void showFragment(OnboardingShowFragmentEvent event) {
    // Throws NullPointerException on a missing fragment or tag; the event's animate flag is passed
    // as addBackStack, so it also decides whether Back can return here.
    replaceFragment(Preconditions.checkNotNull(event.fragment), Preconditions.checkNotNull(event.tag), event.animate);
  }

  @Override public void onBackPressed() {
    FragmentManager fm = getSupportFragmentManager();
    int count = fm.getBackStackEntryCount();
    if (count > 0) {
      BackStackEntry bse = fm.getBackStackEntryAt(count - 1);
      if (bse != null) {
        String tag = bse.getName();
        // For example, a top entry named SetupFragment makes the controller step back first, and
        // super then pops that entry; other tags, or a null controller, go straight to the default
        // Back handling.
        if (stepFlowController != null && !TextUtils.isEmpty(tag) && (tag.equals("PeriodInfoFragment")
            || tag.equals("SetupFragment")
            || tag.equals("UserInformationFragment")
            || tag.equals("SetupNonTtcFragment")
            || tag.equals("SetupFtFragment"))) {
          stepFlowController.back(this);
        }
      }
    }
    super.onBackPressed();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // Stored before super so the controller survives recreation; a null controller is stored as
    // null.
    outState.putParcelable("flowController", stepFlowController);
    super.onSaveInstanceState(outState);
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, SignUpActivity.class);
  }
}
