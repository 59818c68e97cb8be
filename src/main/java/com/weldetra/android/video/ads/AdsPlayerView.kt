/*
 * A view that inflates a layout holding an ExoPlayer PlayerView, ad containers and a countdown
 * overlay. It exposes them through PlayerControllerV2.AdsPlayerViewImpl, so a controller can
 * attach the player, read the player's size and overlay views, and push ad progress into
 * onAdProgress. The getters look views up by id on each call and keep no state of their own.
 */
package com.weldetra.android.video.ads

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weldetra.android.prime.R
import com.weldetra.android.video.utils.resolveContext
import com.google.ads.interactivemedia.v3.api.AdProgressInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

open class AdsPlayerView : ConstraintLayout, PlayerControllerV2.AdsPlayerViewImpl {

    /**
     * Both constructors inflate the same layout into this view. This one uses a default style
     * attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.custom_player_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.custom_player_view, this, true)
    }

    open val applicationContext: Context?
        get() = resolveContext(context)?.applicationContext

    open val muteButton: ImageView
       get() = findViewById(R.id.exo_mute)

    val expandButton: ImageView?
        get() = findViewById(R.id.exo_full_screen)

    override fun setPlayer(player: ExoPlayer) {
        findViewById<PlayerView>(R.id.playerView).player = player
    }

    /**
     * Measured sizes are 0 until the view has passed through layout.
     */
    override fun getPlayerViewSize(): Pair<Int, Int> {
        return Pair(findViewById<PlayerView>(R.id.playerView).measuredWidth,
                findViewById<PlayerView>(R.id.playerView).measuredHeight)
    }

    override fun getAdsOverlayViews(): Array<View> {
        // Returns an empty array when the layout has no PlayerView.
        val playerView = findViewById<PlayerView>(R.id.playerView) ?: return arrayOf()
        return playerView.adOverlayInfos.map { it.view }.toTypedArray()
    }

    /**
     * Final, so subclasses can't change the overlay logic. The pre-count message is hidden on
     * every call, even when the progress info is null.
     */
    final override fun onAdProgress(adProgressInfo: AdProgressInfo?) {
        findViewById<TextView>(R.id.preCountMsg).visibility = View.GONE
        if (adProgressInfo != null) {
            val playPosition = adProgressInfo.currentTime
            // Truncated remaining seconds: a duration of 30.0 at 12.7 gives 17.3, shown as "17".
            // The progress bar below gets 12.7 × 100 / 30, which is 42.
            val countText = (adProgressInfo.duration - playPosition)
                    .toInt().toString()
            findViewById<TextView>(R.id.countDownView).text = countText
            findViewById<ConstraintLayout>(R.id.countDownContainer).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.countDownProgress)
                    .progress = (playPosition * 100 / adProgressInfo.duration).toInt()
        } else {
            findViewById<ConstraintLayout>(R.id.countDownContainer).visibility = View.INVISIBLE
        }
    }

    override fun getAdsContainer(): ViewGroup = findViewById<FrameLayout>(R.id.adsContainer)

    override fun getCompanionAdsContainer(): ViewGroup = findViewById<FrameLayout>(R.id.companionAdsContainer)

    /**
     * Focus always goes to the PlayerView; direction and previouslyFocusedRect are ignored.
     */
    final override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return findViewById<PlayerView>(R.id.playerView).requestFocus()
    }
}
