/*
 * Home feed card that wraps a VideoContestView: the view holder passes bound contest data to
 * setData, which forwards it to the view. The init block inflates the card layout, adds the
 * contest view inside its root FrameLayout, and wires the add-video callback to start
 * PickVideoActivity for a result.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.weldetra.android.R
import com.weldetra.android.video.AddVideoListener
import com.weldetra.android.video.VideoContestView
import com.weldetra.android.video.rest.ContestResult
import com.weldetra.android.video.videoeditor.PickVideoActivity

class VideoContestCard(context: Context, attrs: AttributeSet?) : BaseHomeFeedCard(context, attrs) {

  data class VideoContestData(
    val result: ContestResult
  )

  class VideoContestViewHolder(itemView: View) : BaseHomeFeedViewHolder(itemView) {
    private val card = itemView as VideoContestCard

    override fun bind(item: CardItem, context: Context) {
      val contestData = item.data
      // Items whose data is not VideoContestData leave the card showing whatever it last
      // displayed.
      if (contestData is VideoContestData) {
        card.setData(contestData.result)
      }
    }
  }

  private val contestView = VideoContestView(context)

  init {
    val root = LayoutInflater.from(context).inflate(R.layout.card_video_contest, this, false)
    addView(root)
    layoutParams = buildLayoutParams(context)
    elevation = 0f
    (root as FrameLayout).addView(contestView)

    contestView.setListener(object : AddVideoListener {
      override fun onAddVideo() {
        // When no Activity is found, the picker is not opened; otherwise the result returns under
        // request code 40000.
        findActivity(context)?.startActivityForResult(
            Intent(findActivity(context), PickVideoActivity::class.java),
            40000)
      }
    })
  }

  fun setData(contestData: ContestResult) {
    contestView.setVideoContests(contestData)
  }
}
