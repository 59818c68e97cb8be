package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.weldetra.android.R
import com.weldetra.android.swerve.util.PixelUtils

/**
 * Bar that slides 53 dp down to hide and back up to show.
 */
class FloatingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

  private val slideDistance = PixelUtils.dpToPx(53F, resources)

  private val slideInAnimation = TranslateAnimation(0F, 0F, slideDistance, 0F)
  private val slideOutAnimation = TranslateAnimation(0F, 0F, 0F, slideDistance)

  /**
   * Set while either slide runs; show and hide calls made during a slide are dropped rather than
   * queued.
   */
  private var isAnimating = false

  init {
    LayoutInflater.from(context).inflate(R.layout.button_floating, this, true)

    slideInAnimation.duration = 200
    slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(p0: Animation?) {}
      override fun onAnimationEnd(p0: Animation?) {
        isAnimating = false
      }
      override fun onAnimationStart(p0: Animation?) {
        isAnimating = true
        // Alpha returns to 1 at the start of the slide-in because slide-out left the view at alpha
        // 0.
        alpha = 1F
      }
    })

    slideOutAnimation.duration = 200
    slideOutAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(p0: Animation?) {}
      override fun onAnimationEnd(p0: Animation?) {
        isAnimating = false
        // Alpha 0 keeps the view invisible after the animation ends, since the translation itself
        // does not persist.
        alpha = 0F
      }
      override fun onAnimationStart(p0: Animation?) {
        isAnimating = true
      }
    })
  }

  fun hide() {
    if (!isAnimating) {
      startAnimation(slideOutAnimation)
    }
  }

  fun show() {
    if (!isAnimating) {
      startAnimation(slideInAnimation)
    }
  }

  fun setText(text: String) {
    (findViewById<View>(R.id.content) as TextView).text = text
  }

}
