/*
 * Handles the outcome of loading notification customization items. Mode 0 receives a BaseResponse
 * and replaces the adapter's items. Every other mode receives a Throwable, shows a load-error
 * toast and closes the activity, which is also what happens when a response is not a success.
 */
package notification

import android.widget.Toast
import com.weldetra.android.R
import com.weldetra.android.notification.NTFCustomizeActivity
import com.weldetra.android.rest.BaseResponse
import rx.functions.Action1

class NtfLoadCallback(
  private val activity: NTFCustomizeActivity,
  private val mode: Int
) : Action1<Any?> {

  override fun call(o: Any?) {
    when (mode) {
      0 -> {
        val response = o as BaseResponse<*>
        // A response that arrives after the activity starts finishing is ignored.
        if (!activity.isFinishing) {
          // Success needs both rc 0 and non-null data; rc 0 with null data is treated as a
          // failure.
          if (response.rc == 0 && response.data != null) {
            val adapter = activity.adapter
            val list = response.data as ArrayList<Nothing>
            // Clearing before addAll replaces the list instead of appending to the items already
            // shown.
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
          } else {
            activity.showToast(R.string.ntf_customize_load_error, Toast.LENGTH_SHORT)
            activity.finish()
          }
        }

      }
      else -> {
        val e = o as Throwable
        e.printStackTrace()
        activity.showToast(R.string.ntf_customize_load_error, Toast.LENGTH_SHORT)
        activity.finish()

      }
    }
  }
}
