/*
 * Shows the congratulations screen after a meditation session. It resolves the session's package
 * from MusicLibrary and closes if the session id extra or its package is missing. It tints the
 * status bar, header and unlock button with the package colors, then observes the view model's
 * today info and the unlock state. It also shows a library fact with a clickable source link.
 * sessionId and packageId are set in onCreate and reused by the resume impression event.
 */
package com.weldetra.android.prima.meditation

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.core.graphics.drawable.DrawableCompat
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.weldetra.android.prima.R
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.prima.meditation.di.MTInterface
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster
import com.google.firebase.auth.api.internal.zzfi

class MTSessionCompleteActivity : BaseActivity() {

    /**
     * Both ids are assigned in onCreate after the lookups succeed and are read in onResume.
     */
    lateinit var sessionId: String
    lateinit var packageId: String

    lateinit var mtInterface: MTInterface

    /**
     * Lazy, so the provider is created only after the activity exists; ViewModelProvider returns
     * the same instance across configuration changes.
     */
    private val model: MeditationViewModel by lazy {
        ViewModelProvider(this).get(MeditationViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // injects the lateinit dependencies
        zzfi.b(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.prima_activity_mt_session_complete)

        // Without the extra the screen finishes, and the return skips all remaining setup.
        val sessionId = intent.getStringExtra(ARG_SESSION_ID) ?: run {
            finish()
            return
        }

        this.sessionId = sessionId

        // A session id unknown to the library also closes the screen.
        val sessionPlayInfo = MusicLibrary.getPackageBySessionId(sessionId) ?: run {
            finish()
            return
        }

        packageId = sessionPlayInfo.id

        val bgColor = sessionPlayInfo.lightColorWithAlpha
        val darkColor = sessionPlayInfo.darkColorWithAlpha

        window.statusBarColor = darkColor

        findViewById<FrameLayout>(R.id.actionbar).background = ColorDrawable(darkColor)
        // mutate() keeps the tint from changing the drawable state shared with other users of this
        // resource; the !! throws if the resource cannot be loaded.
        val bgDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.prima_bg_session_complete)!!.mutate())
        bgDrawable.setTint(darkColor)
        findViewById<ConstraintLayout>(R.id.headerContainer).background = bgDrawable
        findViewById<View>(R.id.contentTitleDecoration).background = ColorDrawable(bgColor)
        val unlockBg = ContextCompat.getDrawable(this, R.drawable.prima_bg_rect_white_round_corner)
        if (unlockBg != null) {
            // MULTIPLY over the white rounded rectangle gives the package's dark color.
            unlockBg.setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY)
            findViewById<TextView>(R.id.unlockButton).background = unlockBg
        }

        findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            onBackPressed()
        }

        model.getTodayInfo().observe(this, Observer {
            // Null emissions are ignored, so the previous numbers stay.
            it ?: return@Observer

            findViewById<TextView>(R.id.streakNum).text = it.streak.toString()

            // Integer division truncates, so a duration of 150 shows 2.
            val minute = it.duration / 60
            (findViewById<TextView>(R.id.durationNum)).text = minute.toString()
        })

        mtInterface.unlockedState().observe(this, Observer {
            // Only true hides the button; false or null leaves it as it is, and it is never shown
            // again here.
            if (it != null && it) {
                findViewById<TextView>(R.id.unlockButton).visibility = View.GONE
            }
        })

        // A second lookup of the package id; checkNotNull throws if it returns null.
        val packageId = checkNotNull(MusicLibrary.getPackageIdBySessionId(sessionId))

        findViewById<TextView>(R.id.unlockButton).setOnClickListener {
            Blaster.logEvent("button_click_meditation_unlock_all",
                    "pack_id", packageId,
                    "session_id", sessionId,
                    "page_source", "congrats page"
            )
            // The source constant tells the view model that the launch came from this page.
            model.launchMeditation(this, SOURCE_SESSION_COMPLETE_PAGE)
        }

        //load content and show
        val content = MusicLibrary.getFact()

        findViewById<TextView>(R.id.contentText).text = content.content

        // The template is filled with the fact's link and source, then parsed as HTML;
        // LinkMovementMethod makes the resulting links clickable.
        val text = resources.getString(R.string.prima_meditation_fact_template, content.link, content.source)
        findViewById<TextView>(R.id.sourceLink).movementMethod = LinkMovementMethod.getInstance()
        // The flags overload of fromHtml exists from API 24, which is anything above M.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            findViewById<TextView>(R.id.sourceLink).text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            (findViewById<TextView>(R.id.sourceLink)).text = Html.fromHtml(text)
        }
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume with the ids resolved in onCreate.
        Blaster.logEvent("page_impression_meditation_pack_session_congrats",
                "pack_id", packageId,
                "session_id", sessionId
        )
    }

    companion object {
        const val ARG_SESSION_ID = "MTSessionCompleteActivity.sessionId"
        const val SOURCE_SESSION_COMPLETE_PAGE = "mt_session_completed"

        /**
         * Sets the only extra that onCreate needs.
         */
        fun createIntent(from: Context, sessionId: String): Intent {
            return Intent(from, MTSessionCompleteActivity::class.java)
                    .putExtra(ARG_SESSION_ID, sessionId)
        }
    }
}
