/*
 * Saves the debug ad-test choice picked in a radio group and applies it at once. Mode 0 maps the
 * checked button to a test ad unit id. Any other mode maps it to a native ad type. In both cases
 * the value is written to shared preferences and copied into the static AdsDebugConfig, so the
 * running process uses it without re-reading preferences.
 */
package ads.debug

import android.widget.RadioGroup
import com.weldetra.android.ads.R
import com.weldetra.android.ads.debug.AdsDebugActivity
import com.weldetra.android.ads.debug.AdsDebugConfig
import com.weldetra.android.ads.debug.AdsPrefs
import net.sydalor.sdk.ntvcore.NtvAdData

class AdsRadioListener(
  private val activity: AdsDebugActivity,
  private val mode: Int
) : RadioGroup.OnCheckedChangeListener {

  override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
    // mode chooses which radio group this listener serves: 0 is the ad-unit group and every other
    // value is the ad-type group.
    when (mode) {
      0 -> {
        val prefs = activity.adPrefs
        val dfpId: String
        when (checkedId) {

          R.id.dfpAdsUnitImage -> {
            dfpId = AdsPrefs.dfpImageOnlyUnit
          }
          R.id.dfpAdsUnitVideo -> {
            dfpId = AdsPrefs.dfpVideoOnlyUnit
          }
          R.id.dfpAdsUnitBanner -> {
            dfpId = AdsPrefs.dfpBannerOnlyUnit
          }
          R.id.dfpAdsUnitNoFill -> {
            dfpId = AdsPrefs.dfpNoFillUnit
          }
          R.id.dfpAdsUnitFrequencyCap -> {
            dfpId = AdsPrefs.dfpFrequencyCapUnit
          }
          else -> {
            dfpId = AdsPrefs.dfpImageOnlyUnit
          }

        }
        // apply() writes in the background, so the AdsDebugConfig assignment below is what makes
        // the choice visible immediately.
        val editor = prefs.preferences.get().edit()
        editor.putString(prefs.dfpTestUnitIdKey, dfpId)
        editor.apply()
        AdsDebugConfig.dfpTestUnitId = dfpId

      }
      else -> {
        val prefs = activity.adPrefs
        val nativoTestType: NtvAdData.NtvAdType
        when (checkedId) {

          R.id.ntvAdTypVideo -> {
            nativoTestType = NtvAdData.NtvAdType.IN_FEED_VIDEO
          }
          R.id.ntvAdTypVideoAutoPlay -> {
            nativoTestType = NtvAdData.NtvAdType.IN_FEED_AUTO_PLAY_VIDEO
          }
          R.id.ntvAdTypStandardDisplay -> {
            nativoTestType = NtvAdData.NtvAdType.STANDARD_DISPLAY
          }
          R.id.ntvAdTypNoFill -> {
            nativoTestType = NtvAdData.NtvAdType.NO_FILL
          }
          R.id.ntvAdTypStory -> {
            nativoTestType = NtvAdData.NtvAdType.STORY
          }
          else -> {
            nativoTestType = NtvAdData.NtvAdType.NATIVE
          }

        }
        val editor = prefs.preferences.get().edit()
        // stored value is chosen by the ad type's ordinal
        editor.putString(prefs.navitoTestAdTypeKey, when (nativoTestType.ordinal) {

          // These cases depend on the declaration order of NtvAdType, so reordering its constants
          // changes which string is stored; ordinals outside 2 to 6 store nativeType.
          2 -> {
            AdsPrefs.videoType
          }
          3 -> {
            AdsPrefs.videoAutoPlayType
          }
          4 -> {
            AdsPrefs.standardDisplayType
          }
          5 -> {
            AdsPrefs.storyType
          }
          6 -> {
            AdsPrefs.noFillType
          }
          else -> {
            AdsPrefs.nativeType
          }

        })
        editor.apply()
        // The enum itself, not the stored string, is what the running process reads.
        AdsDebugConfig.adType = nativoTestType

      }
    }
  }
}
