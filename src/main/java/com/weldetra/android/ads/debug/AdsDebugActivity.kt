/*
 * Shows a debug screen whose switches and radio groups mirror the ad settings stored through
 * AdsPrefs. onCreate reads each stored flag and choice into its widget, shows or hides the two
 * radio groups from their controlling switches, and then attaches AdsSwitchListener and
 * AdsRadioListener instances tagged with distinct numbers. Each listener is attached after its
 * widget's initial state is set, so restoring the saved values does not fire it.
 */
package com.weldetra.android.ads.debug

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.weldetra.android.ads.R
import kotlinx.android.synthetic.main.activity_ads_debug.*
import ads.debug.AdsRadioListener
import ads.debug.AdsSwitchListener
import net.sydalor.sdk.ntvcore.NtvAdData

class AdsDebugActivity : AppCompatActivity() {
  lateinit var adPrefs: AdsPrefs


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_ads_debug)
    adPrefs = AdsPrefs(this)

    // DFP ads default to on when nothing is stored, while every test toggle defaults to off.
    amazonSwitch.isChecked = adPrefs.preferences.get().getBoolean(adPrefs.amazonTestEnabledKey, false)
    navitoSwitch.isChecked = adPrefs.preferences.get().getBoolean(adPrefs.navitoTestEnabledKey, false)
    dfpSwitch.isChecked = adPrefs.preferences.get().getBoolean(adPrefs.dfpAdsEnabledKey, true)
    dfpTestUnitIdSwitch.isChecked = adPrefs.preferences.get().getBoolean(adPrefs.dfpTestUnitIdEnabledKey, false)
    dfpTestUnitIdSwitch.setOnCheckedChangeListener(AdsSwitchListener(this, 0))
    if (dfpTestUnitIdSwitch.isChecked) {
      dfpAdsUnitGroup.visibility = View.VISIBLE
    } else {
      dfpAdsUnitGroup.visibility = View.GONE
    }

    // Any unrecognised stored path selects the image-only button, which is also the unit AdsPrefs
    // returns when no path is stored.
    dfpAdsUnitGroup.check(
        when (adPrefs.dfpTestUnitId) {
          AdsPrefs.dfpImageOnlyUnit -> R.id.dfpAdsUnitImage
          AdsPrefs.dfpVideoOnlyUnit -> R.id.dfpAdsUnitVideo
          AdsPrefs.dfpBannerOnlyUnit -> R.id.dfpAdsUnitBanner
          AdsPrefs.dfpNoFillUnit -> R.id.dfpAdsUnitNoFill
          AdsPrefs.dfpFrequencyCapUnit -> R.id.dfpAdsUnitFrequencyCap
          else -> R.id.dfpAdsUnitImage
        }
    )

    dfpAdsUnitGroup.setOnCheckedChangeListener(AdsRadioListener(this, 0))
    navitoTestUnitIdSwitch.isChecked = adPrefs.preferences.get().getBoolean(adPrefs.navitoTestUnitIdEnabledKey, false)
    // This group's visibility follows the main navitoSwitch, not navitoTestUnitIdSwitch.
    if (navitoSwitch.isChecked) {
      nativoAdsTypeGroup.visibility = View.VISIBLE
    } else {
      nativoAdsTypeGroup.visibility = View.GONE
    }


    // Unlisted types select the native button, just as AdsPrefs maps unknown stored strings to
    // NATIVE.
    nativoAdsTypeGroup.check(
        when (adPrefs.nativoAdType) {
          NtvAdData.NtvAdType.NATIVE -> R.id.ntvAdTypeNative
          NtvAdData.NtvAdType.STORY -> R.id.ntvAdTypStory
          NtvAdData.NtvAdType.IN_FEED_VIDEO -> R.id.ntvAdTypVideo
          NtvAdData.NtvAdType.IN_FEED_AUTO_PLAY_VIDEO -> R.id.ntvAdTypVideoAutoPlay
          NtvAdData.NtvAdType.STANDARD_DISPLAY -> R.id.ntvAdTypStandardDisplay
          NtvAdData.NtvAdType.NO_FILL -> R.id.ntvAdTypNoFill
          else -> R.id.ntvAdTypeNative
        })
    amazonSwitch.setOnCheckedChangeListener(AdsSwitchListener(this, 1))
    dfpSwitch.setOnCheckedChangeListener(AdsSwitchListener(this, 2))

    navitoSwitch.setOnCheckedChangeListener(AdsSwitchListener(this, 3))
    navitoTestUnitIdSwitch.setOnCheckedChangeListener(AdsSwitchListener(this, 4))
    nativoAdsTypeGroup.setOnCheckedChangeListener(AdsRadioListener(this, 1))
  }

}
