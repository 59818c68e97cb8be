/*
 * Clears a ChartView's selection when its popup window closes, then invalidates the chart so it
 * redraws without the selection. Kind 0 resets only the selection flag and selected index; every
 * other kind also sets selectedTitle to -1 and popupVisible to false.
 */
package app.bbt;

import android.widget.PopupWindow;

import com.weldetra.android.ui.bbt.ChartView;

public final class ChartPopupDismissListener implements PopupWindow.OnDismissListener {

  public final ChartView popupChart;
  public final int kind;

  public ChartPopupDismissListener(final ChartView popupChart, final int kind) {
    this.kind = kind;
    this.popupChart = popupChart;
  }

  @Override
  public void onDismiss() {
    switch (this.kind) {
      case 0: {
        this.popupChart.selectionActive = false;
        this.popupChart.selectedIndex = -1;
        this.popupChart.invalidate();
        break;
      }
      default: {
        this.popupChart.selectionActive = false;
        this.popupChart.selectedTitle = -1;
        this.popupChart.popupVisible = false;
        this.popupChart.selectedIndex = -1;
        this.popupChart.invalidate();
        break;
      }
    }
  }
}
