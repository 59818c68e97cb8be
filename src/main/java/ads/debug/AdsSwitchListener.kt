/*
 * Stores the debug ad switches as booleans. mode picks the flag: 0 is the test unit id, 1 the
 * Amazon test, 2 DFP ads, 3 the native test, and any other value the native test unit id. Each
 * toggle is saved to preferences and copied into AdsDebugConfig. Modes 0 and 3 also show or hide
 * the radio group whose options only apply while that switch is on.
 */
package ads.debug

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import com.weldetra.android.ads.R
import com.weldetra.android.ads.debug.AdsDebugActivity
import com.weldetra.android.ads.debug.AdsDebugConfig

class AdsSwitchListener(
  private val activity: AdsDebugActivity,
  private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    when (mode) {
      0 -> {
        val prefs = activity.adPrefs
        val editor = prefs.preferences.get().edit()
        editor.putBoolean(prefs.dfpTestUnitIdEnabledKey, isChecked)
        editor.apply()
        AdsDebugConfig.dfpTestUnitIdEnabled = isChecked
        // GONE rather than INVISIBLE takes the unit choices out of the layout entirely while the
        // test unit is off.
        if (isChecked) {
          activity.findViewById<RadioGroup>(R.id.dfpAdsUnitGroup).visibility = View.VISIBLE
        } else {
          activity.findViewById<RadioGroup>(R.id.dfpAdsUnitGroup).visibility = View.GONE
        }

      }
      1 -> {
        val prefs = activity.adPrefs
        val editor = prefs.preferences.get().edit()
        editor.putBoolean(prefs.amazonTestEnabledKey, isChecked)
        editor.apply()
        AdsDebugConfig.amazonTestEnabled = isChecked

      }
      2 -> {
        val prefs = activity.adPrefs
        val editor = prefs.preferences.get().edit()
        editor.putBoolean(prefs.dfpAdsEnabledKey, isChecked)
        editor.apply()
        AdsDebugConfig.dfpAdsEnabled = isChecked

      }
      3 -> {
        val prefs = activity.adPrefs
        val editor = prefs.preferences.get().edit()
        editor.putBoolean(prefs.navitoTestEnabledKey, isChecked)
        editor.apply()
        AdsDebugConfig.navitoTestEnabled = isChecked
        // The native ad-type choices are only laid out while the native test is enabled.
        if (isChecked) {
          activity.findViewById<RadioGroup>(R.id.nativoAdsTypeGroup).visibility = View.VISIBLE
        } else {
          activity.findViewById<RadioGroup>(R.id.nativoAdsTypeGroup).visibility = View.GONE
        }

      }
      else -> {
        val prefs = activity.adPrefs
        val editor = prefs.preferences.get().edit()
        editor.putBoolean(prefs.navitoTestUnitIdEnabledKey, isChecked)
        editor.apply()
        AdsDebugConfig.navitoTestUnitIdEnabled = isChecked

      }
    }
  }
}
