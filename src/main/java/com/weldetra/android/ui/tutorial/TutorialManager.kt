/*
 * Runs the first-use tutorial as a sequence of steps, each shown as one highlight tooltip. On
 * construction, resetFirstStep either resumes from the step index saved in WholeLifePrefs or marks
 * the tutorial finished. Callers then read currentStep and call createTooltip or animateToNext. A
 * tap on the tooltip runs the caller's callback for forced steps, or calls dismissAndAdvance,
 * which skips unavailable steps, saves the new index and posts an event on Train. The active step,
 * the shown tooltip and both indices live in the companion object, so every instance shares them.
 */
package com.weldetra.android.ui.tutorial

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.R
import com.weldetra.android.event.TutorialCompleteEvent
import com.weldetra.android.event.TutorialStepUpdatedEvent
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.smart.AboutCycles
import com.weldetra.android.ui.home.smart.SMTUserState
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.android.ui.tutorial.TutorialStep.*
import com.weldetra.android.ui.widget.tooltip.Tooltip
import com.weldetra.android.ui.widget.tooltip.createHighlightTip
import com.weldetra.log.Blaster
import kotlin.properties.Delegates
import timber.log.Timber

class TutorialManager(private val app: Context, private val pregnantStatusManager: PregnantStatusManager) {

  /**
   * Step order for new users; these positions are what lastTutorialStep and order_id store, so
   * reordering changes where saved progress resumes.
   */
  val forceSteps = listOf(
      GO_CALENDAR_FORCE, EDIT_PERIOD, FORECAST_CARD, LOG_SHORTCUTS, INSIGHTS_CARD_NOT_FORCE,
      WELCOME_ANIMATION
  )

  /**
   * Step order for users who are not new; it lacks EDIT_PERIOD, so indices differ from forceSteps,
   * e.g. FORECAST_CARD is 1 here and 2 there.
   */
  val normalSteps = listOf(
      GO_CALENDAR_NOT_FORCE, FORECAST_CARD, LOG_SHORTCUTS, INSIGHTS_CARD_NOT_FORCE,
      WELCOME_ANIMATION
  )

  private val wholeLifePrefs = WholeLifePrefs(app)
  private val userPrefs = UserPrefs.getInstance(app)

  init {
    resetFirstStep()
  }

  /**
   * Rebuilds the first step when none is active, then reports NO_TUTORIAL if the active step is
   * not in the current list, e.g. EDIT_PERIOD while the user is not new.
   */
  val currentStep: TutorialStep
    get() {
      if (!hasActiveStep) {
        resetFirstStep()
      }
      return if (stepList.contains(activeStep)) activeStep else TutorialStep.NO_TUTORIAL
    }

  /**
   * A null step falls back to activeStep. flow_id is 0 for new users and 1 otherwise.
   */
  fun buildTrackingParams(step: TutorialStep?) : Map<String,String> {
    val curStep = step ?: activeStep
    return mapOf(
        "flow_id" to (if (wholeLifePrefs.isNewUser) 0 else 1).toString(),
        "order_id" to currentOrderId.toString(),
        "start_index" to startIndex.toString(),
        "target_type" to curStep.target)
  }

  /**
   * Gives 0 for steps without tooltip text, such as NO_TUTORIAL and WELCOME_ANIMATION; both
   * createTooltip overloads treat 0 as nothing to show.
   */
  private fun getTooltipResId(step: TutorialStep): Int {
    return when (step) {
      TutorialStep.GO_CALENDAR_NOT_FORCE -> R.string.tutorial_tooltip_go_calendar_old_user
      TutorialStep.FORECAST_CARD -> R.string.tutorial_tooltip_forecast_card
      TutorialStep.INSIGHTS_CARD_FORCE, TutorialStep.INSIGHTS_CARD_NOT_FORCE -> R.string.tutorial_tooltip_insights_card
      TutorialStep.GO_CALENDAR_FORCE -> R.string.tutorial_tooltip_go_calendar
      TutorialStep.EDIT_PERIOD -> R.string.tutorial_tooltip_edit_period
      TutorialStep.LOG_SHORTCUTS -> if (userPrefs.isTryingOrUnset) R.string.tutorial_tooltip_log_shortcuts_ttc else R.string.tutorial_tooltip_log_shortcuts_nttc
      else -> 0
    }
  }

  /**
   * Evaluated on every access, so a change of isNewUser switches lists and with it the meaning of
   * the stored indices.
   */
  private val stepList: List<TutorialStep>
    get() = if (wholeLifePrefs.isNewUser) forceSteps else normalSteps

  /**
   * Backed by the shared shownTooltip, so a value set through one instance is seen by all; only
   * this class can set it.
   */
  var tooltip: Tooltip?
    get() = shownTooltip
    private set(value) {
      shownTooltip = value
    }
  val isTooltipShowing: Boolean
    get() = tooltip != null

  /**
   * The returned tooltip is also kept as the shared tooltip until dismissAndAdvance clears it.
   */
  fun createTooltip(activity: Activity, view: View?, step: TutorialStep,
                    related: (() -> Unit)?,
                    anchorFunc: (Tooltip.() -> Unit)?, topMargin: Int): Tooltip? {
    Timber.tag("TutorialManager").d("createTooltip")
    // Only one tooltip can exist at a time, and a second request returns null until
    // dismissAndAdvance clears it.
    if (isTooltipShowing) return null

    if (getTooltipResId(step) == 0) return null

    tooltip = createHighlightTip(activity, view, getTooltipResId(step),
        anchorOnClickListener = anchorFunc,
        topOffset = topMargin,
        msg = step.message,
        marginLeft = step.marginLeft,
        marginTop = step.marginTop,
        marginRight = step.marginRight,
        marginBottom = step.marginBottom) {
      // Forced steps wait for the caller's related action instead of advancing; with related null,
      // the step and tooltip stay in place after a tap.
      if (step.forced) {
        related?.invoke()
      } else {
        dismissAndAdvance(true)
      }
      // LOG_SHORTCUTS taps are not logged here, while the position-based overload logs every step.
      if (step != TutorialStep.LOG_SHORTCUTS) {
        Blaster.logEvent("button_click_tutorial", buildTrackingParams(step).plus("action" to "overlay_nextstep"))
      }
    }
    return tooltip
  }

  /**
   * Highlights a window rectangle given by x, y, width and height instead of a view, with a fixed
   * top offset of 36 and delay of 200.
   */
  fun createTooltip(activity: Activity,
                    x: Int, y: Int, width: Int, height: Int,
                    step: TutorialStep,
                    related: (() -> Unit)?): Tooltip? {
    Timber.tag("TutorialManager").d("createTooltip")
    if (isTooltipShowing) return null

    if (getTooltipResId(step) == 0) return null
    tooltip = createHighlightTip(
        activity, null, getTooltipResId(step),
        x, y, width, height,
        anchorOnClickListener = null,
        topOffset = 36,
        delay = 200,
        msg = step.message,
        marginLeft = step.marginLeft,
        marginTop = step.marginTop,
        marginRight = step.marginRight,
        marginBottom = step.marginBottom) {
      if (step.forced) {
        related?.invoke()
      } else {
        dismissAndAdvance(true)
      }
      Blaster.logEvent("button_click_tutorial", buildTrackingParams(step).plus("action" to "overlay_nextstep"))
    }
    return tooltip
  }

  /**
   * Moves the tutorial on to step over target: the step's highlight is drawn at the target's place
   * in the window of root's activity; tapping it goes on as createTooltip does.
   */
  fun animateToNext(root: View, target: View, step: TutorialStep) {
    // Returns without showing anything when root's context is not an Activity.
    val activity = root.context as? Activity ?: return
    val location = IntArray(2)
    target.getLocationInWindow(location)
    createTooltip(activity, location[0], location[1], target.width, target.height, step, null)
  }

  /**
   * stepFlag is passed unchanged in TutorialStepUpdatedEvent for its listeners.
   */
  fun dismissAndAdvance(stepFlag: Boolean) {
    Timber.tag("TutorialManager").d("dismissAndAdvance: activeStep ${activeStep.name}")
    // Clearing the tooltip first means a createTooltip call made while handling the posted event
    // is not refused.
    tooltip?.dismiss()
    tooltip = null
    // If activeStep is not in the list, indexOf gives -1 and the search starts at index 0.
    val next = getNextStep(stepList.indexOf(activeStep), stepList)
    // Past the last available step, the tutorial is recorded as shown, the saved index reset to -1
    // and TutorialCompleteEvent posted.
    if (next == null) {
      Timber.tag("TutorialManager").d("finish all tutorial")
      wholeLifePrefs.hasShowTutorial = true
      wholeLifePrefs.lastTutorialStep = -1
      activeStep = TutorialStep.NO_TUTORIAL
      currentOrderId = -1
      Train.getInstance().post(TutorialCompleteEvent())
    } else {
      val (index, step) = next
      currentOrderId = index
      // The saved index is a position in the list in use now, which resetFirstStep reads back on
      // the next start.
      wholeLifePrefs.lastTutorialStep = currentOrderId
      activeStep = step
      Train.getInstance().post(TutorialStepUpdatedEvent(step, stepFlag))
    }

    Timber.tag("TutorialManager").d("moveToNextStep: to ${activeStep.name}")
  }

  /**
   * After an upgrade the user is no new user any more, so the active list is normalSteps: the
   * first step is worked out again from the saved index.
   */
  fun onAppUpgraded() {
    resetFirstStep()
  }

  /**
   * Leaves the tutorial off when it was already shown, appPurpose is 2 or the user is not primary
   * female. When no step can be resumed the tutorial is marked shown, and activeStep changes only
   * when a step is found.
   */
  private fun resetFirstStep() {
    Timber.d("tutorial reset first step")
    if (wholeLifePrefs.hasShowTutorial
        || userPrefs.appPurpose == 2
        || !userPrefs.isPrimaryFemale) {
      wholeLifePrefs.hasShowTutorial = true
      wholeLifePrefs.lastTutorialStep = -1
    } else {
      val lastStep = wholeLifePrefs.lastTutorialStep
      val stepList = stepList
      Timber.d("calcFirstStep $lastStep $stepList")
      val firstStep: Pair<Int, TutorialStep>? =
          calcFirstStep(lastStep, stepList)
      Timber.d("calcFirstStep $firstStep")
      if (firstStep == null) {
        wholeLifePrefs.hasShowTutorial = true
        wholeLifePrefs.lastTutorialStep = -1
      } else {
        currentOrderId = firstStep.first
        activeStep = firstStep.second
        startIndex = firstStep.first
      }
    }
  }

  /**
   * Resumes at the saved index when that step is usable; an insights step or an unavailable one
   * jumps to WELCOME_ANIMATION if it ends the list. With forceSteps, 2 gives (2, FORECAST_CARD), 4
   * gives (5, WELCOME_ANIMATION), and -1 gives null.
   */
  private fun calcFirstStep(lastStep: Int, stepList: List<TutorialStep>): Pair<Int, TutorialStep>? {
    return if ((lastStep !in stepList.indices)) {
      null
    } else {
      val curStep = stepList[lastStep]
      if (curStep == INSIGHTS_CARD_FORCE || curStep == INSIGHTS_CARD_NOT_FORCE || !isStepAvailable(curStep)) {
        // if illegal step, go welcome animation
        if (stepList.last() == WELCOME_ANIMATION) {
          stepList.lastIndex to stepList.last()
        } else {
          null
        }
      } else {
        lastStep to curStep
      }

    }
  }

  /**
   * The log shortcut and insights steps need SMT enabled, period data present and
   * pregnancyAfterLastCycle; all other steps are always available.
   */
  private fun isStepAvailable(step: TutorialStep): Boolean {
    // Builds the SMT state for today and cycle data from PeriodManager; with no period data
    // loaded, cycles is null and the step is unavailable.
    when (step) {
      LOG_SHORTCUTS, INSIGHTS_CARD_FORCE, INSIGHTS_CARD_NOT_FORCE -> {
        val newSmtState = SMTUserState.create(app, pregnantStatusManager, SimpleDate.now())
        val cycles = PeriodManager.periodData.value
            ?.let { AboutCycles.create(pregnantStatusManager, it, newSmtState.isPredictionOn, newSmtState.showOv) }
        if (!newSmtState.isSmtEnabled || cycles == null || !cycles.pregnancyAfterLastCycle) {
          return false
        }
      }
      else -> {}
    }
    return true
  }

  /**
   * Walks forward from curIndex and returns the first available step with its index, or null at
   * the end. In normalSteps from 1, an unavailable LOG_SHORTCUTS means INSIGHTS_CARD_NOT_FORCE
   * fails the same checks, giving (4, WELCOME_ANIMATION).
   */
  private fun getNextStep(
      curIndex: Int,
      steps: List<TutorialStep>
  ): Pair<Int, TutorialStep>? {
    if (curIndex == steps.lastIndex) return null
    val nextIndex = curIndex.plus(1)
    val next = steps[nextIndex]
    return if (isStepAvailable(next)) {
      nextIndex to next
    } else {
      getNextStep(nextIndex, steps)
    }
  }

  companion object {
    /**
     * Pushes to stepLiveData only on a real change; LiveData's setValue must run on the main
     * thread, so activeStep must be set there.
     */
    private var activeStep by Delegates.observable(NO_TUTORIAL) { _, o, n ->
      if (o != n) {
        Timber.d("activeStep: $o $n")
        stepLiveData.value = n
      }
    }

    val hasActiveStep: Boolean
      get() = activeStep != NO_TUTORIAL


    private val stepLiveData: MutableLiveData<TutorialStep> = MutableLiveData()

    fun getPublicStepLiveData(): MutableLiveData<TutorialStep> = stepLiveData

    /**
     * The tooltip of the step on screen; shared like the step, so any TutorialManager sees it.
     */
    private var shownTooltip: Tooltip? = null

    fun isTooltipShowing(): Boolean = shownTooltip != null

    /** True while a tutorial tooltip is on screen. */
    val isShowing: Boolean
      get() = shownTooltip != null

    fun isTutorialShowing(): Boolean = isShowing

    /** True while the user is in the tutorial, so other prompts wait until it ends. */
    val isRegistered: Boolean
      get() = hasActiveStep

    fun hasActiveStep(): Boolean = hasActiveStep

    /**
     * A tutorial is running while any step is active; it stops when the last step is passed.
     */
    fun isTutorialRunning(): Boolean = hasActiveStep

    fun isInTutorial(): Boolean = hasActiveStep

    fun isEnabled(): Boolean = hasActiveStep

    /**
     * -1 means none; currentOrderId follows the active step, while startIndex keeps where this run
     * began, and both go into tracking params.
     */
    private var currentOrderId = -1
    private var startIndex = -1
  }
}
