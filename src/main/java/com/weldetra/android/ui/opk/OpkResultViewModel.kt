package com.weldetra.android.ui.opk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.trion.data.SimpleDate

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

}
