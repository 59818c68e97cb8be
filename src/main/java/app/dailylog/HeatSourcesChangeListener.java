/*
 * Reacts to value changes on a heat-source daily-log input, and the kind decides the branch: kind
 * 0 handles the source selector, and any other kind handles the exposed-to-direct-heat selector.
 * The exposure branch shows or hides the source sub-block and clears the source choice when the
 * answer is not "yes". Both branches save and log only when the change came from tapping, so other
 * changes are neither submitted nor logged.
 */
package app.dailylog;

import android.view.View;

import com.weldetra.android.data.LogConstants;
import com.weldetra.android.ui.InputViewController;
import com.weldetra.android.ui.dailylog.HeatSourcesInput;

public final class HeatSourcesChangeListener implements InputViewController.OnValueChangeListener {

  public final int kind;
  public final HeatSourcesInput input;

  public HeatSourcesChangeListener(HeatSourcesInput input, int kind) {
    this.kind = kind;
    this.input = input;
  }

  @Override public final void onValueChanged(boolean fromTapping) {
    switch (this.kind) {
      case 0:
        int[] sourceValues = HeatSourcesInput.heatSourceFlags;
        if (fromTapping) {
          input.submitHeatSource();
          LogConstants.logValueChange(input.source, LogConstants.Log.HEAT_SOURCE, "What source?",
              input.sourceSelector.getSelectedText());
        }
        break;
      default:
        // Only index 0 counts as "yes". Any other index, including -1 for no selection, hides the
        // sub-block.
        boolean isExposed = input.exposureSelector.selectedIndex == 0;
        input.subBlock.setVisibility(isExposed ? View.VISIBLE : View.GONE);
        if (!isExposed) {
          // Resets the source to -1 so that a source picked earlier does not stay selected while
          // its block is hidden.
          input.sourceSelector.setSelectedIndex(-1, false);
        }
        if (fromTapping) {
          // Runs after the reset above, so the submitted state already reflects the cleared
          // source.
          input.submitHeatSource();
          LogConstants.logValueChange(input.source, LogConstants.Log.HEAT_SOURCE,
              "Exposed to direct heat sources?",
              input.exposureSelector.getSelectedText());
        }
    }
  }
}
