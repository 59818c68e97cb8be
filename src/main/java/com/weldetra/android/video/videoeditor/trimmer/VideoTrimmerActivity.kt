/*
 * Hosts the video trimming screen. It reads the video path from the launching intent or from saved
 * state, then points both the VideoView and the view model at it. It wires the control, gesture
 * and range listeners and the LiveData observers. The view model holds the shared state: source
 * info, trim range, active tab, progress, result and cover image. While playing, MessageHandler
 * checks the position once a second and seeks back to loopStart after loopEnd, which loops the
 * preview. updateCoverImage fits the cover bitmap to the video's aspect ratio inside the cover
 * view and caches that size.
 */
package com.weldetra.android.video.videoeditor.trimmer

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dinuscxj.progressbar.CircleProgressBar
import com.weldetra.android.prime.R
import com.weldetra.android.video.videoeditor.trimmer.VideoTrimmerActivity.MessageHandler.Companion.SHOW_PROGRESS
import com.weldetra.android.video.videoeditor.trimmer.views.RangeSeekBarView
import com.weldetra.android.video.videoeditor.trimmer.views.TimeLineView
import com.weldetra.log.Blaster
import app.trimmer.listeners.VideoTrimmerPreparedListener
import java.lang.ref.WeakReference

class VideoTrimmerActivity : AppCompatActivity() {

  /**
   * Saved in onSaveInstanceState so a recreated activity reopens the same video.
   */
  lateinit var path: String
  /**
   * While either dimension is 0, updateCoverImage cannot size a cover and returns early.
   */
  var videoWidth = 0
  var videoHeight = 0
  /**
   * Computed by the first successful updateCoverImage and reused afterwards.
   */
  var coverSize: Size? = null
  val viewModel: TrimVideoViewModel by lazy {
    ViewModelProvider(this).get(TrimVideoViewModel::class.java)
  }
  /**
   * Lazy, so the VideoView is looked up on first use, which comes after setContentView.
   */
  val mVideoMessageHandler: MessageHandler by lazy {
    MessageHandler(findViewById(R.id.mVideoView))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_trimmer)

    findViewById<CircleProgressBar>(R.id.circleProgressBar).max = 100
    findViewById<ImageView>(R.id.closeButton)
        .setOnClickListener(ControlClickListener(this, ControlClickListener.CLOSE))
    findViewById<TextView>(R.id.doneButton)
        .setOnClickListener(ControlClickListener(this, ControlClickListener.DONE))

    // inset timeLineView on both sides by the first thumb of rangeSeekBarView
    findViewById<RangeSeekBarView>(R.id.mRangeSeekBarView)
        .let {
          it.thumbs[0].state.let { startMargin ->
            (findViewById<TimeLineView>(R.id.mTimeLineView).layoutParams as RelativeLayout.LayoutParams)
                .also { params ->
                  params.setMargins(startMargin, 0, startMargin, 0)
                  findViewById<TimeLineView>(R.id.mTimeLineView).layoutParams = params
                }
          }
        }

    // The index tells each observer which LiveData it serves, from 0 for sourceInfoData through 5
    // for coverImageData.
    viewModel.sourceInfoData.observe(this, TrimActivityObserver(this, 0))
    viewModel.timeLineValue.observe(this, TrimActivityObserver(this, 1))
    viewModel.processResultData.observe(this, TrimActivityObserver(this, 2))
    viewModel.progressData.observe(this, TrimActivityObserver(this, 3))
    viewModel.trimRangeData.observe(this, TrimActivityObserver(this, 4))
    viewModel.coverImageData.observe(this, TrimActivityObserver(this, 5))

    findViewById<VideoView>(R.id.mVideoView)
        .setOnPreparedListener(VideoTrimmerPreparedListener(this))

    path = if (savedInstanceState != null) {
      // A recreated activity must find the saved path or this throws.
      checkNotNull(savedInstanceState.getString(KEY_VIDEO_PATH))
    } else {
      // A missing extra becomes empty, and the check below then throws IllegalStateException.
      intent.getStringExtra(KEY_VIDEO_PATH).orEmpty()
    }
    check(!TextUtils.isEmpty(path))

    findViewById<VideoView>(R.id.mVideoView).setVideoURI(Uri.parse(path))

    viewModel.setVideoUri(Uri.parse(path))
  }

  override fun onResume() {
    super.onResume()
    Blaster.e("page_impression_ugc_video_edit_video", null)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString(KEY_VIDEO_PATH, path)
  }

  fun togglePlayback() {
    // Pausing shows the play icon and removes the loop messages. Starting hides the icon and sends
    // SHOW_PROGRESS right away so the loop checks begin.
    if (findViewById<VideoView>(R.id.mVideoView).isPlaying) {
      findViewById<ImageView>(R.id.mPlayView).visibility = View.VISIBLE
      mVideoMessageHandler.removeMessages(SHOW_PROGRESS)
      findViewById<VideoView>(R.id.mVideoView).pause()
    } else {
      findViewById<ImageView>(R.id.mPlayView).visibility = View.GONE
      mVideoMessageHandler.sendEmptyMessage(SHOW_PROGRESS)
      findViewById<VideoView>(R.id.mVideoView).start()
    }
  }

  fun updateCoverImage(ms: Long) {
    // The preview is stopped before the cover is rendered.
    mVideoMessageHandler.removeMessages(SHOW_PROGRESS)
    findViewById<VideoView>(R.id.mVideoView).pause()
    // The size is computed only once; later calls reuse coverSize.
    val size = coverSize ?: kotlin.run {
      var width = findViewById<ImageView>(R.id.coverImageView).measuredWidth
      var height = findViewById<ImageView>(R.id.coverImageView).measuredHeight
      // Returns if the view is not measured yet or the video size is unknown. Nothing is cached,
      // so a later call tries again.
      if (width <= 0 || height <= 0 || videoWidth <= 0 || videoHeight <= 0) return
      val aspect = videoWidth.toFloat() / videoHeight.toFloat()
      val viewAspect = width.toFloat() / height.toFloat()
      if (videoHeight > 0 && videoWidth > 0) {
        // Fits inside the view. A 1920x1080 video (aspect 1.78) in a 1000x1000 view gives
        // 1000x562; a 1080x1920 video gives 562x1000.
        if (aspect > viewAspect) {
          height = (width.toFloat() / aspect).toInt()
        } else {
          width = (height.toFloat() * aspect).toInt()
        }
      }
      Size(width, height).apply { coverSize = this }
    }
    viewModel.updateCoverImage(ms, size.width, size.height)
  }

  class MessageHandler(videoView: VideoView) : Handler() {

    /**
     * Held weakly so a pending message does not keep the VideoView alive.
     */
    private val videoViewRef = WeakReference(videoView)
    var loopEnd = 0
    var loopStart = 0
    override fun handleMessage(msg: Message) {
      val videoView = videoViewRef.get() ?: return
      if (videoView.isPlaying) {
        val current = videoView.currentPosition
        // While both loop bounds are 0, any position triggers a seek to 0.
        if (current >= loopEnd) {
          videoView.seekTo(loopStart)
        }
        // Reposts SHOW_PROGRESS every second. The loop ends once the video is not playing or its
        // messages are removed.
        sendEmptyMessageDelayed(0, 1000)
      }
    }

    companion object {
      const val SHOW_PROGRESS = 0
    }
  }

  companion object {

    private const val KEY_VIDEO_PATH = "VideoTrimmerActivity.videoPath"
  }
}
