/*
 * An ads player view that hides the player's controller and shows its mute button; both are found
 * by ID, so they must exist once the superclass is built.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.weldetra.android.R
import com.weldetra.android.video.ads.AdsPlayerView
import com.google.android.exoplayer2.ui.PlayerView

class HomeAdsPlayerView(context: Context, attrs: AttributeSet?) : AdsPlayerView(context, attrs, 0) {

  override val muteButton: ImageView get() = findViewById(R.id.muteButton)

  init {
    (findViewById(R.id.playerView) as PlayerView).useController = false
    muteButton!!.visibility = VISIBLE
  }
}
