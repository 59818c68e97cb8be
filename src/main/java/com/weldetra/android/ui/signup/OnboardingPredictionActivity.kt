/*
 * Shows a "calculating" prediction screen during onboarding, then swaps in the today-chance text
 * once the recap view model produces a card. onCreate sets up the flipper adapter and circle,
 * shows PredictionFragment, and forwards each PeriodManager.periodData value to
 * PredictRecapViewModel.updateRecapCards. That view model's todayChanceCard LiveData then drives
 * the flipper items and status text. onStart and onStop start and pause the flipper and circle
 * animations, and goHome shrinks the circle before finishing.
 */
package com.weldetra.android.ui.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.weldetra.android.R
import com.weldetra.android.databinding.ActivityOnboardingPredictionBinding
import com.weldetra.android.di.ViewModelFactory
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.common.PredictionFragment
import com.weldetra.android.ui.home.PredictionStatusHelper
import com.weldetra.android.ui.home.TextFlipperAdapter
import com.weldetra.android.ui.home.recap.PredictRecapViewModel
import com.google.android.gms.auth.api.credentials.Credential
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnboardingPredictionActivity : BaseActivity() {

  companion object {
    private const val EXTRA_CREDENTIALS = "OnboardingPredictionActivity.credential"

    /**
     * A null credential gives a plain intent; a non-null one is attached under EXTRA_CREDENTIALS.
     */
    fun createIntent(context: Context, credential: Credential?): Intent {
      return if (credential != null) {
        Intent(context, OnboardingPredictionActivity::class.java)
          .putExtra(EXTRA_CREDENTIALS, credential)
      } else {
        Intent(context, OnboardingPredictionActivity::class.java)
      }
    }
  }

  lateinit var binding: ActivityOnboardingPredictionBinding

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  lateinit var textFlipperAdapter: TextFlipperAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so viewModelFactory is set before the ViewModelProvider
    // call below.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

    binding = ActivityOnboardingPredictionBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The credential extra is read but not used further.
    intent?.getParcelableExtra<Credential>(EXTRA_CREDENTIALS)

    // The second argument is 140 dp converted to pixels for the current screen density, truncated
    // to Int.
    textFlipperAdapter = TextFlipperAdapter(
      LayoutInflater.from(this),
      PixelUtils.dpToPx(140, resources).toInt()
    )

    binding.homeBigCycle.chanceFlipper.apply {
      adapter = textFlipperAdapter
      setInAnimation(this@OnboardingPredictionActivity, R.animator.fade_in)
      // The flipper moves to the next item every 2500 ms while flipping is started.
      flipInterval = 2500
    }

    val defaultCircle = PredictionStatusHelper.defaultCircle
    binding.homeBigCycle.circleBg.setColor(
      defaultCircle.first.toInt(),
      defaultCircle.second.toInt()
    )
    binding.homeBigCycle.chanceText.visibility = View.GONE

    // This single "calculating" item stays in the flipper until todayChanceCard first emits.
    textFlipperAdapter.setItems(arrayOf(getString(R.string.status_text_calculating)))
    binding.predictionStatusText.text = getString(R.string.status_desc_calculating)
    binding.homeBigCycle.circleBg.startAnimation()
    PredictionFragment.show(supportFragmentManager)

    // setup ViewModel
    val model = ViewModelProvider(this, viewModelFactory)[PredictRecapViewModel::class.java]

    // The observer is tied to this activity's lifecycle, and every periodData emission recomputes
    // the recap cards.
    PeriodManager.periodData.observe(this, Observer {
      model.updateRecapCards(it)
    })

    // Each card replaces the flipper items with its circleBigText and sets the status text to the
    // low-chance description.
    model.todayChanceCard.observe(this, Observer { card ->
      textFlipperAdapter.setItems(card.circleBigText)
      binding.predictionStatusText.text = getString(R.string.des_prediction_chance_low)
    })
  }

  override fun onPause() {
    super.onPause()
    binding.homeBigCycle.chanceFlipper.stopFlipping()
  }

  override fun onStart() {
    super.onStart()
    binding.homeBigCycle.chanceFlipper.startFlipping()
    binding.homeBigCycle.circleBg.resumeAnimation()
  }

  /**
   * The circle animation is paused here and resumed in onStart, so it runs only while the activity
   * is visible.
   */
  override fun onStop() {
    binding.homeBigCycle.chanceFlipper.stopFlipping()
    binding.homeBigCycle.circleBg.pauseAnimation()
    super.onStop()
  }

  fun goHome() {
    // lifecycleScope cancels this coroutine if the activity is destroyed during the delay, so
    // finish is then skipped.
    lifecycleScope.launch {
      val rootView = binding.homeBigCycle.rootFrame
      val scale = ScaleAnimation(
        1f, 0f, // Start and end values for the X axis scaling
        1f, 0f, // Start and end values for the Y axis scaling
        Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
        Animation.RELATIVE_TO_SELF, 0.5f // Pivot point of Y scaling
      )
      scale.duration = 500
      scale.interpolator = AccelerateDecelerateInterpolator()
      // fillAfter keeps the view at scale 0 after the animation ends instead of snapping back to
      // full size before finish.
      scale.fillAfter = true

      rootView.startAnimation(scale)
      // The 500 ms delay matches the animation duration, so finish runs once the shrink has
      // completed.
      delay(500)
      finish()
      // Called right after finish, this applies the fade animations to the exit transition.
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
  }
}
