/*
 * Declares read-only extension properties on Activity, one for each view of the ads debug layout.
 * Each getter calls findViewById with its own R.id on every read and keeps nothing, so a read
 * always reflects the activity's current content view. JvmName fixes the Java class name,
 * ActivityAdsDebugKt, where each property is reached as a static getter that takes the activity.
 */
@file:JvmName("ActivityAdsDebugKt")

package kotlinx.android.synthetic.main.activity_ads_debug

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.SwitchCompat
import com.weldetra.android.ads.R

/**
 * The views of layout activity_ads_debug, looked up by id on the activity that shows it, as the
 * Kotlin Android Extensions plugin made them.
 */
val Activity.amazonSwitch: SwitchCompat
  get() = findViewById(R.id.amazonSwitch)

/**
 * Like every property here, this does a fresh lookup on each read, so a caller that reads it
 * repeatedly repeats the view tree search each time.
 */
val Activity.dfpSwitch: SwitchCompat
  get() = findViewById(R.id.dfpSwitch)

val Activity.dfpTestUnitIdSwitch: SwitchCompat
  get() = findViewById(R.id.dfpTestUnitIdSwitch)

val Activity.navitoSwitch: SwitchCompat
  get() = findViewById(R.id.navitoSwitch)

val Activity.navitoTestUnitIdSwitch: SwitchCompat
  get() = findViewById(R.id.navitoTestUnitIdSwitch)

val Activity.dfpAdsUnitGroup: RadioGroup
  get() = findViewById(R.id.dfpAdsUnitGroup)

val Activity.nativoAdsTypeGroup: RadioGroup
  get() = findViewById(R.id.nativoAdsTypeGroup)

val Activity.dfpAdsUnitImage: RadioButton
  get() = findViewById(R.id.dfpAdsUnitImage)

val Activity.dfpAdsUnitVideo: RadioButton
  get() = findViewById(R.id.dfpAdsUnitVideo)

val Activity.dfpAdsUnitBanner: RadioButton
  get() = findViewById(R.id.dfpAdsUnitBanner)

val Activity.dfpAdsUnitNoFill: RadioButton
  get() = findViewById(R.id.dfpAdsUnitNoFill)

val Activity.dfpAdsUnitFrequencyCap: RadioButton
  get() = findViewById(R.id.dfpAdsUnitFrequencyCap)

val Activity.ntvAdTypeNative: RadioButton
  get() = findViewById(R.id.ntvAdTypeNative)

/**
 * Each property name matches its R.id name exactly, spelling included, as with the ntvAdTyp
 * properties.
 */
val Activity.ntvAdTypVideo: RadioButton
  get() = findViewById(R.id.ntvAdTypVideo)

val Activity.ntvAdTypVideoAutoPlay: RadioButton
  get() = findViewById(R.id.ntvAdTypVideoAutoPlay)

val Activity.ntvAdTypStandardDisplay: RadioButton
  get() = findViewById(R.id.ntvAdTypStandardDisplay)

val Activity.ntvAdTypStory: RadioButton
  get() = findViewById(R.id.ntvAdTypStory)

/**
 * None of these properties sets a view or listens to it; each only returns the view found.
 */
val Activity.ntvAdTypNoFill: RadioButton
  get() = findViewById(R.id.ntvAdTypNoFill)
