/*
 * Plays a local media file, named by the "URI" extra, in an ExoPlayer shown in videoView. onCreate
 * builds the player, picks a media source from the file extension, and prepares it to start
 * playing once ready. A CaseRunnable is posted on `handler` to update progress, and
 * VideoPreviewPlayVideoListener starts or stops it as the playback state changes. The player is
 * released on back press and again in onDestroy. onDestroy also clears any pending handler
 * callbacks.
 */
package com.weldetra.android.video

import app.clicks.ClickDispatcher

import android.net.Uri
import android.os.Bundle
import android.os.Handler

import androidx.activity.CaseRunnable
import androidx.appcompat.app.AppCompatActivity

import com.weldetra.android.prime.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.util.Util

import kotlinx.android.synthetic.main.activity_video_preview.*

class VideoPreviewActivity : AppCompatActivity() {

  // onDestroy sets this to null after release, so the safe calls become no-ops from then on.
  var player: SimpleExoPlayer? = null


  // Bound to the thread that creates the activity. The listener posts and removes the progress
  // runnable on this handler.
  val handler = Handler()
  // Assigned at the end of onCreate. The listener reads it whenever the playback state changes.
  lateinit var updateProgress: CaseRunnable



  override fun onBackPressed() {
    player?.release()
    finish()
  }

  override fun onDestroy() {
    // The null token removes every pending callback, including the progress runnable, so none of
    // them runs after the player is released.
    handler.removeCallbacksAndMessages(null)
    player?.release()
    player = null
    super.onDestroy()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_video_preview)

    setSupportActionBar(toolbar)

    toolbar.setNavigationOnClickListener(ClickDispatcher(this, 27))


    val trackSelector = DefaultTrackSelector(this)
    player = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build()

    videoView.setPlayer(player)
    val data = intent.getParcelableExtra<Uri>("URI")

    // With no URI the player stays attached but has no source, so nothing plays.
    data ?: return


    val userAgent = Util.getUserAgent(this, "Nurture")

    var source: BaseMediaSource? = null
    // The source type comes from the file extension. mp3 and mp4 use the extractor, m3u8 uses HLS,
    // and anything else falls back to DASH. Every source reads through FileDataSource, so only
    // local files are read.
    val lastPathSegment = data.lastPathSegment!!
    // The check is a plain suffix test with no dot, so "clip.mp4" and "clipmp4" both use the
    // progressive source, while "clip.mpd" falls through to DASH.
    source = if (lastPathSegment.endsWith("mp3") || lastPathSegment.endsWith("mp4")) {
        ProgressiveMediaSource.Factory(FileDataSource.Factory()).createMediaSource(MediaItem.fromUri(data))
    } else if (lastPathSegment.endsWith("m3u8")) {
        HlsMediaSource.Factory(FileDataSource.Factory()).createMediaSource(MediaItem.fromUri(data))
    } else {
        DashMediaSource.Factory(
            DefaultDashChunkSource.Factory(FileDataSource.Factory()),
            FileDataSource.Factory()
        ).createMediaSource(MediaItem.fromUri(data))
    }

    player?.setPlayWhenReady(true)
    // Passing true resets playback to the default start position of the new source.
    player?.setMediaSource(source, true)
    player?.prepare()

    player?.addListener(VideoPreviewPlayVideoListener(this))
    // The bar starts at zero before the first progress update is posted.
    progressBar.progress = 0
    updateProgress = CaseRunnable(this, 21)


  }

  companion object

}
