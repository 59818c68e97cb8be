/*
 * Plays a one-time emphasis animation on an ad's action button once its container sits fully
 * inside a vertical band of the screen. Callers invoke checkLocation whenever the position may
 * have changed. When the container is visible, no animation is running and the background is
 * hidden, animateEmphasize slides the background in over 1000 ms while blending the text and icon
 * tint from the emphasis color to the default. Leaving the band runs resetToInitial, which hides
 * the background so the animation can play again. The controller listens to its own animator, and
 * onAnimationEnd clears the running state.
 */
package com.weldetra.android.freeway.rn.ads

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.weldetra.android.prime.R

import timber.log.Timber

/**
 * An animation controller for ads action
 *
 * [containerView] where to observe state change
 * [screenHeight] the container must end above this screen position to count as visible
 * [minTopOffset] the container must start below this screen position to count as visible
 */
class AdsActionAnimationController(
    val containerView: View,
    private val screenHeight: Int,
    private val minTopOffset: Int,
    @ColorInt val defaultTextColor: Int,
    @ColorInt private val emphasizeColor: Int
) : Animator.AnimatorListener {
  /**
   * Reused buffer for getLocationOnScreen; index 1 holds the container's top y in screen pixels.
   */
  private val location = IntArray(2) { 0 }

  /**
   * A non-null value means an emphasis animation is running, and checkLocation will not start
   * another.
   */
  private var emphasizeAnimator: ViewPropertyAnimator? = null

  init {
    // The background is painted once here; afterwards only its alpha and translation decide
    // whether it shows.
    val bgView = containerView.findViewById<View>(R.id.buttonActionBg)
    bgView.setBackgroundColor(emphasizeColor)
  }

  fun checkLocation() {
    val bgView = containerView.findViewById<View>(R.id.buttonActionBg) ?: return
    val textView = containerView.findViewById<AppCompatTextView>(R.id.textAction) ?: return
    // Both bounds are strict. For example, with screenHeight 2000, minTopOffset 63 and height 400,
    // top 1500 gives 1900 < 2000 and 1500 > 63, so it is visible. Top 1700 gives 2100, so it is
    // not.
    val isCompleteVisible = if (containerView.isShown && containerView.isAttachedToWindow) {
      containerView.getLocationOnScreen(location)
      location[1] + containerView.height < screenHeight
          && location[1] > minTopOffset
    } else {
      false
    }

    Timber.d("checkLocation isCompleteVisible:$isCompleteVisible")
    // After a finished animation the alpha stays 1, so the emphasis does not replay until a reset
    // sets it back to 0.
    if (isCompleteVisible && emphasizeAnimator == null && bgView.alpha == 0f) {
      Timber.d("checkLocation isCompleteVisible:$isCompleteVisible and emphasize")
      animateEmphasize(bgView, textView)
    } else if (!isCompleteVisible) {
      Timber.d("checkLocation isCompleteVisible:$isCompleteVisible")
      resetToInitial()
    }
  }

  private fun animateEmphasize(bgView: View, textView: TextView) {
    Timber.d("animateEmphasize")
    // Starts the background one full width to the left (e.g. width 300 gives -300) and slides it
    // to 0.
    bgView.translationX = -bgView.width.toFloat()
    bgView.alpha = 1f
    textView.tintCompoundDrawables(emphasizeColor)
    textView.setTextColor(emphasizeColor)
    emphasizeAnimator = bgView.animate()
        .translationX(0f)
        .setUpdateListener {
          // Blend the text towards the default color while the background slides in
          val color = ArgbEvaluator().evaluate(it.animatedFraction, emphasizeColor, defaultTextColor) as Int
          textView.tintCompoundDrawables(color)
          textView.setTextColor(color)
        }
        .setListener(this)
        .setDuration(1000)
        .setInterpolator(AccelerateDecelerateInterpolator())
    emphasizeAnimator!!.start()
  }

  fun resetToInitial() {
    Timber.d("resetToInitial")
    // The colors below are set after cancel(), so they hold whatever the listener did during the
    // cancel.
    emphasizeAnimator?.cancel()
    emphasizeAnimator = null
    val bgView = containerView.findViewById<View>(R.id.buttonActionBg) ?: return
    val textView = containerView.findViewById<AppCompatTextView>(R.id.textAction) ?: return
    bgView.alpha = 0f
    bgView.translationX = 0f
    textView.tintCompoundDrawables(emphasizeColor)
    textView.setTextColor(emphasizeColor)
  }

  fun TextView.tintCompoundDrawables(@ColorInt color: Int) {
    compoundDrawables.forEach {
      // SRC_ATOP recolors only the drawable's opaque pixels; empty drawable slots are skipped by
      // the safe call.
      it?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
    }
  }

  override fun onAnimationStart(animation: Animator) {}

  override fun onAnimationEnd(animation: Animator) {
    // Sets the final default colors and clears the running flag, while the background stays shown.
    val textView = containerView.findViewById<AppCompatTextView>(R.id.textAction)
    textView?.tintCompoundDrawables(defaultTextColor)
    textView?.setTextColor(defaultTextColor)
    emphasizeAnimator = null
  }

  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationRepeat(animation: Animator) {}

}
