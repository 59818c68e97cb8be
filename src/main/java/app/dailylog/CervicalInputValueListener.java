/*
 * Handles a value change on one of a CervicalInput's three selectors, chosen by kind: 0 for
 * height, 1 for openness, any other value for firmness. Only a change flagged by the boolean
 * argument posts an update and logs the new value under the CP log with its label. Unflagged
 * changes do nothing.
 */
package app.dailylog;

import com.weldetra.android.data.LogConstants;
import com.weldetra.android.ui.InputViewController.OnValueChangeListener;
import com.weldetra.android.ui.dailylog.CervicalInput;

import java.util.Objects;

public final class CervicalInputValueListener implements OnValueChangeListener {
  public final int kind;
  public final CervicalInput input;

  public CervicalInputValueListener(CervicalInput cervicalInput, int i) {
    this.kind = i;
    this.input = cervicalInput;
  }

  @Override // com.weldetra.android.ui.InputViewController.OnValueChangeListener
  public final void onValueChanged(boolean z) {
    switch (this.kind) {
      case 0:
        // requireNonNull throws a NullPointerException for a null input here, before the flag is
        // checked.
        Objects.requireNonNull(this.input);
        if (z) {
          this.input.postUpdate();
          LogConstants.logInput(this.input.source, LogConstants.Log.CP, "Height", this.input.heightSelector.getLogValue());
          return;
        }
        return;
      case 1:
        Objects.requireNonNull(this.input);
        if (z) {
          this.input.postUpdate();
          LogConstants.logInput(this.input.source, LogConstants.Log.CP, "Openness", this.input.opennessSelector.getLogValue());
          return;
        }
        return;
      default:
        Objects.requireNonNull(this.input);
        if (z) {
          this.input.postUpdate();
          LogConstants.logInput(this.input.source, LogConstants.Log.CP, "Firmness", this.input.firmnessSelector.getLogValue());
          return;
        }
        return;
    }
  }
}
