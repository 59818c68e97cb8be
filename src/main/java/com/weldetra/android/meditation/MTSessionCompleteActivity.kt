/*
 * Shows a congratulation screen after a meditation session, coloured by the package that owns the
 * session. onCreate reads the session id extra and finishes early if the id or its package is
 * missing. Otherwise it tints the header and buttons, loads today's streak through
 * MeditationViewModel, shows or hides the unlock button from mtInterface.playingState, and
 * displays a random fun fact with a clickable source link. onResume logs the impression with the
 * package and session ids that onCreate has set.
 */
package com.weldetra.android.meditation

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.meditation.di.MTInterface
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import javax.inject.Inject
import rx.Observable

class MTSessionCompleteActivity : BaseActivity() {

  val viewModel by viewModels<MeditationViewModel>()
  lateinit var sessionId: String
  private lateinit var packageId: String

  @Inject
  lateinit var mtInterface: MTInterface

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.prima_activity_mt_session_complete)

    // Without a session id the screen closes at once; finishing inside onCreate makes Android skip
    // onResume, so the lateinit ids logged there are never read while unset.
    sessionId = intent.getStringExtra(ARG_SESSION_ID) ?: run {
      finish()
      return
    }

    // The same early exit applies when no package owns the session.
    val albumForCongratulation = MusicLibrary.getPackageForSession(sessionId)
    if (albumForCongratulation == null) {
      finish()
      return
    } else {
      packageId = albumForCongratulation.id
    }

    val sessionColor = albumForCongratulation.lightColorWithAlpha
    val darkSessionColor = albumForCongratulation.darkColorWithAlpha
    // The dark colour goes to the status bar, action bar and header; the light colour is used only
    // for the title decoration.
    window.statusBarColor = darkSessionColor
    findViewById<FrameLayout>(R.id.actionbar).background = ColorDrawable(darkSessionColor)

    // Set main backgound color
    findViewById<ConstraintLayout>(R.id.headerContainer).background =
        DrawableCompat.wrap(ContextCompat.getDrawable(this,
            R.drawable.prima_bg_session_complete)!!
            .mutate())
            .apply {
              // Because of the mutate() call above, this background has its own drawable state, so
              // the tint does not recolour other views using the same resource.
              setTint(darkSessionColor)
            }
    findViewById<View>(R.id.contentTitleDecoration).background = ColorDrawable(sessionColor)

    // Set Unlock The full pack button
    ContextCompat.getDrawable(this, R.drawable.prima_bg_rect_white_round_corner)
        ?.apply {
          // Multiplying the white rounded rectangle by the dark colour produces a button filled
          // with that colour; if the drawable fails to load, the button keeps its layout
          // background.
          setColorFilter(darkSessionColor, PorterDuff.Mode.MULTIPLY)
        }
        ?.let {
          findViewById<TextView>(R.id.unlockButton).background = it
        }

    findViewById<ImageView>(R.id.closeButton).setOnClickListener {
      onBackPressed()
    }

    with(viewModel) {
      // Load today's info only if it hasn't been loaded yet
      if (todayInfo.value == null) {
        // The view model survives configuration changes, so after a rotation todayInfo is already
        // set and listForToday is not run again; the subscription is held in the view model's
        // subscriptions.
        subscriptions.add(Observable.fromCallable { listForToday() }
            .compose(RXUtils.applySchedulers())
            .subscribe { updateTodayInfo(it) })
      }

      todayInfo.observe(this@MTSessionCompleteActivity, Observer { info ->
        if (info == null) {
          // Skips the empty state that exists before the load finishes.
          return@Observer
        }
        // streak both selects the plural form and fills in the number, so a streak of 3 shows the
        // plural text with 3.
        val todayComplete = info.streak
        findViewById<TextView>(R.id.titleText).text = resources.getQuantityString(
            R.plurals.prima_session_complete_text, todayComplete, todayComplete)
      })
    }

    // The unlock button is hidden only when the value is true; false or null keep it visible.
    mtInterface.playingState.observe(this, Observer { isPremium ->
      findViewById<TextView>(R.id.unlockButton).visibility =
          if (isPremium == true) View.GONE else View.VISIBLE
    })

    // Throws IllegalStateException if the lookup returns null; the id is captured once for the
    // click handler.
    val unlockPackageId = checkNotNull(MusicLibrary.getPackageIdForSession(sessionId))
    findViewById<TextView>(R.id.unlockButton)
        .setOnClickListener {
          startActivity(MTSubscriptionDialogActivity.newIntentForPackageComplete(
              this,
              unlockPackageId,
              sessionId)
          )
        }

    val contents = MusicLibrary.funFacts
    // An empty list fails here with IllegalStateException, before the index below could go out of
    // range.
    check(contents.isNotEmpty())
    // Math.random returns a value in [0,1), so the index runs from 0 to size-1; with 4 facts, 0.8
    // gives 3.2, which truncates to index 3.
    val fact = contents[(Math.random() * (contents.size)).toInt()]
    findViewById<TextView>(R.id.contentText).text = fact.content
    val rawText = resources.getString(
        R.string.prima_meditation_fact_template, fact.link, fact.source)
    // LinkMovementMethod makes the link in the formatted HTML clickable.
    findViewById<TextView>(R.id.sourceLink).movementMethod = LinkMovementMethod.getInstance()
    // API 24 and later take the mode flag; older versions only have the one-argument form.
    findViewById<TextView>(R.id.sourceLink).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES
            .N) {
      Html.fromHtml(rawText, Html.FROM_HTML_MODE_LEGACY)
    } else {
      Html.fromHtml(rawText)
    }
  }

  override fun onResume() {
    super.onResume()

    // Logged on every resume, with the package id from onCreate and the session id from the
    // intent.
    Blaster.logEventWithParams("page_impression_meditation_pack_session_congrats", "pack_id",
        packageId, "session_id", sessionId)
  }

  companion object {
    private const val ARG_SESSION_ID = "MTSessionCompleteActivity.sessionId"

    fun newIntent(from: Context, sessionId: String): Intent {
      return Intent(from, MTSessionCompleteActivity::class.java)
          .putExtra(ARG_SESSION_ID, sessionId)
    }
  }
}
