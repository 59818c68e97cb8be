package listeners

import android.view.View
import com.weldetra.android.prima.App
import com.weldetra.android.prima.PrimaIntentUtils
import com.weldetra.android.ui.home.NavDrawerImpl

/** A row of the drawer's app family list: action 0 opens the installed app, 1 goes to get it. */
class AppItemClickListener(
  val navDrawer: NavDrawerImpl,
  val app: App,
  val action: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    val activity = navDrawer.activity ?: return
    val launchIntent = if (action == 0) activity.packageManager.getLaunchIntentForPackage(app.packageName) else null
    if (launchIntent != null) {
      activity.startActivity(launchIntent)
    } else {
      PrimaIntentUtils.launchMarket(activity, app.packageName)
    }
  }
}
