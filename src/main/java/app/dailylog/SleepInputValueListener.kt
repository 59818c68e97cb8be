/*
 * Whenever a number picker changes, sends the sleep content's current timeSeconds as a
 * SleepUpdateEvent through Train's shared instance. The value is read from the content after the
 * change rather than taken from the picker's old and new values.
 */
package app.dailylog

import android.widget.NumberPicker
import com.weldetra.android.event.SleepUpdateEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.dailylog.SleepInputContent

class SleepInputValueListener(@JvmField val content: SleepInputContent, @JvmField val index: Int)
    : NumberPicker.OnValueChangeListener {
  
  override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
    // every variant posts the current sleep time
    Train.getInstance().post(SleepUpdateEvent(content.timeSeconds))
  }
}
