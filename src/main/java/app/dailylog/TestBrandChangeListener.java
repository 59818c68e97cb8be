/*
 * Handles brand-selector changes for two test inputs that share this class. Kind 0 casts the
 * layout to OvulationInput and any other kind casts it to PregnancyTestInput, so the layout must
 * match the kind or the cast throws ClassCastException. Both branches treat the last entry of
 * choices as clearing the brand and reset the dependent result state. They save and log only on
 * taps.
 */
package app.dailylog;

import android.view.View;
import android.widget.LinearLayout;

import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogDialogScrollBottomEvent;
import com.weldetra.android.ui.InputViewController;
import com.weldetra.android.ui.dailylog.DailyLogItem;
import com.weldetra.android.ui.dailylog.OvulationInput;
import com.weldetra.android.ui.dailylog.PregnancyTestInput;
import com.weldetra.android.ui.widget.SingleChildrenSelector;
import com.weldetra.android.ui.widget.SingleItemSelector;

public final class TestBrandChangeListener implements InputViewController.OnValueChangeListener {

  public final int kind;
  public final LinearLayout layout;
  public final String[] choices;

  public TestBrandChangeListener(LinearLayout layout, String[] choices, int kind) {
    this.kind = kind;
    this.layout = layout;
    this.choices = choices;
  }

  @Override public final void onValueChanged(boolean fromTapping) {
    switch (this.kind) {
      case 0:
        OvulationInput input = (OvulationInput) this.layout;
        SingleChildrenSelector brandSelector = input.brandSelector;
        // A pick at index choices.length - 1 or beyond clears the brand to -1. With five choices,
        // for example, picking index 4 leaves no brand selected.
        if (brandSelector.selectedIndex >= this.choices.length - 1) {
          brandSelector.setSelectedIndex(-1, false);
        }
        // The result is cleared on every brand change, and the null check lets the result selector
        // be absent.
        SingleChildrenSelector colorSelector = input.resultSelector;
        if (colorSelector != null) {
          colorSelector.setSelectedIndex(-1, false);
        }
        input.updateResultSelector();
        if (fromTapping) {
          input.saveOvulationTest();
          LogConstants.logValueChange(input.logSource, LogConstants.Log.OVULATION_TEST, "Pick brand",
              brandSelector.getSelectedText());
        }
        // Posted on every change, tapped or not, unlike the save and log above.
        input.train.post(new DailyLogDialogScrollBottomEvent());
        break;
      default:
        PregnancyTestInput pregnancyInput = (PregnancyTestInput) this.layout;
        SingleChildrenSelector selector2 = pregnancyInput.brandSelector;
        if (selector2.selectedIndex >= this.choices.length - 1) {
          selector2.setSelectedIndex(-1, false);
        }
        // Re-read after the possible reset, so picking the last entry gives -1, which hides the
        // results container and clears the result.
        int i = pregnancyInput.brandSelector.selectedIndex;
        pregnancyInput.testResultsContainer.setVisibility(i < 0 ? View.GONE : View.VISIBLE);
        if (i < 0) {
          pregnancyInput.resultSelector.setSelection(-1, false);
        } else {
          // The brand index maps straight onto TestKitBrand declaration order, so index 1 picks
          // the second constant. An index past the last constant throws
          // ArrayIndexOutOfBoundsException. Every child of resultChooser then gets that brand's
          // icon.
          PregnancyTestInput.TestKitBrand brand = PregnancyTestInput.TestKitBrand.values()[i];
          for (i = 0; i < pregnancyInput.resultChooser.getChildCount(); i++) {
            ((DailyLogItem) pregnancyInput.resultChooser.getChildAt(i))
                .setIcon(brand.drawableRes);
          }
        }
        if (fromTapping) {
          pregnancyInput.sendUpdate();
          LogConstants.logValueChange(pregnancyInput.source, LogConstants.Log.PREGNANCY_TEST, "Pick brand",
              pregnancyInput.brandSelector.getSelectedText());
        }
    }
  }
}
