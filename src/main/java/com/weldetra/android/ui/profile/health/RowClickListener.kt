/*
 * Runs the row's onClick with the FragmentActivity found from the clicked view. When no
 * FragmentActivity is found, the tap is only logged.
 */
package com.weldetra.android.ui.profile.health

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.video.utils.findActivity
import timber.log.Timber

class RowClickListener(private val row: DataRow)
    : OnSingleClickListener() {
  override fun onSingleClick(v: View) {
    when (val context = v.findActivity(v.context)) {
      is FragmentActivity -> {
        row.onClick(context)
      }
      else -> Timber.d("IllegalContext")
    }
  }
}
