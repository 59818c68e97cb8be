package app.dailylog;

import com.weldetra.android.data.LogConstants;
import com.weldetra.android.ui.InputViewController.OnValueChangeListener;
import com.weldetra.android.ui.dailylog.CervicalInput;

import java.util.Objects;

/**
 * Listener for the cervical position selectors: kind 0 height, 1 openness, any other value
 * firmness.
 */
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
        CervicalInput cervicalInput = this.input;
        Objects.requireNonNull(cervicalInput);
        // Only changes flagged for saving send an update; each logs under CP with its own label so
        // the three can be told apart.
        if (z) {
          cervicalInput.postUpdate();
          LogConstants.logInput(cervicalInput.source, LogConstants.Log.CP, "Height", cervicalInput.heightSelector.getLogValue());
          return;
        }
        return;
      case 1:
        CervicalInput cervicalInput2 = this.input;
        Objects.requireNonNull(cervicalInput2);
        if (z) {
          cervicalInput2.postUpdate();
          LogConstants.logInput(cervicalInput2.source, LogConstants.Log.CP, "Openness", cervicalInput2.opennessSelector.getLogValue());
          return;
        }
        return;
      default:
        CervicalInput cervicalInput3 = this.input;
        Objects.requireNonNull(cervicalInput3);
        if (z) {
          cervicalInput3.postUpdate();
          LogConstants.logInput(cervicalInput3.source, LogConstants.Log.CP, "Firmness", cervicalInput3.firmnessSelector.getLogValue());
          return;
        }
        return;
    }
  }
}
