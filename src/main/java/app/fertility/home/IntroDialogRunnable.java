/*
 * Shows the fertility intro dialog from the home fragment when run, checking the fragment's state
 * at run time rather than when the task is created.
 */
package app.fertility.home;

import androidx.fragment.app.FragmentTransaction;

import com.weldetra.android.fertility.home.FertilityHome;
import com.weldetra.android.fertility.home.FertilityIntroDialogFragment;

public final class IntroDialogRunnable implements Runnable {
  public final FertilityHome home;

  public IntroDialogRunnable(FertilityHome home) {
    this.home = home;
  }

  @Override
  public void run() {
    // Only show the intro while the home fragment is actually on screen.
    if (home.isResumed() && home.isVisible() && home.getUserVisibleHint()
        && !home.isRemoving() && !home.isDetached()) {
      String tag = "intro";
      // The tag lookup keeps a second intro dialog from being added while one is already present
      // under "intro".
      if (home.getFragmentManager().findFragmentByTag(tag) == null) {
        FragmentTransaction transaction = home.getFragmentManager().beginTransaction();
        new FertilityIntroDialogFragment().show(transaction, tag);
      }
    }
  }
}
