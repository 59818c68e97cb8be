/*
 * Handles value changes on a FeverInput's two selectors. Kind 0 is the fever-type selector: a
 * flagged change submits and logs it. Other kinds handle the has-fever selector. They show or hide
 * the sub block and clear the fever type when no fever is chosen, then submit and log flagged
 * changes.
 */
package app.dailylog;

import android.view.View;

import com.weldetra.android.data.LogConstants;
import com.weldetra.android.ui.InputViewController.OnValueChangeListener;
import com.weldetra.android.ui.dailylog.FeverInput;

import java.util.Objects;

public final class FeverInputValueListener implements OnValueChangeListener {
  public final int kind;
  public final FeverInput input;

  public FeverInputValueListener(FeverInput feverInput, int kind) {
    this.kind = kind;
    this.input = feverInput;
  }

  @Override // com.weldetra.android.ui.InputViewController$OnValueChangeListener
  public final void onValueChanged(boolean fromUser) {
    boolean visible = true;
    switch (this.kind) {
      case 0:
        int[] iArr = FeverInput.feverFlags;
        Objects.requireNonNull(this.input);
        if (fromUser) {
          this.input.submitFever();
          LogConstants.logInput(this.input.source, LogConstants.Log.FEVER, "How long?", this.input.feverTypeSelector.getLogValue());
          return;
        }
        return;
      default:
        // Only index 0 of the has-fever selector counts as yes. Every other index hides the sub
        // block.
        boolean hasFever = this.input.hasFeverSelector.selectedIndex == 0;
        View view = this.input.subBlock;
        if (!hasFever) {
          visible = false;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!hasFever) {
          // The fever type is cleared before submitFever runs below, so that submit sees no type
          // selected.
          this.input.feverTypeSelector.setSelectedIndex(-1, false);
        }
        if (fromUser) {
          this.input.submitFever();
          LogConstants.logInput(this.input.source, LogConstants.Log.FEVER, "Fever?", this.input.hasFeverSelector.getLogValue());
          return;
        }
        return;
    }
  }
}
