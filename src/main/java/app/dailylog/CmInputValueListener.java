/*
 * Handles a value change on a CMInput selector chosen by kind: 0 for texture, any other value for
 * wetness. When the boolean argument is set, the input posts its update and the selector's log
 * value is recorded under the CM log. Otherwise nothing happens.
 */
package app.dailylog;

import com.weldetra.android.data.LogConstants;
import com.weldetra.android.ui.InputViewController.OnValueChangeListener;
import com.weldetra.android.ui.dailylog.CMInput;

import java.util.Objects;

public final class CmInputValueListener implements OnValueChangeListener {
  public final int kind;
  public final CMInput input;

  public CmInputValueListener(CMInput cMInput, int i) {
    this.kind = i;
    this.input = cMInput;
  }

  @Override // com.weldetra.android.ui.InputViewController.OnValueChangeListener
  public final void onValueChanged(boolean z) {
    switch (this.kind) {
      case 0:
        int[] iArr = CMInput.TEXTURE_VALUES;
        Objects.requireNonNull(this.input);
        if (z) {
          this.input.postUpdate();
          LogConstants.logInput(this.input.source, LogConstants.Log.CM, "CM TEXTURE", this.input.textureSelector.getLogValue());
          return;
        }
        return;
      default:
        int[] iArr2 = CMInput.TEXTURE_VALUES;
        Objects.requireNonNull(this.input);
        if (z) {
          this.input.postUpdate();
          // The wetness selector's value is logged under the label CM AMOUNT, so log readers see
          // it as amount.
          LogConstants.logInput(this.input.source, LogConstants.Log.CM, "CM AMOUNT", this.input.wetnessSelector.getLogValue());
          return;
        }
        return;
    }
  }
}
