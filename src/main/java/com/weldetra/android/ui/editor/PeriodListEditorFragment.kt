/*
 * Shows the user's periods as a list of summaries, newest first, and turns delete requests from
 * that list into a background task. Fields are injected in onAttach, and the view binding exists
 * only between onCreateView and onDestroyView. onViewCreated gives the adapter an empty list of
 * summaries, then hands it with this fragment to an observer of the period manager's data. Each
 * delete event starts a deferred task through the main-thread transformer. Its results go to an
 * editor action and its errors go to a logger.
 */
package com.weldetra.android.ui.editor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldetra.android.databinding.HomePeriodListEditorBinding
import com.weldetra.android.event.PeriodListItemDeleteEvent
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.editor.PeriodListItemAdapter.PeriodSummary
import com.google.common.collect.Range
import com.google.common.collect.RangeSet
import com.google.common.collect.TreeRangeSet
import dagger.android.support.AndroidSupportInjection
import app.glow.editor.PeriodDataObserver
import app.glow.editor.PeriodEditorAction
import app.glow.editor.PeriodInsertTask
import app.rx.util.SharedFunctions
import app.ui.listeners2.ErrorLogger
import rx.Observable
import rx.functions.Action1
import rx.functions.Func0
import timber.log.Timber
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject

class PeriodListEditorFragment : BaseFragment() {

  @Inject lateinit var periodManager: PeriodManager
  @Inject lateinit var periodDao: PeriodV2Dao

  var binding: HomePeriodListEditorBinding? = null

  override fun onAttach(context: Context) {
    // Injecting before the superclass attaches means periodManager and periodDao are set before
    // any later lifecycle callback uses them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val viewBinding = HomePeriodListEditorBinding.inflate(inflater, container, false)
    binding = viewBinding
    return viewBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding keeps no views after they are destroyed, so the binding may be read
    // only while the view exists.
    binding = null
  }

  /**
   * Pairs each period with the start of the next period after its end, or null if none follows.
   * For ranges of days 1–5 and 29–33, the first gets 29 and the second gets null, and the reversal
   * puts 29–33 first.
   */
  fun buildPeriodSummaries(rangeSet: RangeSet<SimpleDate>): ArrayList<PeriodSummary> {
    val summaries = ArrayList<PeriodSummary>()
    val today = SimpleDate.now()

    if (rangeSet.asRanges().isNotEmpty()) {
      for (range in rangeSet.asRanges()) {
        // Periods that start after today are left out of the list.
        if (range.lowerEndpoint() != null && range.lowerEndpoint().date <= today.date) {
          // A range with no upper bound has no end to measure from, so it is skipped.
          val dividerOrderEndPoint = (if (range.hasUpperBound()) range.upperEndpoint() else continue) as SimpleDate
          // Everything after this period's end, bounded far in the future, is used to find where
          // the following period begins.
          val rangeSetWithOnlyOnePeriod = rangeSet.subRangeSet(
            Range.openClosed(
              dividerOrderEndPoint,
              today.plusYears(3000)
            )
          )
          var dividerOrderStartPoint: SimpleDate? = null
          // An empty remainder means no later period exists, so the start point stays null.
          if (!rangeSetWithOnlyOnePeriod.isEmpty()) {
            dividerOrderStartPoint =
              rangeSetWithOnlyOnePeriod.span().lowerEndpoint()
          }
          summaries.add(PeriodSummary(range, dividerOrderStartPoint))
        }
      }
    }

    // newest period first
    Collections.reverse(summaries)
    return summaries
  }

  fun onEventMainThread(event: PeriodListItemDeleteEvent) {
    val deletedPeriod = event.range
    Timber.d("-> PeriodListItemDeleteEvent: %s", deletedPeriod.toString())

    // Deferring the task means it runs only when subscribed, after the main-thread transformer has
    // been applied.
    val observable = Observable.defer(PeriodInsertTask(this, deletedPeriod) as Func0<Observable<Any?>>)
    (SharedFunctions.mainThreadTransformer.call(observable) as Observable<*>)
      .subscribe(
        PeriodEditorAction(this, 2),
        ErrorLogger.periodListError as Action1<Throwable>
      )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // An empty range set yields an empty list, so the list starts blank until the observer is
    // attached.
    val listAdapter = PeriodListItemAdapter(activity, buildPeriodSummaries(TreeRangeSet.create()))

    binding!!.apply {
      periodListView.setAdapter(listAdapter)
      periodManager.periodData.observe(
        viewLifecycleOwner,
        PeriodDataObserver(listAdapter, this@PeriodListEditorFragment)
      )

      val screenWidth = resources.displayMetrics.widthPixels
      // The date column takes 5/14 of the screen width and the other two take 1/5 each. On a 1400
      // px screen that gives 500 px and 280 px.
      val dateWidth = screenWidth * 5 / 14
      val lengthWidth = screenWidth / 5
      headerDate.layoutParams.width = dateWidth
      headerCycle.layoutParams.width = lengthWidth
      headerDuration.layoutParams.width = lengthWidth
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
