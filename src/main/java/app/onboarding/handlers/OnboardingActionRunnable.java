/*
 * Runs one onboarding follow-up step, and the kind decides which. Kind 0 computes a TTC start time
 * from OnboardingUserPrefs, stores it in UserPrefs and notifies "TTCLength" on the shared Train.
 * Any other kind sets RESULT_OK on the activity with a keyChangedWeight extra of true. This
 * runnable does not finish the activity itself.
 */
package app.onboarding.handlers;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import util.StringUtils;

import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.signup.TTCLengthPicker;

public final class OnboardingActionRunnable implements Runnable {

  public final int kind;
  public final FragmentActivity activity;

  public OnboardingActionRunnable(FragmentActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override public final void run() {
    switch (this.kind) {
      case 0:
        UserPrefs prefs = UserPrefs.companion.getInstance(activity);
        prefs.setTtcInSeconds(TTCLengthPicker.calculateStartTimeSeconds(new OnboardingUserPrefs(activity)));
        StringUtils.notifyChanged("TTCLength", Train.getInstance());
        break;
      default:
        Intent intent = new Intent();
        intent.putExtra("keyChangedWeight", true);
        activity.setResult(Activity.RESULT_OK, intent);
    }
  }
}
