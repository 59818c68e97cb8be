/*
 * Dispatches taps for several home cards by cardType: a registry promo, the cycle analysis entry,
 * a nurture app download prompt, reminder card dismissal, and choosing pregnant status. Each
 * branch launches an activity or the store, posts events through Train.getInstance(), or writes
 * prefs.
 */
package listeners

import android.app.Activity
import android.content.Context
import android.view.View
import app.chart.compose.ComposeLayoutHelper
import com.weldetra.android.event.HomeCardDismissEvent
import com.weldetra.android.event.ReminderCardDismissEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.prima.PrimaIntentUtils
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity
import com.weldetra.android.ui.profile.StatusChangeHelper
import com.weldetra.android.utils.IntentUtils
import com.weldetra.log.Blaster

class HomeCardClickListener(
  val context: Context,
  val cardType: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (cardType) {
      0 -> {
        Blaster.logEvent("button_click_baby_registry_homepage_card", null)
        // When the nurture package is installed the registry opens inside it with a source tag;
        // otherwise the fallback opens it directly.
        if (PrimaIntentUtils.isAppInstalled(context, "com.weldetra.android.nurture")) {
          IntentUtils.openDorreNexInNurture(context, "glow_app_homepage_registry_promo_card")
        } else {
          IntentUtils.openDorreNex(context)
        }
      }
      1 -> {
        // Unlike the cycle card listener, this uses the overload with an extra 0 argument and
        // clears the red dot through ComposeLayoutHelper.
        context.startActivity(CycleAnalysisActivity.createIntent(context, 0, "analysis tab"))
        Blaster.logEvent("button_click_analysis_tab_cycle_analysis", null)
        ComposeLayoutHelper.postChartRedDotEvent(0, false, Train.getInstance())
      }
      2 -> {
        Blaster.logEvent("button_click_status_pregnant_download_nurture", null)
        PrimaIntentUtils.launchMarket(context, "com.weldetra.android.nurture")
      }
      3 -> {
        // Dismissal posts two events, stores -1 as the reminder card time, and saves today's date
        // under reminder_card_dismiss.
        Train.getInstance().post(ReminderCardDismissEvent())
        Train.getInstance().post(HomeCardDismissEvent(SimpleDate.today(), "REMINDER_CARD"))
        WholeLifePrefs(context).setReminderCardTime(-1L)
        val prefs = LocalUserPrefs(context)
        prefs.putString("reminder_card_dismiss", SimpleDate.today().toString())
      }
      else -> {
        // The context must be an Activity or this cast throws; once selectPregnantStatus returns,
        // the reminder card is dismissed as well.
        StatusChangeHelper(context as Activity).selectPregnantStatus()
        Train.getInstance().post(HomeCardDismissEvent(SimpleDate.today(), "REMINDER_CARD"))
      }
    }
  }
}
