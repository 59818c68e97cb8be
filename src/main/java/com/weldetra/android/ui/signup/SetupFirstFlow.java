/*
 * Runs a three-step onboarding setup as a small state machine keyed on currentStep, which starts
 * at -1. Each next call advances the step and posts an OnboardingShowFragmentEvent on the Train so
 * the matching fragment is shown. The fragment is chosen from signUpType and, for FT users, from
 * the stored fertility treatment. back only lowers the counter. The state is kept across
 * recreation through Parcelable, with fields written and read in the same order.
 */
package com.weldetra.android.ui.signup;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.event.OnboardingShowFragmentEvent;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.base.Train;
import com.google.common.base.Objects;

public class SetupFirstFlow implements StepFlowController {

  /**
   * Decides which setup fragment step 0 shows; PARTNER matches no branch there, so nothing is
   * posted for it, though the step still advances to 0.
   */
  SignUpType signUpType;

  /**
   * Passed to every fragment it shows; setTotalSteps can replace the default of 3.
   */
  Integer totalSteps = 3;

  Integer currentStep;

  /**
   * Reads in the order writeToParcel writes: currentStep, totalSteps, then the type's int code,
   * with unknown codes mapped to TTC.
   */
  private SetupFirstFlow(Parcel source) {
    currentStep = (Integer) source.readSerializable();
    totalSteps = (Integer) source.readSerializable();
    signUpType = SignUpType.fromValue(source.readInt());
  }

  public SetupFirstFlow(SignUpType signUpType) {
    // -1 means nothing has been shown yet, so the first next call lands on step 0.
    currentStep = -1;
    this.signUpType = signUpType;
  }

  @Override
  public final int next(Context context) {

    Train tarin = Train.from(context);
    OnboardingUserPrefs prefs = new OnboardingUserPrefs(context);

    // Steps 2 and above match no case, so next then posts nothing and returns the step unchanged.
    switch (currentStep) {
      case -1:
        currentStep += 1;

        if (Objects.equal(signUpType, SignUpType.TTC)) {
          tarin.post(new OnboardingShowFragmentEvent(
              SetupFragment.newInstance(currentStep, totalSteps),
              "SetupFragment"));
        } else if (Objects.equal(signUpType, SignUpType.NON_TTC)) {
          tarin.post(new OnboardingShowFragmentEvent(
              SetupNonTtcFragment.newInstance(currentStep, totalSteps),
              "SetupNonTtcFragment"));
        } else if (Objects.equal(signUpType, SignUpType.FT)) {
          tarin.post(new OnboardingShowFragmentEvent(
              SetupFtFragment.newInstance(currentStep, totalSteps),
              "SetupFtFragment"));
        }
        break;

      // Both paths land on step 1; an FT user who skips period info is then on user information,
      // which step 1 does not post again.
      case 0:
        currentStep += 1;

        // Fertility treatment users whose treatment needs no period info skip straight to user information
        if (Objects.equal(signUpType, SignUpType.FT) &&
            !FertilityTreatment.needsPeriodInfo(prefs.getFertilityTreatment())) {
          tarin.post(new OnboardingShowFragmentEvent(
              UserInformationFragment.newInstance(
                  currentStep,
                  totalSteps),
              "UserInformationFragment"));
        } else {
          tarin.post(new OnboardingShowFragmentEvent(
              PeriodInfoFragment.newInstance(
                  currentStep,
                  totalSteps),
              "PeriodInfoFragment"));
        }
        break;

      case 1:
        // Leaves currentStep at 1 for these users, so repeated next calls keep returning 1.
        if (Objects.equal(signUpType, SignUpType.FT) &&
            !FertilityTreatment.needsPeriodInfo(prefs.getFertilityTreatment())) {
          break;
        }
        currentStep += 1;
        tarin.post(new OnboardingShowFragmentEvent(
            UserInformationFragment.newInstance(currentStep, totalSteps),
            "UserInformationFragment"));
        break;
    }

    return currentStep;
  }

  @Override
  public final int back(Context context) {
    new OnboardingUserPrefs(context);

    // The step is not clamped and no event is posted; going back from step 0 gives -1, after which
    // next shows the first setup fragment again.
    currentStep -= 1;
    return currentStep;
  }

  @Override
  public final void setTotalSteps(int totalSteps) {
    this.totalSteps = totalSteps;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Field order must match the Parcel constructor, or step and total are swapped on restore.
    dest.writeSerializable(currentStep);
    dest.writeSerializable(totalSteps);
    dest.writeInt(signUpType.value);
  }

  /**
   * Parcelable requires this; it rebuilds instances through the private Parcel constructor.
   */
  public static final Creator<SetupFirstFlow> CREATOR
      = new Creator<SetupFirstFlow>() {
    @Override
    public SetupFirstFlow createFromParcel(Parcel source) {
      return new SetupFirstFlow(source);
    }

    @Override
    public SetupFirstFlow[] newArray(int size) {
      return new SetupFirstFlow[size];
    }
  };
}
