package com.weldetra.android.ui.opk

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.common.DateDialogFragment

class OpkResultViewModel(app: Application) : AndroidViewModel(app) {

  /**
   * Both dates are set together by the activity, start first, whenever a cycle range is picked.
   */
  val startDate = MutableLiveData<SimpleDate>()

  val endDate = MutableLiveData<SimpleDate>()

  /**
   * The picked range's end and start under the names the log lists read: the samples shown before
   * any log end on currentDate, and cycle days count from lastDate.
   */
  val currentDate: MutableLiveData<SimpleDate> get() = endDate
  val lastDate: MutableLiveData<SimpleDate> get() = startDate

  /**
   * Opens a date picker over [fragment] on the end of the range. The day picked becomes the range's
   * end and is posted to the returned LiveData; null when the fragment is not attached.
   */
  fun pickDateTime(fragment: Fragment): LiveData<SimpleDate>? {
    val manager = fragment.fragmentManager ?: return null
    val picked = MutableLiveData<SimpleDate>()
    val dialog = DateDialogFragment.newInstance(endDate.value ?: SimpleDate.today())
    dialog.setSelectedListener(object : DateDialogFragment.DateSelectedListener {
      override fun onDateSelected(date: SimpleDate) {
        endDate.value = date
        picked.value = date
      }
    })
    dialog.show(manager, DateDialogFragment.tag)
    return picked
  }
}
