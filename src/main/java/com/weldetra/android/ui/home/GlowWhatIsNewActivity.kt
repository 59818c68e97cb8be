package com.weldetra.android.ui.home

import android.os.Bundle
import app.home.observers.ClickHandler
import com.weldetra.android.databinding.ActivityGlowWhatIsNewBinding
import com.weldetra.android.meditation.RevealAnimationHelper
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster

/**
 * What's new about the forecast: revealed over the home screen, it closes back into it or goes on
 * to the prediction recap. Going on posts a sticky ExploreForecastEvent, which the home screen
 * consumes once the forecast was recalculated.
 */
class GlowWhatIsNewActivity : BaseActivity() {

  lateinit var binding: ActivityGlowWhatIsNewBinding

  /** Sticky event: the user went on to explore the new forecast. */
  class ExploreForecastEvent

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityGlowWhatIsNewBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.closeButton.setOnClickListener(ClickHandler(this, 0))
    binding.exploreButton.setOnClickListener(ClickHandler(this, 1))
    Blaster.logEvent("page_impression_upgrade_forecast", null)
  }

  /** Shrinks the screen back into the point it was revealed from, then finishes. */
  fun unReveal(rootView: android.view.View) {
    RevealAnimationHelper.unRevealActivity(rootView, this)
  }

  override fun onBackPressed() {
    unReveal(binding.rootLayout)
  }
}
