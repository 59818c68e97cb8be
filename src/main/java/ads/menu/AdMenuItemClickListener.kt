/*
 * Handles taps on an ad's popup menu. Each recognized item logs an analytics event tagged with the
 * ad unit id, then either hands off to the premium manager or opens a web page through an
 * ACTION_VIEW intent. The popup is closed after every tap.
 */
package ads.menu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu
import com.weldetra.android.ads.R
import com.weldetra.android.ads.nativo.views.GlowNtvBaseInterface
import com.weldetra.log.Blaster

class AdMenuItemClickListener(
    private val adUnitId: String,
    private val premiumManager: GlowNtvBaseInterface,
    private val activity: Activity,
    private val source: String?,
    private val popup: PopupMenu
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.hide -> {
                Blaster.logEventWithParam("button_click_external_ads_menu_hide", "placement_id", adUnitId)
                premiumManager.openAdLink(activity, adUnitId, source)
            }
            R.id.glow_ad -> {
                Blaster.logEventWithParam("button_click_external_ads_menu_about", "placement_id", adUnitId)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://app.example/about_ads")
                }
                activity.startActivity(intent)
            }
        }
        // This runs for every item, including ids that match neither branch, so the menu always
        // closes and the tap is always reported as handled.
        popup.dismiss()
        return true
    }
}
