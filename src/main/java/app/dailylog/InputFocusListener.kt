/*
 * Reacts to focus changes in the temperature input (index 0) or the weight input (any other
 * index). On gaining focus it moves the cursor after the existing text and asks the window to keep
 * the soft keyboard visible. Losing focus does nothing.
 */
package app.dailylog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.weldetra.android.ui.dailylog.TemperatureInputContent
import com.weldetra.android.ui.dailylog.WeightInputContent

class InputFocusListener(@JvmField val layout: RelativeLayout, @JvmField val context: Context,
    @JvmField val index: Int)
    : View.OnFocusChangeListener {

  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    when (index) {
      0 -> {
        // The layout must really be a TemperatureInputContent for index 0, and a
        // WeightInputContent otherwise, or the cast throws on the first focus change.
        val content = layout as TemperatureInputContent
        if (hasFocus) {
          content.binding.temperatureInput.also {
            // Selecting at length() places the cursor at the end, so typing appends to the shown
            // value.
            it.setSelection(it.length())
          }
          (context as? Activity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
      }
      else -> {
        val content = layout as WeightInputContent
        if (hasFocus) {
          content.binding.weightInput.also {
            it.setSelection(it.length())
          }
          (context as? Activity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
      }
    }
  }
}
