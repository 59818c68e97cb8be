/*
 * Slides a view down out of sight when a ViewPager it depends on moves up, and slides it back when
 * the pager moves down. CoordinatorLayout calls onDependentViewChanged on each pager change. The
 * pager's previous y is kept between calls to work out the movement. The state field records which
 * animation is running, so repeated calls do not restart it.
 */
package com.weldetra.android.ui.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.viewpager.widget.ViewPager

/**
 * This class handles the FAB visibility while scrolling.
 */
class ScrollFABBehavior : CoordinatorLayout.Behavior<View> {
  private val hidingState = 1
  private val shownState = 2
  /**
   * 0 means no animation is running. Either listener resets it in onAnimationEnd, which also runs
   * after a cancel.
   */
  private var state = 0

  /**
   * -1f marks that there is no earlier reading, so the first call only records y.
   */
  private var lastDependentY = -1f

  constructor() : super()

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  override fun layoutDependsOn(
    parent: CoordinatorLayout,
    view: View,
    dependency: View
  ): Boolean {
    return dependency is ViewPager
  }

  override fun onDependentViewChanged(
    parent: CoordinatorLayout,
    view: View,
    dependency: View
  ): Boolean {
    // Moves of 5 pixels or less either way are ignored. For example, y going from 100 to 93 gives
    // dy -7, which hides the view.
    if (lastDependentY != -1f) {
      val dy = dependency.y - lastDependentY
      if (dy < -5) {
        // Hides only when no hide is running and the view is not already GONE.
        if (state != hidingState && view.visibility != View.GONE) {
          view.visibility = View.VISIBLE
          // Cancelling first stops a running show animation, whose cancel handler then sets GONE;
          // that is why visibility is set again afterwards.
          view.animate().cancel()
          state = hidingState
          view.animate()
            .translationY(500f)
            .setDuration(200)
            .setInterpolator(LinearOutSlowInInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
              private var cancelled = false

              override fun onAnimationStart(animation: Animator) {
                cancelled = false
              }

              // Because this also runs after a cancel, the cancelled flag stops an interrupted
              // hide from leaving the view GONE.
              override fun onAnimationEnd(animation: Animator) {
                state = 0
                if (!cancelled) {
                  view.visibility = View.GONE
                }
              }

              override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                view.visibility = View.VISIBLE
              }
            })
        }
      } else if (dy > 5) {
        // Shows only when the view is not VISIBLE, such as GONE after a finished hide.
        if (state != shownState && view.visibility != View.VISIBLE) {
          view.visibility = View.VISIBLE
          view.animate().cancel()
          state = shownState
          view.animate()
            .translationY(0f)
            .setDuration(200)
            .setInterpolator(LinearOutSlowInInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
              private var cancelled = false

              override fun onAnimationStart(animation: Animator) {
                cancelled = false
              }

              override fun onAnimationEnd(animation: Animator) {
                state = 0
                if (!cancelled) {
                  view.visibility = View.VISIBLE
                }
              }

              override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                view.visibility = View.GONE
              }
            })
        }
      }
    }
    lastDependentY = dependency.y
    return false
  }
}
