/*
 * Records a stress answer when a stress input is switched on. The listener first posts the input's
 * update, then logs under the STRESS key: index 0 logs the selector's log value, and any other
 * index logs true or false for the "Feeling stressed?" question.
 */
package app.dailylog

import com.weldetra.android.data.LogConstants
import com.weldetra.android.ui.InputViewController
import com.weldetra.android.ui.dailylog.StressInput

class StressToggleListener(@JvmField val input: StressInput, @JvmField val index: Int)
    : InputViewController.OnValueChangeListener {

  override fun onValueChanged(isChecked: Boolean) {
    // Unchecking records nothing, so only selections reach the log.
    if (!isChecked) return
    when (index) {
      0 -> {
        input.postUpdate()
        LogConstants.record(input.source, LogConstants.Log.STRESS, "Stress level",
            input.selector.logValue)
      }
      else -> {
        input.postUpdate()
        // A selectedIndex of 0, 1 or 2 yields "true"; -1, or 3 and above, yields "false".
        val selectedIndex = input.selector.selectedIndex
        // the first three choices count as stressed
        LogConstants.record(input.source, LogConstants.Log.STRESS, "Feeling stressed?",
            (selectedIndex >= 0 && selectedIndex < 3).toString())
      }
    }
  }
}
