/*
 * Runs a circular reveal between two activities. startRevealActivity stores the tapped view's
 * center as int extras on the intent and starts the target with the default transition turned off.
 * The target calls revealActivity to grow its root view out from that point, and unRevealActivity
 * to shrink it back before finishing. A zero in either coordinate counts as no reveal data, so the
 * code shows or finishes without animating.
 */
package com.weldetra.android.meditation

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import kotlin.math.max

object RevealAnimationHelper {

  // animate when show in new Activity
  fun revealActivity(view: View, intent: Intent) {
    val revealCenterX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0)
    val revealCenterY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0)
    // Zero is getIntExtra's default, so a center lying exactly on x 0 or y 0 also skips the reveal
    // and leaves the view as it was.
    if (revealCenterX != 0 && revealCenterY != 0) {
      // hide rootView
      view.visibility = View.INVISIBLE

      // must wait until view initialized, radius must be bigger than rootView
      val viewTO = view.viewTreeObserver
      if (viewTO.isAlive) {
        viewTO.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            // Width and height are only known after layout, hence this listener; the 1.1 factor
            // pushes the circle past the larger side, e.g. 1080x1920 gives 2112.
            val maxRadius = max(view.width, view.height) * 1.1
            val revealAnim = ViewAnimationUtils.createCircularReveal(
                view, revealCenterX, revealCenterY, 0f, maxRadius.toFloat())
            revealAnim.duration = 300
            revealAnim.interpolator = AccelerateInterpolator()
            view.visibility = View.VISIBLE
            revealAnim.start()
            // Without removal, every later layout pass would restart the reveal.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
          }
        })
      }
    }
  }

  // animate when start new Activity
  fun startRevealActivity(mActivity: Activity, intent: Intent, revealView: View) {
    // x and y are relative to the parent, so the center is in the parent's coordinates, which the
    // new activity reuses for its root view.
    val revealCenterX = revealView.x + revealView.width / 2
    val revealCenterY = revealView.y + revealView.height / 2

    // add item center coordinate on Intent Extra
    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", revealCenterX.toInt())
    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", revealCenterY.toInt())
    ContextCompat.startActivity(mActivity, intent, null)
    // disable transition animation
    mActivity.overridePendingTransition(0, 0)
  }

  fun unRevealActivity(rootView: View, mActivity: Activity) {
    val revealCenterX = mActivity.intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0)
    val revealCenterY = mActivity.intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0)
    if (revealCenterX == 0 || revealCenterY == 0) {
      mActivity.finish()
    } else {
      val maxRadius = (max(rootView.width, rootView.height) * 1.1).toFloat()
      val exitAnim = ViewAnimationUtils.createCircularReveal(
          rootView, revealCenterX, revealCenterY, maxRadius, 0f)
      exitAnim.duration = 300
      exitAnim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
          // Hiding before finish keeps the fully shrunk view from flashing back to full size.
          rootView.visibility = View.INVISIBLE
          mActivity.finish()
          mActivity.overridePendingTransition(0, 0)
        }
      })
      exitAnim.start()
    }
  }
}
