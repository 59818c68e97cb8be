package ui.recap.animation

import android.animation.Animator
import android.app.Activity
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.home.recap.PredictionRecapActivity
import com.weldetra.android.ui.home.recap.PredictionRecapStartAnimationListener

/**
 * Modes 0 and 1 show a toast, with centerX as the text resource and centerY as the duration;
 * any other mode plays the circular reveal of the prediction recap around (centerX, centerY).
 */
class ToastAndRevealTask(
    private val activity: Activity,
    private val centerX: Int,
    private val centerY: Int,
    private val mode: Int
) : Runnable {

  /**
   * The mode picks how centerX and centerY are read, so the same pair is a text resource and
   * duration in modes 0 and 1 but pixel coordinates otherwise.
   */
  override fun run() {
    when (mode) {
      0 -> (activity as BaseActivity).toast(centerX, centerY)
      1 -> Toast.makeText(activity, centerX, centerY).show()
      else -> {
        val recapActivity = activity as PredictionRecapActivity
        // Skipping a finishing activity avoids starting an animation on a view that is being torn
        // down.
        if (recapActivity.isFinishing) {
          return
        }
        val viewSize = recapActivity.binding.revealAnimBg.getWidth()
          .coerceAtLeast(recapActivity.binding.revealAnimBg.getHeight())
        // With a radius of 1.1 times the longer side, a 400 by 300 view grows to 440, so the
        // reveal covers the corners when the centre lies near the middle.
        val finalRadius = 1.1 * viewSize

        // create the animator for this view (the start radius is zero)
        val circularReveal: Animator = ViewAnimationUtils.createCircularReveal(
          recapActivity.binding.revealAnimBg,
          centerX,
          centerY,
          0f,
          finalRadius.toFloat()
        )
        circularReveal.setDuration(500L)
        circularReveal.setInterpolator(AccelerateDecelerateInterpolator())
        // start the animation
        circularReveal.addListener(PredictionRecapStartAnimationListener(recapActivity))
        circularReveal.start()
      }
    }
  }

  private fun Activity.toast(centerX: Int, centerY: Int) {
    this.applicationContext?.let { ctx ->
      Toast.makeText(ctx, centerX, centerY).show()
    }
  }
}
