/*
 * Hosts a DailyMotionListFragment under a title bar with a close button, handing it the play list,
 * video, owner, source, reply and comment settings read from the launching intent. createIntent
 * writes the same extra keys that onCreate reads, so a key renamed in one place must be renamed in
 * the other. onEventMainThread takes a DailyMotionUpdateTitleLayoutEvent and sets the title text
 * and whether the title bar shows.
 */
package com.weldetra.android.video.dailymotion

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.weldetra.android.freeway.rn.BaseRNActivity
import com.weldetra.android.prime.R
import com.weldetra.android.video.events.DailyMotionUpdateTitleLayoutEvent
import dagger.android.AndroidInjection

class DailyMotionVideoListActivity : BaseRNActivity() {

  private var videoId = ""
  private var playListId = ""
  private var ownerId = ""
  private var replyId: Long = -1L
  private var from: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so injected fields are already set when the base
    // activity's creation code runs.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.daily_motion_video_list_activity)
    findViewById<ImageView>(R.id.closeButton).setOnClickListener { finish() }

    from = intent.getStringExtra("FROM")
    videoId = intent.getStringExtra("VIDEO_ID") ?: ""
    playListId = intent.getStringExtra("PLAT_LIST_ID") ?: ""
    ownerId = intent.getStringExtra("OWNER_ID") ?: ""
    // REPLY_ID falls back to -1 when absent; createIntent never puts it, so launches built there
    // pass -1 on to the fragment.
    replyId = intent.getLongExtra("REPLY_ID", -1L)
    val showComment = intent.getBooleanExtra("SHOW_COMMENT", false)

    // The fragment gets the same keys the activity read, with missing strings already turned into
    // empty ones; only FROM can still be null.
    val f = DailyMotionListFragment()
    f.arguments =
        Bundle().apply {
          putString("FROM", from)
          putString("VIDEO_ID", videoId)
          putString("PLAT_LIST_ID", playListId)
          putString("OWNER_ID", ownerId)
          putBoolean("SHOW_COMMENT", showComment)
          putLong("REPLY_ID", replyId)
        }
    // The fragment is added only on first creation; after a configuration change the restored
    // fragment keeps the container.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
          .add(R.id.contentContainer, f)
          .commit()
    }
  }

  /**
   * A null field in the event leaves that part of the bar as it is; visible true shows the title
   * on a black bar, false hides the title while keeping its space and makes the bar transparent.
   */
  @Suppress("unused")
  fun onEventMainThread(evt: DailyMotionUpdateTitleLayoutEvent) {
    if (null != evt.title) {
      findViewById<TextView>(R.id.viewTitle).text = evt.title
    }
    if (null != evt.visible) {
      if (evt.visible!!) {
        findViewById<TextView>(R.id.viewTitle).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.titleBar).setBackgroundColor(Color.BLACK)
      } else {
        findViewById<TextView>(R.id.viewTitle).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.titleBar).setBackgroundColor(Color.TRANSPARENT)
      }
    }
  }

  companion object {
    fun createIntent(
        context: Context?,
        videoId: String,
        playListId: String,
        ownerId: String,
        from: String?,
        showComment: Boolean
    ) = Intent(context, DailyMotionVideoListActivity::class.java).apply {
      putExtra("FROM", from)
      putExtra("VIDEO_ID", videoId)
      putExtra("PLAT_LIST_ID", playListId)
      putExtra("OWNER_ID", ownerId)
      putExtra("SHOW_COMMENT", showComment)
    }
  }
}
