/*
 * Takes the AdsManager from the loaded event and stores it on AdsActivity. It then registers the
 * activity for ad errors and ad events, and starts the manager with the given rendering settings.
 */
package app.video.ads

import com.weldetra.android.video.ads.AdsActivity
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings

class AdsManagerLoadedListener(
    val activity: AdsActivity,
    val renderingSettings: AdsRenderingSettings
) : AdsLoader.AdsLoadedListener {

    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        activity.adsManager = adsManagerLoadedEvent.getAdsManager()
        // Both listeners are attached before init, so the activity is already registered when the
        // manager starts.
        activity.adsManager!!.addAdErrorListener(activity)
        activity.adsManager!!.addAdEventListener(activity)
        activity.adsManager!!.init(renderingSettings)
    }
}
