/*
 * Handles clicks on the cycle stage report list screen. Type 0 closes the activity, and type 1
 * opens the premium page with its source tags and logs the attempt. Any other type opens
 * CycleStageReportActivity through its createIntent factory and logs the choice.
 */
package app.report.listener

import android.view.View
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.ui.report.CycleStageReportActivity
import com.weldetra.android.ui.report.CycleStageReportListActivity
import com.weldetra.log.Blaster

class CycleStageReportClickListener(@JvmField val activity: CycleStageReportListActivity, @JvmField val type: Int) : View.OnClickListener {

  override fun onClick(v: View) {
    when (type) {
      TYPE_CLOSE -> {
        activity.finish()
      }
      TYPE_TRY_UNLOCK -> {
        PremiumManager.instance.navigateToPremium(activity, "cycle_stage_report", "cycle_stage_report_list")
        Blaster.logEventWithParam("button_click_cycle_stage_report_try_unlock", "page_source", "cycle_stage_report_list")
      }
      else -> {
        // The factory receives 0, null and true; the list activity stays open beneath the report.
        val intent: android.content.Intent = CycleStageReportActivity.createIntent(activity, 0, null, true)
        activity.startActivity(intent)
        Blaster.logEvent("button_click_cycle_stage_report_list_choose", null)
      }
    }
  }

  companion object {

    private val TYPE_CLOSE = 0
    private val TYPE_TRY_UNLOCK = 1
  }
}
