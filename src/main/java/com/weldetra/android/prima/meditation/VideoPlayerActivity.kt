/*
 * Plays one video from a URL passed in the launch intent, using ExoPlayer with adaptive track
 * selection. createIntent stores the URL under an intent extra, onCreate reads it, and
 * initializePlayer builds, attaches and prepares a player from it. The nullable player field is
 * the only shared state: the lifecycle methods create it or release it and set it back to null. On
 * API 23 and below the player lives from onResume to onPause; on later APIs it lives from onStart
 * to onStop.
 */
package com.weldetra.android.prima.meditation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.weldetra.android.prima.R
import com.weldetra.android.trion.base.BaseActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util

class VideoPlayerActivity : BaseActivity() {
  /**
   * Null whenever no player is held, so every lifecycle method checks it before releasing.
   */
  private var player: SimpleExoPlayer? = null
  /**
   * Set once in onCreate from the intent extra.
   */
  private var videoUrl: String? = null
  /**
   * Lazy, so the view lookup waits until first use, after setContentView has run.
   */
  private val playerView by lazy { findViewById<PlayerView>(R.id.playerView) }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.prima_activity_video_player)
    videoUrl = intent.getStringExtra(INTENT_VIDEO_URL)
  }

  private fun initializePlayer() {
    // load track selector
    val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
    val videoTrackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
    val trackSelector: TrackSelector = DefaultTrackSelector(this, videoTrackSelectionFactory)

    // create player
    player = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector)
        .setBandwidthMeter(bandwidthMeter).build()
    playerView.setPlayer(player)
    // Playback starts by itself as soon as prepare has loaded enough media.
    player!!.setPlayWhenReady(true)
    val userAgent: String = Util.getUserAgent(this, applicationContext.packageName)
    val dataSourceFactory = DefaultDataSourceFactory(this, bandwidthMeter,
        DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter))
    val uri: Uri = Uri.parse(
        videoUrl)
    val errorHandlingPolicy: LoadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
    val extractorsFactory: DefaultExtractorsFactory = DefaultExtractorsFactory()
    // With no custom key, ExoPlayer falls back to the URI as the cache key.
    val customCacheKey: String? = null
    val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory,
        extractorsFactory).setLoadErrorHandlingPolicy(errorHandlingPolicy)
        .setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES)
        .createMediaSource(MediaItem.Builder().setUri(uri).setCustomCacheKey(customCacheKey).build())
    // resetPosition is true, so each new player starts from the beginning.
    player!!.setMediaSource(mediaSource, true)
    player!!.prepare()
  }

  public override fun onResume() {
    super.onResume()
    // On API 23 and below this pairs with onPause; on later APIs a player made in onStart is still
    // non-null here, so none is built twice.
    if ((Util.SDK_INT <= 23 || player == null)) {
      initializePlayer()
    }
  }

  public override fun onPause() {
    super.onPause()
    // Releasing here matches creation in onResume for these API levels.
    if (Util.SDK_INT <= 23) {
      if (player != null) {
        player!!.release()
        player = null
      }
    }
  }

  public override fun onStart() {
    super.onStart()
    // On later APIs the player spans start to stop, so it keeps running while the activity is
    // visible but paused.
    if (Util.SDK_INT > 23) {
      initializePlayer()
    }
  }

  public override fun onStop() {
    super.onStop()
    if (Util.SDK_INT > 23) {
      if (player != null) {
        player!!.release()
        player = null
      }
    }
  }

  companion object {
    /**
     * The key that both createIntent and onCreate use.
     */
    private val INTENT_VIDEO_URL: String = "video_url"
    fun createIntent(context: Context, url: String): Intent {
      val intent: Intent = Intent(context, VideoPlayerActivity::class.java)
      intent.putExtra(VideoPlayerActivity.Companion.INTENT_VIDEO_URL, url)
      return intent
    }
  }
}
