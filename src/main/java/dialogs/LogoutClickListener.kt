package dialogs

import android.content.DialogInterface
import android.content.Intent
import com.weldetra.android.ui.RootActivity
import com.weldetra.android.ui.home.NavDrawerImpl

/** The confirm button of the drawer's log-out dialog: signs out and restarts at the root screen. */
class LogoutClickListener(val navDrawer: NavDrawerImpl) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    val activity = navDrawer.activity ?: return
    navDrawer.userManager?.logout()
    val intent = Intent(activity, RootActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    activity.startActivity(intent)
    activity.finish()
  }
}
