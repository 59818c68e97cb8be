/*
 * Handles item clicks in the ads popup menu for AdsActivity. It logs an event for the chosen item,
 * then opens either the premium home for ad removal or an external page about ads.
 */
package app.video.ads

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.prime.R
import com.weldetra.android.video.ads.AdsActivity

class AdsPopupMenuListener(
    val activity: AdsActivity,
    val popup: PopupMenu
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Item ids other than these two take no action, but the popup is still dismissed.
        when (item.itemId) {
            R.id.hide -> {
                activity.logEvent("button_click_video_ads_remove_ads_premium")
                NativeNavigatorUtil.openPremiumHome(activity, "adfree", "video-ads")
            }
            R.id.glow_ad -> {
                activity.logEvent("button_click_video_ads_about_glow_ads")
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("https://company.example/about_ads")
                activity.startActivity(intent)
            }
        }

        // The popup is dismissed and the click reported as handled for every item, including ones
        // with no branch above.
        popup.dismiss()
        return true
    }
}
