package observers

import android.view.View
import androidx.lifecycle.Observer
import com.weldetra.android.ui.home.NavDrawerImpl

/** Shows the drawer's try-premium cell and ads only to users without premium. */
class UserPlanObserver(val navDrawer: NavDrawerImpl) : Observer<Boolean> {
  override fun onChanged(value: Boolean) {
    val visibility = if (value) View.GONE else View.VISIBLE
    navDrawer.tryPremiumCell?.visibility = visibility
    navDrawer.adsView?.visibility = visibility
  }
}
