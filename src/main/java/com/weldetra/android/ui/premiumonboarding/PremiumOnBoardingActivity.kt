/*
 * Runs a twelve-step premium onboarding flow inside one container and keeps the current step index
 * in LocalUserPrefs. onCreate resets the stored step to zero and schedules the first display.
 * After that, showNextStep increments the stored index and calls showStep, which swaps the
 * container fragment and decides whether the bottom next-step hint appears. Stepping past the last
 * index opens the React Native premium screen and finishes; back press also finishes. In both
 * cases finishOnboarding stores a flag that depends on how far the step got.
 */
package com.weldetra.android.ui.premiumonboarding

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.facebook.react.bridge.Arguments
import com.weldetra.android.R
import com.weldetra.android.databinding.ActivityPremiumOnboardingBinding
import com.weldetra.android.event.PremiumOnBoardingSwitchEvent
import com.weldetra.android.freeway.premium.RNPremiumActivity
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.ui.home.recap.ForecastFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.android.AndroidInjection
import app.premium.events.PremiumOnBoardingClickListener
import app.tasks2.IntTaskRunnable
import app.startup.PremiumTaskRunnable

class PremiumOnBoardingActivity : BaseActivity() {

  /**
   * Created in onCreate from this activity rather than injected, so it cannot be used before
   * onCreate runs.
   */
  lateinit var localUserPrefs: LocalUserPrefs

  /**
   * Public because NextStepHintAnimationListener reaches the hint views through it.
   */
  lateinit var binding: ActivityPremiumOnboardingBinding

  /**
   * A finger-down anywhere in the window hides the scroll-down hint and stops the gesture bounce.
   * This is checked before children see the event, so it happens even when a child consumes the
   * touch.
   */
  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    if (event != null && event.action == MotionEvent.ACTION_DOWN) {
      binding.hintScrollDown.visibility = View.GONE
      binding.gesture.clearAnimation()
    }
    return super.dispatchTouchEvent(event)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    binding = ActivityPremiumOnboardingBinding.inflate(layoutInflater)
    setContentView(binding.root)
    localUserPrefs = LocalUserPrefs(this)
    binding.nextStepLayout.skip.setOnClickListener(PremiumOnBoardingClickListener(this, 0))
    binding.nextStepLayout.next.setOnClickListener(PremiumOnBoardingClickListener(this, 1))
    binding.nextStepLayout.nextIcon.setOnClickListener(PremiumOnBoardingClickListener(this, 2))

    // Resets the stored step key to 0 before the step is read and handed to the runnable, which is
    // posted 300 ms after the layout is set.
    localUserPrefs.putInt("premiumOnBoardingStep", 0)
    val step = localUserPrefs.premiumOnBoardingStep
    binding.container.postDelayed(IntTaskRunnable(this, step, 5), 300)
  }

  /**
   * Acts as an advance action. On that step with the sheet already collapsed, nothing happens, and
   * on any other step or fragment the flow moves forward.
   */
  fun collapseCalendarSheet() {
    val fragment = supportFragmentManager.findFragmentById(R.id.container)
    // On the cycle analysis step an expanded sheet is collapsed instead of advancing
    if (fragment is CalendarViewFragment &&
        localUserPrefs.premiumOnBoardingStep == 5) {
      val bottomSheetBehavior = fragment.bottomSheetBehavior
      if (bottomSheetBehavior != null && bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
      }
    } else {
      showNextStep()
    }
  }

  fun finishOnboarding() {
    // With twelve steps the valid indexes are 0–11. A stored step of 11 or lower, as when leaving
    // early by back press, stores true, while 12 or more stores false.
    localUserPrefs.putBoolean("premiumOnBoardingShow", localUserPrefs.premiumOnBoardingStep <= 11)
    finish()
  }

  /**
   * step must be an ordinal of OnBoardingStep (0–11); any other value throws
   * ArrayIndexOutOfBoundsException.
   */
  fun showStep(step: Int) {
    val onBoardingStep = OnBoardingStep.values()[step]

    val fragment: BaseFragment? = when (onBoardingStep) {
      OnBoardingStep.SUMMARY_INFO -> {
        PersonalSummaryFragment()
      }
      OnBoardingStep.TRACK_TEXT -> {
        TextHintFragment.newInstance(R.string.premium_onboarding_track_text, "")
      }
      OnBoardingStep.ADD_PERIOD -> {
        AddPeriodFragment()
      }
      OnBoardingStep.UNLOCK_TEXT -> {
        TextHintFragment.newInstance(R.string.premium_onboarding_unlock_text, "")
      }
      OnBoardingStep.CYCLE_BUBBLE, OnBoardingStep.FORECAST_BUBBLE -> {
        BubbleAnimationFragment()
      }
      OnBoardingStep.CYCLE_ANALYSIS -> {
        CalendarViewFragment()
      }
      // No new fragment is added here: the CalendarViewFragment added for CYCLE_ANALYSIS, the step
      // before, stays in the container and only the hint text changes.
      OnBoardingStep.CALENDAR_VIEW -> {
        null
      }
      OnBoardingStep.INSIGHT_TEXT -> {
        TextHintFragment.newInstance(R.string.premium_onboarding_insight_text, "Comparative Insights")
      }
      OnBoardingStep.QUESTION -> {
        QuestionFragment()
      }
      OnBoardingStep.FORECAST_TEXT -> {
        TextHintFragment.newInstance(R.string.premium_onboarding_forecast_text, "Glow Forecast")
      }
      OnBoardingStep.FORECAST_VIEW -> {
        LocalUserPrefs(this).setShowForecastCalculating(false)
        ForecastFragment()
      }
    }
    if (fragment != null) {
      val fm = supportFragmentManager
      // Once anything is attached, the current container fragment is removed in its own commit
      // before the new one is added, so step fragments do not pile up. The !! assumes a fragment
      // sits in the container whenever any fragment exists.
      if (supportFragmentManager.fragments.size > 0) {
        val fragmentTransaction = fm.beginTransaction()
        val fragmentOld = supportFragmentManager.findFragmentById(R.id.container)!!
        fragmentTransaction.remove(fragmentOld)
        fragmentTransaction.commit()
      }
      val fragmentTransaction = fm.beginTransaction()
      // Animations come from the step being shown; for example, CYCLE_ANALYSIS enters with fade_in
      // and exits with half_slide_and_fade_out.
      fragmentTransaction.setCustomAnimations(onBoardingStep.enterAnim, onBoardingStep.exitAnim)
      fragmentTransaction.add(R.id.container, fragment)
      fragmentTransaction.commit()
    }

    val hintTextId: Int
    var showHint = true
    when (onBoardingStep) {
      OnBoardingStep.CALENDAR_VIEW -> {
        hintTextId = R.string.premium_onboarding_hint_calendar_view
      }
      OnBoardingStep.CYCLE_ANALYSIS -> {
        hintTextId = R.string.premium_onboarding_hint_cycle_analysis
      }
      OnBoardingStep.FORECAST_VIEW -> {
        hintTextId = R.string.premium_onboarding_hint_forecast
      }
      else -> {
        hintTextId = 0
        showHint = false
      }
    }

    // Only CALENDAR_VIEW, CYCLE_ANALYSIS and FORECAST_VIEW get the hint layout, posted 600 ms
    // later with the step's text; every other step hides it at once.
    if (showHint) {
      binding.nextStepLayout.root.postDelayed(PremiumTaskRunnable(this, hintTextId, onBoardingStep, 3), 600)
    } else {
      binding.nextStepLayout.root.visibility = View.GONE
    }

  }

  /**
   * The ordinal is the step number kept in LocalUserPrefs, so reordering entries changes which
   * screen each stored number and each hard-coded check, such as step 5, refers to.
   */
  enum class OnBoardingStep(val enterAnim: Int, val exitAnim: Int) {
    SUMMARY_INFO(R.anim.fade_in, R.anim.fade_out),
    TRACK_TEXT(R.anim.half_slide_and_fade_in, R.anim.fade_out),
    ADD_PERIOD(R.anim.half_slide_and_fade_in, R.anim.fade_out),
    UNLOCK_TEXT(R.anim.half_slide_and_fade_in, R.anim.fade_out),
    CYCLE_BUBBLE(R.anim.fade_in, R.anim.fade_out),
    CYCLE_ANALYSIS(R.anim.fade_in, R.anim.half_slide_and_fade_out),
    CALENDAR_VIEW(R.anim.fade_in, R.anim.fade_out),
    INSIGHT_TEXT(R.anim.half_slide_and_fade_in, R.anim.fade_out),
    QUESTION(R.anim.fade_in, R.anim.fade_out),
    FORECAST_TEXT(R.anim.half_slide_and_fade_in, R.anim.fade_out),
    FORECAST_BUBBLE(R.anim.fade_in, R.anim.fade_out),
    FORECAST_VIEW(R.anim.fade_in, R.anim.fade_out),
  }

  /**
   * The value returned by incrementPremiumOnBoardingStep is used as the next index. From 12
   * upward, the flow ends by opening the React Native premium route with two empty maps and then
   * finishing.
   */
  fun showNextStep() {
    val step = localUserPrefs.incrementPremiumOnBoardingStep()
    if (step < OnBoardingStep.values().size) {
      showStep(step)
    } else {
      RNPremiumActivity.start2(this, "/premium/onboarding", Arguments.createMap(), Arguments.createMap())
      finishOnboarding()
    }
  }

  /**
   * Back never moves within the flow; it ends onboarding, and super is not called.
   */
  override fun onBackPressed() {
    finishOnboarding()
  }

  /**
   * Each PremiumOnBoardingSwitchEvent received advances exactly one step.
   */
  fun onEventMainThread(event: PremiumOnBoardingSwitchEvent) {
    showNextStep()
  }
}
