/*
 * Shows a scrollable month calendar of periods in a RecyclerView, with an edit mode driven by an
 * action mode and a cycle-analysis bottom sheet hosted as a child fragment. Setup happens in
 * onViewCreated: shared view models, the adapter, scroll tracking for the back-to-today control,
 * and the bottom sheet's state. Data is reloaded on every onResume on an IO thread, and the
 * subscription ends at pause. Many UI changes are posted as events on train and applied by this
 * class's own onEventMainThread handlers rather than set directly. Preferences in wholeLifePrefs
 * decide the starting sheet state and whether the edit tutorial is shown.
 */
package com.weldetra.android.ui.editor

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import touch.TouchConsumer

import com.weldetra.android.R
import com.weldetra.android.di.ViewModelFactory
import com.weldetra.android.event.CycleAnalysisBottomSheetEvent
import com.weldetra.android.event.CycleAnalysisButtonEvent
import com.weldetra.android.event.DateChangeEvent
import com.weldetra.android.event.EditPeriodAnywayEvent
import com.weldetra.android.event.PeriodCalendarUpdateEvent
import com.weldetra.android.event.PeriodTrackerBackToTodayVisibilityEvent
import com.weldetra.android.event.PeriodTrackerClickBackToTodayEvent
import com.weldetra.android.event.PeriodTrackerEditButtonVisibilityEvent
import com.weldetra.android.event.PeriodTrackerEditEvent
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.model.LogStatusManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.SamsungPeriodManager
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.reminder.ReminderHelper
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.cycleanalysis.compose.CycleAnalysisFragment
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.android.ui.widget.CircularRevealView
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import com.weldetra.log.Blaster
import com.google.android.material.bottomsheet.BottomSheetBehavior

import dagger.android.support.AndroidSupportInjection

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_period_editor.*

import listeners.ProfileAvatarClickListener

import app.glow.editor.PeriodEditorAction
import app.glow.editor.PeriodEditorCallable
import app.glow.editor.PeriodEditorObserver
import app.home.observers.LoggingErrorHandler

import reveal.RevealStarter

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func0
import rx.schedulers.Schedulers

import timber.log.Timber

import scroll.ScrollToTodayRunnable

class PeriodEditorFragment : BaseFragment(), ActionMode.Callback {
  /**
   * Read once in onCreate; it gates the edit button, the tutorial and the edit-button visibility
   * handler.
   */
  private var canEditPeriod: Boolean = false
  private var cycleAnalysisFragment: CycleAnalysisFragment? = null
  /**
   * Assigned only in onViewCreated, and only when the cycle-analysis child fragment is found in
   * the layout.
   */
  private lateinit var bottomSheetBehaviorCycleAnalysis: BottomSheetBehavior<View>
  /**
   * Starts true and is recomputed only when the child fragment exists; the sheet and button event
   * handlers do nothing while it is false.
   */
  private var cycleAnalysisEnabled = true

  /**
   * Vertical offset in pixels (80dp) applied to fabContainer while the sheet is collapsed, so the
   * buttons sit clear of the sheet's peek area.
   */
  private val fabTranslationY: Int = DisplayUtils.dpToPx(80)

  @Inject var periodV2Dao: PeriodV2Dao? = null
  @Inject lateinit var periodManager: PeriodManager
  @Inject internal lateinit var samsungPeriodManager: SamsungPeriodManager
  @Inject lateinit var dailyLogRepository: DailyLogRepository
  private var dailyLogDao: DailyLogDao? = null
  private var cycleChartDataManager: ChartDataManager? = null

  @Inject lateinit var pregnantStatusManager: PregnantStatusManager
  @Inject lateinit var chartDataManager: ChartDataManager
  @Inject lateinit var logStatusManager: LogStatusManager
  @Inject lateinit var reminderHelper: ReminderHelper
  @Inject lateinit var viewModelFactory: ViewModelFactory

  lateinit var userPrefs: UserPrefs
  lateinit var wholeLifePrefs: WholeLifePrefs
  lateinit var partnerPrefs: PartnerPrefs
  private lateinit var recapViewModel: RecapViewModel
  private lateinit var periodTrackerViewModel: PeriodTrackerViewModel

  /**
   * Non-null while the edit action mode is open, so startEditMode reuses it instead of starting a
   * second one; onDestroyActionMode sets it back to null.
   */
  var actionMode: ActionMode? = null
  internal lateinit var adapter: PeriodMonthAdapter
  var dailyLogs: List<DailyLog> = ArrayList()
  private lateinit var linearLayoutManager: LinearLayoutManager
  var periodRelatedData: PeriodManager.PeriodRelatedData? = null
  /**
   * Cleared when edit mode starts and set again when it ends, so the tutorial is not offered on
   * resume while editing.
   */
  var shouldShowTutorial = true

  /** Set after a save that should show the red dot on the chart tab. */
  var showChartRedDot = false

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)

    wholeLifePrefs = WholeLifePrefs(context)
    userPrefs = UserPrefs.getInstance(requireContext())
    partnerPrefs = PartnerPrefs(context)

    // Not refreshed later, so a change to editability takes effect only when the fragment is
    // created again.
    canEditPeriod = userPrefs.isPeriodEditable()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.period_calendar_editor, menu)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_period_editor, container, false)

  /**
   * Passes the chosen date to the shared recap view model and hides the cycle-analysis sheet.
   */
  fun onEventMainThread(event: DateChangeEvent) {
    val diff = event.date
    recapViewModel.updateSelectedDate(diff)
    bottomSheetBehaviorCycleAnalysis.setState(BottomSheetBehavior.STATE_HIDDEN)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.menu_help) {
      Blaster.logEvent("button_click_period_editor_tips", null)
      PeriodEditorLegendActivity.start(context!!)
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Every resume checks whether to play the edit tutorial and starts a fresh data load.
   */
  override fun onResume() {
    super.onResume()

    // All four must hold. For example, a user who has never expanded cycle analysis has
    // viewed_cycle_analysis false, so no tutorial is shown even though show_tutorial_edit_period
    // defaults to true.
    val showTutorial = wholeLifePrefs.getBoolean("viewed_cycle_analysis", false) &&
        wholeLifePrefs.getBoolean("show_tutorial_edit_period", true) &&
        shouldShowTutorial && canEditPeriod

    if (showTutorial) {
      val radius = PixelUtils.dpToPx(44, resources)

      val tutorialView = this.tutorialView
      val color = ContextCompat.getColor(requireContext(), R.color.purple)
      tutorialView.circlePaint.color = color
      tutorialView.circlePaint.color = color

      // The reveal centre, the reveal radius and the touch circle are given as LazyComputedValue
      // objects tied to the view's width, its height or an exact value, not as fixed pixels.
      val revealX = tutorialView.LazyComputedValue(CircularRevealView.ValueType.VIEW_WIDTH)
      val revealY = tutorialView.LazyComputedValue(CircularRevealView.ValueType.VIEW_HEIGHT)
      val revealRadius = tutorialView.LazyComputedValue(CircularRevealView.ValueType.VIEW_WIDTH)

      tutorialView.revealX = revealX
      tutorialView.revealY = revealY
      tutorialView.revealRadius = revealRadius

      val offsetY = -PixelUtils.dpToPx(48, resources)

      val touchX = tutorialView.LazyComputedValue(0f, offsetY, 1f,
          CircularRevealView.ValueType.VIEW_WIDTH)
      val touchY = tutorialView.LazyComputedValue(0f, -radius, 1f,
          CircularRevealView.ValueType.VIEW_HEIGHT)
      val touchRadius = tutorialView.LazyComputedValue((radius).toFloat(), 0f, 1f,
          CircularRevealView.ValueType.EXACT_VALUE)

      tutorialView.touchX = touchX
      tutorialView.touchY = touchY
      tutorialView.touchRadius = touchRadius

      // Both callbacks clear show_tutorial_edit_period, so the tutorial plays at most until it is
      // dismissed or tapped once.
      tutorialView.listener = object : CircularRevealView.CircularViewActionListener {
        override fun onHide() {
          wholeLifePrefs.putBoolean("show_tutorial_edit_period", false)
          // The cycle-analysis button is shown again only outside edit mode, because startEditMode
          // hides it.
          if (actionMode == null) {
            train!!.post(CycleAnalysisButtonEvent(View.VISIBLE))
          }
        }

        override fun onCircleTapped() {
          startEditMode()
          wholeLifePrefs.putBoolean("show_tutorial_edit_period", false)
        }
      }

      // The view starts invisible, and RevealStarter is posted to the view's queue so it runs
      // after this method returns rather than synchronously here.
      tutorialView.visibility = View.INVISIBLE
      tutorialView.post(RevealStarter(tutorialView))
      wholeLifePrefs.putBoolean("show_tutorial_edit_period_animation", true)
    }

    // Work from PeriodEditorCallable runs on the IO scheduler and its result reaches
    // PeriodEditorAction on the main thread. bindUntilEvent ends the subscription at PAUSE, so
    // each resume starts a new load, and errors go to the generic logger.
    Observable.defer(PeriodEditorCallable(this, 0) as Func0<Observable<Any?>>)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent<Any?>(FragmentLifeCycleEvent.PAUSE))
        .subscribe(PeriodEditorAction(this, 0), LoggingErrorHandler.genericErrorLogger as Action1<Throwable>)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.setOnTouchListener(TouchConsumer.listener)

    // Both view models come from the activity's viewModelStore, so other fragments of the same
    // activity get the same instances. A detached fragment throws here.
    recapViewModel = (activity?.run {
      ViewModelProvider(viewModelStore, viewModelFactory)
          .get(RecapViewModel::class.java)
    } ?: throw Exception("Invalid Activity"))

    periodTrackerViewModel = ViewModelProvider(requireActivity().viewModelStore, viewModelFactory)
        .get(PeriodTrackerViewModel::class.java)

    saveButton.setOnClickListener(ProfileAvatarClickListener(this))

    // The layout manager and the adapter must be in place before scrollToToday, which reads
    // adapter.todayRowIndex and scrolls through linearLayoutManager.
    linearLayoutManager = LinearLayoutManager(context)
    recyclerView.layoutManager = linearLayoutManager
    adapter = PeriodMonthAdapter(activity!!, childFragmentManager,
        chartDataManager,
        logStatusManager, pregnantStatusManager, reminderHelper,
        dailyLogRepository, samsungPeriodManager)
    recyclerView.adapter = adapter

    recyclerView.setHasFixedSize(true)

    scrollToToday()
    // Filled with the list's hit rect once, then reused as the output argument of
    // getLocalVisibleRect, which overwrites its contents.
    val anchorRect = Rect()
    recyclerView.getHitRect(anchorRect)

    recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val itemCount = linearLayoutManager.childCount
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()

        // RecyclerView reports NO_POSITION (-1) when nothing is laid out yet, so stop before
        // indexing adapter.rowItems with it.
        if (firstPosition < 0) {
          return
        }

        // childCount counts the attached rows, so with first visible position 3 and two children
        // the last visible row is 4.
        val lastPosition = firstPosition + itemCount - 1

        if (lastPosition < 0) {
          return
        }

        // Today lies outside the visible months, so offer the way back
        if (adapter.today.isBefore(adapter.rowItems[firstPosition].startDate) ||
            adapter.today.isAfter(adapter.rowItems[lastPosition].endDate)) {
          backToTodayView.visibility = View.VISIBLE
          train!!.post(PeriodTrackerBackToTodayVisibilityEvent(View.VISIBLE))
        } else {
          adapter.todayTextView?.let { today ->
            if (today.visibility == View.VISIBLE && today.getLocalVisibleRect(anchorRect)) {
              backToTodayView.visibility = View.INVISIBLE
              train!!.post(PeriodTrackerBackToTodayVisibilityEvent(View.INVISIBLE))
            } else {
              backToTodayView.visibility = View.VISIBLE
              train!!.post(PeriodTrackerBackToTodayVisibilityEvent(View.VISIBLE))
            }
          } ?: run {
            backToTodayView.visibility = View.VISIBLE
            train!!.post(PeriodTrackerBackToTodayVisibilityEvent(View.VISIBLE))
          }
        }

      }

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // When the user starts dragging the list, an event is posted that collapses the sheet out
        // of the way by hiding it.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          train!!.post(CycleAnalysisBottomSheetEvent(BottomSheetBehavior.STATE_HIDDEN))
        }
      }

    })

    // Everything about the cycle-analysis sheet below depends on this child fragment being present
    // in the layout.
    cycleAnalysisFragment = childFragmentManager.findFragmentById(R.id.period_tracker_fragment_cycle_analysis) as CycleAnalysisFragment?
    Timber.d("onAttachFragment %s", cycleAnalysisFragment != null)

    if (cycleAnalysisFragment != null) {
      caButton.setOnClickListener(object : OnSingleClickListener() {

        override fun onSingleClick(v: View) {
          bottomSheetBehaviorCycleAnalysis.setState(BottomSheetBehavior.STATE_EXPANDED)
          cycleAnalysisFragment?.scrollToTop()
          Blaster.logEvent("button_click_period_calendar_cycle_analysis", null)
        }

      })


      bottomSheetBehaviorCycleAnalysis = BottomSheetBehavior.from(bottomSheetCycleAnalysis)
      bottomSheetBehaviorCycleAnalysis.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). Above 0 the
        // ring grows, for example to 1.5 at 0.5, and the FAB offset stays at its full value. Below
        // 0 the offset shrinks linearly, for example to half at -0.5 and to 0 at -1.
        override fun onSlide(view: View, v: Float) {
          if (!this@PeriodEditorFragment.isHidden && this@PeriodEditorFragment.isResumed) {
            if (v > 0) {
              cycleAnalysisFragment?.updateRingLayout(1 + v)
              fabContainer.translationY = fabTranslationY.toFloat()
            } else {
              cycleAnalysisFragment?.updateRingLayout(1f)
              fabContainer.translationY = (fabTranslationY * (1 + v))
            }
          }
        }

        override fun onStateChanged(view: View, state: Int) {
          updateCycleAnalysisSheet()

          if (state == BottomSheetBehavior.STATE_EXPANDED) {
            Blaster.logEventWithParam("page_impression_cycle_analysis",
                "page_source", "period calendar")
          }
        }
      })

      // Disabled when userPrefs.status is 2 or when the caller passes true under "kay_hide_ca".
      cycleAnalysisEnabled = (userPrefs.status != 2 &&
          !(arguments?.getBoolean("kay_hide_ca") ?: false))

      if (cycleAnalysisEnabled) {
        // Once the user has expanded the sheet before, it starts hidden with its button gone.
        // Until then it starts collapsed, with the button visible.
        if (wholeLifePrefs.getBoolean("viewed_cycle_analysis", false)) {
          bottomSheetBehaviorCycleAnalysis.setState(BottomSheetBehavior.STATE_HIDDEN)
          caButton.visibility = View.GONE

        } else {
          bottomSheetBehaviorCycleAnalysis.setState(BottomSheetBehavior.STATE_COLLAPSED)
          caButton.visibility = View.VISIBLE
        }
      } else {
        bottomSheetBehaviorCycleAnalysis.setState(BottomSheetBehavior.STATE_HIDDEN)
        caButton.visibility = View.GONE
      }

      // Logs an impression only when the sheet starts on screen, whether collapsed or expanded.
      if (bottomSheetBehaviorCycleAnalysis.state == BottomSheetBehavior.STATE_EXPANDED ||
          bottomSheetBehaviorCycleAnalysis.state == BottomSheetBehavior.STATE_COLLAPSED) {
        Blaster.logEvent("page_impression_cycle_analysis", null)
      }

      // The FAB offset matches the starting state, since onSlide and onStateChanged fire only on
      // later changes.
      fabContainer.translationY = if (bottomSheetBehaviorCycleAnalysis.state == BottomSheetBehavior.STATE_COLLAPSED)
          fabTranslationY.toFloat() else 0f
      updateCycleAnalysisSheet()
    }

    arguments?.let {
      // Callers can open straight into edit mode, but only if prefs currently allow editing.
      if (it.getBoolean("key_edit_mode", false) && userPrefs.isPeriodEditable()) {
        startEditMode()
      }
    }

    // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed rather
    // than when the fragment is.
    periodManager.periodData.observe(viewLifecycleOwner,
        PeriodEditorObserver(this, 0))

    editPeriodButton.visibility = if (canEditPeriod) View.VISIBLE else View.GONE

    // Posts an event instead of calling startEditMode, and its handler also hides the tutorial
    // view.
    editPeriodButton.setOnClickListener(object: OnSingleClickListener() {

      override fun onSingleClick(v: View) {
        val editEvent = PeriodTrackerEditEvent()
        Train.getInstance().post(editEvent)
      }
    })

    backToTodayView.setOnClickListener(object: OnSingleClickListener() {

      override fun onSingleClick(v: View) {
        // Go back to today
        Blaster.logEventWithParam("button_click_back_today", "page_source", "calendar")
        val clickBackToTodayEvent = PeriodTrackerClickBackToTodayEvent()
        Train.getInstance().post(clickBackToTodayEvent)
      }
    })

    periodTrackerViewModel.trackerState.observe(viewLifecycleOwner,
        PeriodEditorObserver(this, 1))

  }

  /**
   * Safe to call repeatedly for the action mode, which is started only once, but each call still
   * logs the click event and posts the visibility events.
   */
  fun startEditMode() {
    if (actionMode == null) {
      actionMode = (activity as AppCompatActivity).startSupportActionMode(this)
    }
    actionMode?.setTitle(R.string.edit_add_period)

    Blaster.logEvent("button_click_period_cal_edit", null)

    toolLayout.translationY = 0f
    saveButton.visibility = View.VISIBLE

    editPeriodButton.visibility = View.GONE
    shouldShowTutorial = false

    // The handler applies this only when canEditPeriod is true.
    train!!.post(PeriodTrackerEditButtonVisibilityEvent(View.GONE))

    // notifyDataSetChanged is needed so already-bound rows redraw in edit mode.
    adapter.setEditMode(true)
    adapter.notifyDataSetChanged()
    train!!.post(CycleAnalysisBottomSheetEvent(BottomSheetBehavior.STATE_HIDDEN))
    train!!.post(CycleAnalysisButtonEvent(View.INVISIBLE))
  }

  /**
   * Skips all cleanup while the fragment is hidden or not resumed. In that case actionMode is not
   * cleared and the adapter stays in edit mode.
   */
  override fun onDestroyActionMode(mode: ActionMode?) {
    if (isHidden || !isResumed) {
      return
    }
    Timber.d("onDestroyActionMode")

    saveButton.visibility = View.GONE

    shouldShowTutorial = true

    train!!.post(PeriodTrackerEditButtonVisibilityEvent(View.VISIBLE))

    adapter.setEditMode(false)
    adapter.notifyDataSetChanged()
    actionMode = null

    (activity as? PeriodTrackerActivity)?.let {
    }
    train!!.post(CycleAnalysisButtonEvent(View.VISIBLE))

  }

  /**
   * Returning true lets the action mode be created, with the same help menu as the normal options
   * menu.
   */
  override fun onCreateActionMode(mode: ActionMode, menu: Menu?): Boolean {
    Timber.d("onCreateActionMode")
    val inflater = mode.menuInflater
    inflater.inflate(R.menu.period_calendar_editor, menu)

    (activity as? PeriodTrackerActivity)?.let {
    }

    return true
  }

  /**
   * Only the help item is handled here. Returning false lets any other item fall through.
   */
  override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
    Timber.d("onActionItemClicked")
    if (item.itemId == R.id.menu_help) {
      Blaster.logEvent("button_click_period_editor_tips", null)
      PeriodEditorLegendActivity.start(context!!)
      return true
    }
    return false
  }

  /**
   * Returns false because the menu is never changed after creation.
   */
  override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    Timber.d("onPrepareActionMode")
    return false
  }

  /**
   * Dragging and settling states are ignored; only resting states move the FAB or reset the
   * sheet's scroll.
   */
  private fun updateCycleAnalysisSheet() {
    if (isHidden || !isResumed) {
      return
    }
    when (bottomSheetBehaviorCycleAnalysis.state) {
      BottomSheetBehavior.STATE_HIDDEN -> {
        fabContainer.translationY = 0f
      }
      BottomSheetBehavior.STATE_EXPANDED -> {
        // Marking the sheet as viewed makes it start hidden on later views and lets the edit
        // tutorial become eligible.
        wholeLifePrefs.putBoolean("viewed_cycle_analysis", true)
        cycleAnalysisFragment?.scrollToTop()
      }
      BottomSheetBehavior.STATE_COLLAPSED -> {
        fabContainer.translationY = fabTranslationY.toFloat()
        cycleAnalysisFragment?.scrollToTop()
      }
    }
  }

  private fun scrollToToday() {
    // Jumps to today's month row at once, with its top at offset 0, then posts
    // ScrollToTodayRunnable to the list's queue to run after that layout pass.
    linearLayoutManager.scrollToPositionWithOffset(adapter.todayRowIndex, 0)
    recyclerView.post(ScrollToTodayRunnable(this))
  }

  fun onEventMainThread(editPeriodAnywayEvent: EditPeriodAnywayEvent) {
    // editAnyway is set before editPeriod is called, so the adapter edits the given date with that
    // flag already on.
    adapter.editAnyway = true
    adapter.editPeriod(editPeriodAnywayEvent.date)
  }

  fun onEventMainThread(periodCalendarUpdateEvent: PeriodCalendarUpdateEvent) {
    // Redraws every month row after a period change.
    adapter.notifyDataSetChanged()
  }

  fun onEventMainThread(periodTrackerEditEvent: PeriodTrackerEditEvent) {
    startEditMode()
    tutorialView.hideWithAnimation()
  }

  fun onEventMainThread(periodTrackerClickBackToTodayEvent: PeriodTrackerClickBackToTodayEvent) {
    scrollToToday()
  }

  fun onEventMainThread(periodTrackerBackToTodayVisibilityEvent: PeriodTrackerBackToTodayVisibilityEvent) {
    backToTodayView!!.visibility = periodTrackerBackToTodayVisibilityEvent.visibility
  }

  /**
   * The button is never shown for users who cannot edit, even when an event asks for VISIBLE.
   */
  fun onEventMainThread(periodTrackerEditButtonVisibilityEvent: PeriodTrackerEditButtonVisibilityEvent) {
    if (canEditPeriod) {
      editPeriodButton!!.visibility = periodTrackerEditButtonVisibilityEvent.visibility
    }
  }

  /**
   * Both sheet events are ignored when cycle analysis is disabled, so a hidden sheet and its gone
   * button stay that way.
   */
  fun onEventMainThread(cycleAnalysisBottomSheetEvent: CycleAnalysisBottomSheetEvent) {
    if (cycleAnalysisEnabled) {
      bottomSheetBehaviorCycleAnalysis.setState(cycleAnalysisBottomSheetEvent.state)
    }
  }

  fun onEventMainThread(cycleAnalysisButtonEvent: CycleAnalysisButtonEvent) {
    if (cycleAnalysisEnabled) {
      caButton.visibility = cycleAnalysisButtonEvent.visibility
    }
  }

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
