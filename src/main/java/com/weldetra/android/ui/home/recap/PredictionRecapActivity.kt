/*
 * Shows ForecastFragment in this screen, optionally after a circular reveal of the background that
 * grows from the point given by the X and Y extras. When there is a reveal,
 * PredictionRecapStartAnimationListener adds the fragment when the reveal ends, or sets
 * forecastPending so that onResume adds it. A back press plays the reveal in reverse before
 * finishing, and each resume logs a page impression.
 */
package com.weldetra.android.ui.home.recap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.lifecycle.Lifecycle

import com.weldetra.android.R
import com.weldetra.android.databinding.ActivityPredictionRecapBinding
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref
import com.weldetra.android.ui.MaterialTransFormActivity
import com.weldetra.log.Blaster

class PredictionRecapActivity : MaterialTransFormActivity() {

  /**
   * Set in onCreate before anything reads it; the start listener also reaches revealAnimBg through
   * it.
   */
  lateinit var binding: ActivityPredictionRecapBinding
  /** The reveal ended while the activity was not resumed: onResume adds the fragment. */
  var forecastPending = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityPredictionRecapBinding.inflate(layoutInflater)
    setContentView(binding.root)
    supportActionBar?.setTitle(getString(R.string.glow_forecast))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // True means the reveal listener, or onResume, adds the fragment instead of onCreate.
    var useRevealAnim = false
    if (savedInstanceState == null) {
      val circularX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0)
      val circularY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0)
      // Zero on either axis turns the reveal off; for example x=0 and y=300 skips it.
      if (circularX != 0 && circularY != 0) {
        useRevealAnim = true
        // wait until the background is measured, the reveal animation
        // needs its width and height
        binding.predictionBg.post {
          val bg = binding.predictionBg
          val w = bg.width
          val h = bg.height
          // The radius is 1.1 times the longer side, so the circle covers the corners from any
          // start point; for example 1080 by 1920 gives 2112.
          val finalRadius = (if (w < h) h * 1.1 else w * 1.1).toFloat()
          val anim =
            ViewAnimationUtils.createCircularReveal(
                bg, circularX, circularY, 0f, finalRadius
            )
          anim.duration = 500
          anim.interpolator = AccelerateDecelerateInterpolator()
          anim.addListener(PredictionRecapStartAnimationListener(this))
          anim.start()
        }
      } else {
        binding.revealAnimBg.visibility = View.GONE
      }
    } else {
      // After recreation there is no reveal, so the overlay is made fully transparent and the
      // fragment is added at once below.
      binding.revealAnimBg.alpha = 0f
    }
    if (!useRevealAnim) {
      showForecastFragment()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    if (forecastPending) {
      forecastPending = false
      showForecastFragment()
      binding.revealAnimBg.alpha = 0f
    }
    // Set on every resume, not only the first one.
    ReviewCardTriggerPref.forecastFlag = true
    val pageSource = intent.getStringExtra("page_source")
    Blaster.logEvent("page_impression_forecast", "page_source", pageSource ?: "")
  }

  override fun onBackPressed() {
    val bg = binding.predictionBg
    if (!isFinishing) {
      val circularX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0)
      val circularY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0)
      // back to center
      if (circularX != 0 && circularY != 0) {
        // When the activity is not at least started, it finishes without the closing animation.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
          finish()
        } else {
          val w = bg.width
          val h = bg.height
          // The radius is computed as in onCreate, so the circle shrinks from full size to zero at
          // the same point.
          val finalRadius = (if (w < h) h * 1.1 else w * 1.1).toFloat()
          val anim =
            ViewAnimationUtils.createCircularReveal(
                bg, circularX, circularY, finalRadius, 0f
            )
          anim.duration = 500
          anim.interpolator = AccelerateDecelerateInterpolator()
          anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
              bg.visibility = View.INVISIBLE
              supportFinishAfterTransition()
            }

            override fun onAnimationStart(animation: Animator) {
              // The overlay fades to 0.8 while the circle shrinks; both take 500 ms.
              binding.revealAnimBg.animate()
                .alpha(0.8f)
                .setDuration(500)
                .start()
            }
          })
          anim.start()
        }
      } else {
        supportFinishAfterTransition()
      }
    }
  }

  fun showForecastFragment() {
    val transaction = supportFragmentManager.beginTransaction()
    // replace removes whatever is in the container first, so each call leaves one new
    // ForecastFragment there.
    transaction.replace(R.id.container, ForecastFragment(), null)
    // Committed with commit(); the reveal listener calls this only while resumed, and onResume
    // otherwise, so the commit does not happen after state is saved.
    transaction.commit()
  }

  companion object {
    /**
     * Both coordinates are put as 0, so an activity started from this intent skips the reveal and
     * adds the fragment in onCreate.
     */
    fun createIntent(context: Context?, pageSource: String): Intent {
      val intent = Intent(context, PredictionRecapActivity::class.java)
      intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", 0)
      intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", 0)
      intent.putExtra("page_source", pageSource)
      return intent
    }
  }
}
