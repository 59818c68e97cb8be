/*
 * Handles a click on the period-deletion dialog, whichever button was pressed: it logs an
 * analytics event with the period's start date, then posts a delete event carrying the period's
 * date range on the shared Train bus.
 */
package com.weldetra.android.ui.editor;

import android.content.DialogInterface;

import com.weldetra.android.event.PeriodListItemDeleteEvent;
import com.weldetra.android.trion.base.Train;
import com.weldetra.log.Blaster;

import java.util.HashMap;

public final class DeletePeriodListener implements DialogInterface.OnClickListener {
  public final PeriodListItemAdapter.PeriodSummary summary;

  public DeletePeriodListener(PeriodListItemAdapter.PeriodSummary summary) {
    this.summary = summary;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    HashMap<String, String> params = new HashMap<>();
    params.put("begin", summary.begin.toString());
    Blaster.logEvent("button_click_delete_period_in_editor_list_view", params);
    Train.getInstance().post(new PeriodListItemDeleteEvent(summary.range));
  }
}
