/*
 * Shows a short toast with the result of a nutrition insert. Kind 0 handles the success callback's
 * Boolean; any other kind acts as the error callback and always reports failure.
 */
package app.debug

import android.widget.Toast
import com.weldetra.android.ui.debug.DebugSamsungSDKActivity
import rx.functions.Action1

class NutritionInsertListener(
  private val activity: DebugSamsungSDKActivity,
  private val kind: Int
) : Action1<Any?> {
  override fun call(o: Any?) {
    when (kind) {
      0 -> {
        // This is an unchecked cast, so a null or non-Boolean value throws here.
        if (o as Boolean) {
          Toast.makeText(activity, "Nutrition insert success.", Toast.LENGTH_SHORT).show()
        } else {
          Toast.makeText(activity, "Nutrition insert failed.", Toast.LENGTH_SHORT).show()
        }
      }
      else -> {
        // Error callback: the throwable itself is ignored
        Toast.makeText(activity, "Nutrition insert failed.", Toast.LENGTH_SHORT).show()
      }
    }
  }
}
