package listeners

import android.content.Intent
import android.view.View
import com.weldetra.android.prima.PrimaIntentUtils
import com.weldetra.android.ui.gg.GeniusActivity
import com.weldetra.android.ui.home.NavDrawerImpl
import com.weldetra.android.utils.IntentUtils
import com.weldetra.log.Blaster

/** Clicks on the drawer's partner row (case 0) and baby registry card (case 1). */
class NavDrawerClickListener(
  val navDrawer: NavDrawerImpl,
  val case: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    val activity = navDrawer.activity ?: return
    when (case) {
      // The partner row opens the partner's shared data.
      0 -> activity.startActivity(Intent(activity, GeniusActivity::class.java))
      else -> {
        Blaster.logEvent("button_click_baby_registry_morepage_card", null)
        // Prefers the registry inside the installed companion app, falling back to the generic
        // registry screen.
        if (PrimaIntentUtils.isAppInstalled(activity, "com.weldetra.android.nurture")) {
          IntentUtils.openDorreNexInNurture(activity, "glow_app_morepage_registry_promo_card")
        } else {
          IntentUtils.openDorreNex(activity)
        }
      }
    }
  }
}
