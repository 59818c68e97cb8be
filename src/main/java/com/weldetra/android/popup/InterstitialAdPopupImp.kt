/*
 * Decides whether an interstitial ad may show by injecting the ad manager and asking it to load a
 * home-tab ad, then shows the popup by adding an IAdFragment with no container to the activity's
 * fragment manager.
 */
package com.weldetra.android.popup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.weldetra.android.freeway.rn.ads.InterstitialAdsManager
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.home.DFPAdsManager
import javax.inject.Inject
import timber.log.Timber

class InterstitialAdPopupImp : Popup {
  override val name = "popup_interstitial_ad"
  override val priority = 0

  @Inject
  lateinit var dfpAdsManager: DFPAdsManager

  override fun showPopup(popupContext: PopupContext) {
    val context = popupContext.context

    val fragment = IAdFragment()
    if (context is AppCompatActivity) {
      context.supportFragmentManager.commit {
        this.add(fragment, "popup-manager-")
      }
    } else {
      // A context that is not an AppCompatActivity only logs, and nothing is added.
      Timber.d("context is not instance of Activity")
    }
  }

  override suspend fun canPopup(context: PopupContext): Boolean {
    // dfpAdsManager is filled only here, so it is used only inside canPopup.
    Injection.inject(context.context, this)

    val activity = context.context
    if (activity !is BaseActivity) return false

    Timber.d("loadIAd ${dfpAdsManager.canLoad()} ${dfpAdsManager.loading}")

    // Both checks must hold, and loading is cleared before the load, so a second call falls
    // through to false until loading is set again.
    if (dfpAdsManager.canLoad() && dfpAdsManager.loading.get()) {
      Timber.d("loadIAd")
      dfpAdsManager.loading.set(false)
      val iAd = dfpAdsManager.loadIAd(activity, TAB_HOME)
      // Only a non-null loaded ad makes the popup eligible.
      return iAd != null
    }
    return false
  }

  companion object {
    private const val TAB_HOME = "home"
  }
}
