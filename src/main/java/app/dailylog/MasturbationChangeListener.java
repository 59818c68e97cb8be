/*
 * Reacts to value changes on a masturbation daily-log input, and the kind decides the branch: kind
 * 0 handles the frequency selector, and any other kind handles the did-masturbate selector. The
 * second branch shows the frequency sub-block only for a "yes" answer on an input not opened from
 * a shortcut. It clears the frequency for any other answer. Both branches send the update and log
 * it only for changes made by tapping.
 */
package app.dailylog;

import android.view.View;

import com.weldetra.android.data.LogConstants;
import com.weldetra.android.ui.InputViewController;
import com.weldetra.android.ui.dailylog.MasturbationInput;

public final class MasturbationChangeListener implements
    InputViewController.OnValueChangeListener {

  public final int kind;
  public final MasturbationInput input;

  public MasturbationChangeListener(MasturbationInput input, int kind) {
    this.kind = kind;
    this.input = input;
  }

  @Override public final void onValueChanged(boolean fromTapping) {
    switch (this.kind) {
      case 0:
        int[] frequencyValues = MasturbationInput.FREQUENCY_VALUES;
        if (fromTapping) {
          input.sendUpdate();
          LogConstants.logValueChange(input.source, LogConstants.Log.MASTURBATION, "How many times?",
              input.frequencySelector.getSelectedText());
        }
        break;
      default:
        int visibility;
        boolean didMasturbate = input.didMasturbationSelector.selectedIndex == 0;
        // Opened from a shortcut, the sub-block stays hidden even for "yes". The frequency is
        // still kept, because the clear below depends only on the answer.
        if (didMasturbate && !input.fromShortcut) {
          visibility = View.VISIBLE;
        } else {
          visibility = View.GONE;
        }
        input.subBlock.setVisibility(visibility);
        if (!didMasturbate) {
          input.frequencySelector.setSelectedIndex(-1, false);
        }
        if (fromTapping) {
          input.sendUpdate();
          LogConstants.logValueChange(input.source, LogConstants.Log.MASTURBATION, "Masturbation",
              input.didMasturbationSelector.getSelectedText());
        }
    }
  }
}
