package com.weldetra.android.ui.pregnant

import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import app.tasks.SwitchCallable
import com.weldetra.android.R
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.utils.RXUtils
import dagger.android.AndroidInjection
import javax.inject.Inject
import rx.Observable
import rx.functions.Func0

/**
 * Edits the end date of the latest status entry (the pregnancy being closed). The entry is loaded
 * off the main thread (SwitchCallable case 7); save writes the picked date back and closes.
 */
class EditPregnantEndDateActivity : BaseActivity() {

  @Inject
  lateinit var statusHistoryRepository: StatusHistoryRepository

  private var latest: StatusHistory? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_edit_pregnant_end_date)
    val picker = findViewById<DatePicker>(R.id.end_date_picker)

    @Suppress("UNCHECKED_CAST")
    Observable.defer(SwitchCallable(this, 7) as Func0<Observable<StatusHistory?>>)
        .compose(RXUtils.defaultTransformer<StatusHistory?>())
        .subscribe { history ->
          latest = history
          // Without a stored end date the picker starts on today.
          val date = history?.endDate?.let { SimpleDate.parse(it) } ?: SimpleDate.now()
          picker.updateDate(date.year(), date.monthIndex(), date.dayOfMonth())
        }

    findViewById<View>(R.id.save_button).setOnClickListener {
      // Nothing to save until the entry has loaded.
      val history = latest ?: return@setOnClickListener
      history.endDate = SimpleDate(picker.year, picker.month + 1, picker.dayOfMonth).toString()
      statusHistoryRepository.insert(history)
      setResult(RESULT_OK)
      finish()
    }
  }
}
