/*
 * Routes a value change on one of several daily log inputs, chosen by kind, to that input's
 * handling. inputView is cast to the type matching the kind, so a mismatched view throws
 * ClassCastException. Kinds 0 and 5 show or hide a detail block, based on a yes answer at index 0.
 * For flagged changes they also send an update and log the answer. Kinds 3 and 4 save and log test
 * results only for flagged changes. Kinds 1, 2 and 6 delegate with the flag, and kind 7 and above
 * delegate unit changes without it.
 */
package app.dailylog;

import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.data.LogConstants;
import com.weldetra.android.ui.InputViewController.OnValueChangeListener;
import com.weldetra.android.ui.dailylog.AlcoholInput;
import com.weldetra.android.ui.dailylog.ErectionTroubleInput;
import com.weldetra.android.ui.dailylog.InseminationInput;
import com.weldetra.android.ui.dailylog.OvulationInput;
import com.weldetra.android.ui.dailylog.PregnancyTestInput;
import com.weldetra.android.ui.dailylog.SmokeInput;
import com.weldetra.android.ui.dailylog.SpotInput;
import com.weldetra.android.ui.dailylog.TemperatureInputContent;
import com.weldetra.android.ui.dailylog.WeightInputContent;

import java.util.Objects;

public final class InputValueChangeHandler implements OnValueChangeListener {
  public final int kind;
  public final ViewGroup inputView;

  public InputValueChangeHandler(ViewGroup viewGroup, int kind) {
    this.kind = kind;
    this.inputView = viewGroup;
  }

  @Override // com.weldetra.android.ui.InputViewController.OnValueChangeListener
  public final void onValueChanged(boolean fromUser) {
    boolean visible = false;
    switch (this.kind) {
      case 0:
        AlcoholInput alcoholInput = (AlcoholInput) this.inputView;
        // Index 0 is taken as yes. Any other index, including no selection, hides the drink
        // details.
        boolean hasDrunk = alcoholInput.selector.selectedIndex == 0;
        View view = alcoholInput.subBlock;
        if (hasDrunk) {
          visible = true;
        }
        // Hidden means GONE, so the block takes no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (fromUser) {
          alcoholInput.postUpdate();
          LogConstants.logInput(alcoholInput.source, LogConstants.Log.ALCOHOL, "Did you drink alcohol?", alcoholInput.selector.getLogValue());
          return;
        }
        return;
      case 1:
        // These inputs apply the flag themselves, so both the view and fromUser are passed on.
        ErectionTroubleInput.onSelectionChanged((ErectionTroubleInput) this.inputView, fromUser);
        return;
      case 2:
        InseminationInput.onSelectionChanged((InseminationInput) this.inputView, fromUser);
        return;
      case 3:
        OvulationInput ovulationInput = (OvulationInput) this.inputView;
        // requireNonNull throws a NullPointerException here if no view was supplied, before
        // anything is saved.
        Objects.requireNonNull(ovulationInput);
        if (fromUser) {
          ovulationInput.saveOvulationTest();
          // This input keeps its log source in logSource rather than in source, as the other
          // inputs here do.
          LogConstants.logInput(ovulationInput.logSource, LogConstants.Log.OVULATION_TEST, "Test result", ovulationInput.resultSelector.getLogValue());
          return;
        }
        return;
      case 4:
        PregnancyTestInput pregnancyTestInput = (PregnancyTestInput) this.inputView;
        Objects.requireNonNull(pregnancyTestInput);
        if (fromUser) {
          pregnancyTestInput.sendUpdate();
          LogConstants.logInput(pregnancyTestInput.source, LogConstants.Log.PREGNANCY_TEST, "Test result", pregnancyTestInput.resultSelector.getLogValue());
          return;
        }
        return;
      case 5:
        SmokeInput smokeInput = (SmokeInput) this.inputView;
        // As with alcohol, index 0 means yes and shows the details container. Any other index sets
        // it to GONE.
        boolean hasSmoked = smokeInput.smokeSelector.selectedIndex == 0;
        View view2 = smokeInput.detailsContainer;
        if (hasSmoked) {
          visible = true;
        }
        view2.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (fromUser) {
          smokeInput.sendUpdate();
          LogConstants.logInput(smokeInput.source, LogConstants.Log.SMOKE, "Did you smoke?", smokeInput.smokeSelector.getLogValue());
          return;
        }
        return;
      case 6:
        SpotInput.onFlowSelected((SpotInput) this.inputView, fromUser);
        return;
      case 7:
        // Unit changes have no save flag; fromUser is ignored for kinds 7 and above.
        TemperatureInputContent.onUnitChanged((TemperatureInputContent) this.inputView);
        return;
      default:
        WeightInputContent.onUnitChanged((WeightInputContent) this.inputView);
        return;
    }
  }
}
