/*
 * Handles the two pin-mode radio groups of the chart overlay options screen: kind 0 handles the
 * cycle pin mode and every other kind handles the temperature-change mode. Each change logs the
 * selection to Blaster and stores the chosen mode on the activity. Without a fertile window, a
 * mode that needs one shows a dialog and re-checks the fallback radio. With a fertile window, the
 * cycle adapter is refreshed.
 */
package app.chart.overlay;

import android.widget.RadioGroup;

import androidx.collection.ArrayMap;

import com.weldetra.android.R;
import com.weldetra.android.data.ChartOverlay.PinCycleMode;
import com.weldetra.android.data.ChartOverlay.PinTemperatureChangeMode;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayOptionsActivity;
import com.weldetra.log.Blaster;

public final class PinModeChangeListener implements RadioGroup.OnCheckedChangeListener {

  public final ChartOverlayOptionsActivity activity;

  public final int kind;

  public PinModeChangeListener(final ChartOverlayOptionsActivity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
    switch (this.kind) {
      case 0: {
        final PinCycleMode pinCycleMode = PinCycleMode.CYCLE;
        final ArrayMap<String, String> map = new ArrayMap<String, String>();
        final PinCycleMode pinCycleMode2;
        // Every id other than the ovulation radio selects CYCLE and logs DayOne, including -1 when
        // the group is cleared.
        if (checkedId != R.id.cycle_day_1_radio) {
          if (checkedId == R.id.ovulation_radio) {
            map.put("selection", "Ovulation");
            pinCycleMode2 = PinCycleMode.OVULATION;
          } else {
            map.put("selection", "DayOne");
            pinCycleMode2 = pinCycleMode;
          }
        } else {
          map.put("selection", "DayOne");
          pinCycleMode2 = pinCycleMode;
        }
        Blaster.logEvent("button_click_cycle_chart_overlay_pin_cycle", map);
        // The mode is stored before the fertile-window check, so a refused choice stays on the
        // activity until the re-check below replaces it.
        this.activity.pinCycleMode = pinCycleMode2;
        if (!this.activity.hasFertileWindow) {
          // without a fertile window only day one can be pinned
          if (pinCycleMode2 != pinCycleMode) {
            this.activity.showNoFertileWindowDialog();
            // check() notifies this listener again with the day-one id. That call stores CYCLE,
            // and because CYCLE needs no fertile window, no second dialog appears.
            this.activity.pinCyclesModeRadioGroup.check(R.id.cycle_day_1_radio);
          }
        } else {
          this.activity.cycleAdapter.notifyDataSetChanged();
        }
        break;
      }
      default: {
        final PinTemperatureChangeMode no = PinTemperatureChangeMode.NO;
        final ArrayMap<String, String> map2 = new ArrayMap<String, String>();
        PinTemperatureChangeMode pinTemperatureChangeMode;
        // Unknown ids, and -1 when the group is cleared, fall back to NO and are logged as None,
        // the same as the don't-pin radio.
        switch (checkedId) {
          case R.id.changes_mode_coverline_radio: {
            map2.put("selection", "Coverline");
            pinTemperatureChangeMode = PinTemperatureChangeMode.COVERLINE;
            break;
          }
          case R.id.changes_mode_dont_pin_radio: {
            map2.put("selection", "None");
            pinTemperatureChangeMode = no;
            break;
          }
          case R.id.changes_mode_ovulation_radio: {
            map2.put("selection", "Ovulation");
            pinTemperatureChangeMode = PinTemperatureChangeMode.OVULATION;
            break;
          }
          default: {
            map2.put("selection", "None");
            pinTemperatureChangeMode = no;
            break;
          }
        }
        Blaster.logEvent("button_click_cycle_chart_overlay_pin_temperature", map2);
        this.activity.pinTemperatureChangeMode = pinTemperatureChangeMode;
        if (!this.activity.hasFertileWindow) {
          // without a fertile window temperature changes cannot be pinned
          if (pinTemperatureChangeMode != no) {
            this.activity.showNoFertileWindowDialog();
            // The same re-entry happens here: the listener runs again with the don't-pin id and
            // stores NO.
            this.activity.pinTemperatureChangesModeRadioGroup.check(R.id.changes_mode_dont_pin_radio);
          }
        } else {
          this.activity.cycleAdapter.notifyDataSetChanged();
        }
        break;
      }
    }
  }
}
