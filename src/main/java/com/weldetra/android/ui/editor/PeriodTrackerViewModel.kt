package com.weldetra.android.ui.editor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.glow.editor.RecapUpdateObserver
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.rest.UserServicePlus
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.home.smart.SMTUserState
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.android.ui.widget.TabViewPagerActivity

/**
 * ViewModel for Period Tracker related features
 */
class PeriodTrackerViewModel(val app: Application) : AndroidViewModel(app) {
  lateinit var smtUserState: SMTUserState
  lateinit var pregnantStatusManager: PregnantStatusManager
  lateinit var userServicePlus: UserServicePlus

  val dateLiveData = MutableLiveData<SimpleDate>()
  val tabIndexLiveData = MutableLiveData<Int>()
  /** Whether the period calendar may offer its edit tutorial (PeriodEditorObserver kind 1). */
  val trackerState = MutableLiveData<Boolean>()
  val pagerItemsLiveData = MutableLiveData<List<TabViewPagerActivity.PagerItem>>()
  val pagerItems: LiveData<List<TabViewPagerActivity.PagerItem>> = pagerItemsLiveData

  // Rebuilds the user state whenever the period data changes
  private val periodListener = Observer<PeriodManager.PeriodRelatedData> {
    smtUserState = SMTUserState.create(app, pregnantStatusManager, SimpleDate.now())
  }

  // Rebuilds the tabs (the calendar, and the chart once a cycle is complete) on each period data
  // change; registered after periodListener so it reads the state rebuilt there
  private val pagesObserver = RecapUpdateObserver(this, 2)

  /**
   * This block must stay before the next one: init blocks run in order, and the next one reads the
   * injected pregnantStatusManager.
   */
  init {
    Injection.inject(app, this)
  }

  init {
    // Built once up front so smtUserState is set even before the first period-data emission
    // reaches the listener.
    smtUserState = SMTUserState.create(app, pregnantStatusManager, SimpleDate.now())
    // observeForever has no lifecycle owner, so the observer stays registered until onCleared
    // removes it.
    PeriodManager.periodData.observeForever(periodListener)
    PeriodManager.periodData.observeForever(pagesObserver)
  }

  override fun onCleared() {
    PeriodManager.periodData.removeObserver(periodListener)
    PeriodManager.periodData.removeObserver(pagesObserver)
  }
}
