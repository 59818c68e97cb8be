package com.weldetra.android.video

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.rx.callbacks.VideoCommentClickListener
import app.rx.callbacks.VideoListClickListener
import app.rx.callbacks.VideoListTouchListener
import app.rx.callbacks.VideoProgressRunnable
import app.rx.callbacks.VideoTopicsCallback
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.video.rest.VideoApi
import com.weldetra.android.video.rest.VideoTopic
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import dagger.android.AndroidInjection
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

/**
 * Plays the videos of a tag one at a time, full screen, with like, comment and author buttons over
 * the player and a like tutorial the first touch shows.
 */
class VideoListActivity : BaseActivity() {

  companion object {
    const val ZERO = 0

    /**
     * Extra naming the tag whose videos are played.
     */
    const val EXTRA_TAG = "TAG"

    /**
     * Extra naming the topic to start with; the list starts with the first video without it.
     */
    const val EXTRA_TOPIC_ID = "TOPIC_ID"

    /**
     * Takes the first page: its topics in server order, the first one played.
     */
    @JvmStatic
    fun onVideosLoaded(activity: VideoListActivity, response: JsonDataResponse<*>) {
      activity.isLoadingVideos = false
      val topics = (response.data as? List<*>)?.filterIsInstance<VideoTopic>() ?: return
      activity.videoIds = topics.map { it.id }
      activity.videoTopics.clear()
      for (topic in topics) {
        activity.videoTopics[topic.id] = topic
      }
      activity.currentIndex = 0
      activity.playCurrent()
    }

    /**
     * Shows the like tutorial over the player; a touch on it hides it again.
     */
    @JvmStatic
    fun showLikeTutorial(activity: VideoListActivity) {
      activity.findViewById<View>(R.id.likeTutorial).visibility = View.VISIBLE
    }

    @JvmStatic
    fun onTutorialTouched(activity: VideoListActivity) {
      activity.findViewById<View>(R.id.likeTutorial).visibility = View.GONE
    }
  }

  @Inject
  lateinit var videoApi: VideoApi

  lateinit var player: ExoPlayer
  val handler = Handler(Looper.getMainLooper())
  val updateProgress: Runnable = VideoProgressRunnable(this, 0)

  /**
   * Topics by id; videoIds keeps their order.
   */
  val videoTopics = HashMap<Long, VideoTopic>()
  var videoIds: List<Long> = emptyList()
  var currentIndex = 0
  var isLoadingVideos = false

  /**
   * Milliseconds of the current video played so far.
   */
  var playedTime = 0f

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.video_list_activity_v1)

    player = ExoPlayer.Builder(this).build()
    findViewById<StyledPlayerView>(R.id.playerView).player = player
    player.addListener(object : Player.Listener {
      override fun onPlaybackStateChanged(playbackState: Int) {
        // The thumbnail stays until the first frame is ready.
        if (playbackState == Player.STATE_READY) {
          handler.post(VideoProgressRunnable(this@VideoListActivity, 1))
        }
      }
    })

    findViewById<View>(R.id.closeButton).setOnClickListener(VideoListClickListener(this, 0))
    findViewById<View>(R.id.addVideoButton).setOnClickListener(VideoListClickListener(this, 1))
    findViewById<View>(R.id.likeButton).setOnClickListener(VideoListClickListener(this, 2))
    findViewById<View>(R.id.likeCount).setOnClickListener(VideoListClickListener(this, 3))
    findViewById<View>(R.id.authorName).setOnClickListener(VideoListClickListener(this, 4))
    findViewById<View>(R.id.playerView).setOnTouchListener(VideoListTouchListener(this, 0))
    findViewById<View>(R.id.likeTutorial).setOnTouchListener(VideoListTouchListener(this, 1))

    loadVideos()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 100 is the video picker started by the add button; a posted video shows up after a reload.
    if (requestCode == 100 && resultCode == RESULT_OK) {
      loadVideos()
    }
  }

  override fun onPause() {
    super.onPause()
    player.pause()
    handler.removeCallbacks(updateProgress)
  }

  override fun onResume() {
    super.onResume()
    if (videoIds.isNotEmpty()) {
      player.play()
      handler.post(updateProgress)
    }
  }

  override fun onDestroy() {
    handler.removeCallbacksAndMessages(null)
    player.release()
    super.onDestroy()
  }

  fun loadVideos() {
    isLoadingVideos = true
    val topicId = intent.getLongExtra(EXTRA_TOPIC_ID, -1L).let { if (it == -1L) null else it }
    videoApi.loadVideos(intent.getStringExtra(EXTRA_TAG) ?: "", topicId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(VideoTopicsCallback(this, 0), { VideoTopicsCallback(this, 2).call(it) })
  }

  /**
   * Plays the video at currentIndex and shows its title, author, likes and comment button.
   */
  fun playCurrent() {
    val topic = videoTopics[videoIds.getOrNull(currentIndex) ?: return] ?: return
    findViewById<ImageView>(R.id.thumbView).visibility = View.VISIBLE
    findViewById<TextView>(R.id.viewTitle).text = topic.title
    findViewById<TextView>(R.id.authorName).text =
      if (topic.isAnonymous) getString(R.string.video_anonymous_author) else topic.author.firstName
    findViewById<View>(R.id.commentButton).setOnClickListener(VideoCommentClickListener(this, topic, 0))
    showLike(topic)
    playedTime = 0f
    player.setMediaItem(MediaItem.fromUri(Uri.parse(topic.videoUrl)))
    player.prepare()
    player.play()
    handler.removeCallbacks(updateProgress)
    handler.post(updateProgress)
  }

  /**
   * Shows the new like state at once and sends it; the count moves by one with it.
   */
  fun updateLike(topic: VideoTopic, liked: Boolean) {
    if (topic.liked == liked) {
      return
    }
    topic.liked = liked
    topic.countLikes += if (liked) 1 else -1
    showLike(topic)
    videoApi.setLiked(topic.id, if (liked) 1 else 0)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ }, { it.printStackTrace() })
  }

  fun buildEventParams(topic: VideoTopic): HashMap<String, String> {
    return hashMapOf(
      "topic_id" to topic.id.toString(),
      "liked" to (if (topic.liked) "1" else "0")
    )
  }

  private fun showLike(topic: VideoTopic) {
    findViewById<View>(R.id.likeButton).isSelected = topic.liked
    findViewById<TextView>(R.id.likeCount).text = topic.countLikes.toString()
  }
}
