package com.weldetra.android.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listener.ActionClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.weldetra.android.prime.R
import com.weldetra.android.video.prefs.VideoPrefs
import com.weldetra.android.video.rest.Contest
import com.weldetra.android.video.rest.ContestDescription
import com.weldetra.android.video.rest.ContestResult

/**
 * The running video contests: their description, a row of contest cards (a tap opens the
 * contest's videos) and the button to add a video of one's own.
 */
class VideoContestView(context: Context) : LinearLayout(context) {

  private val adapter = ContestAdapter(context, VideoPrefs(context))
  private var listener: AddVideoListener? = null

  init {
    orientation = VERTICAL
    LayoutInflater.from(context).inflate(R.layout.video_contest_view, this, true)
    val contestList = findViewById<RecyclerView>(R.id.contestList)
    contestList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    contestList.adapter = adapter
    findViewById<View>(R.id.addVideoButton).setOnClickListener {
      listener?.onAddVideo()
    }
  }

  fun setListener(listener: AddVideoListener) {
    this.listener = listener
  }

  /**
   * Shows the contests of the result; the countdown description names how many contests are
   * coming, the plain one shows its text as it is.
   */
  fun setVideoContests(result: ContestResult) {
    val description = result.description
    findViewById<TextView>(R.id.contestDescription).text =
      if (description.type == ContestDescription.NEXT_CONTESTS_COUNT_DOWN) {
        description.text.replace("%d", description.extraInt.toString())
      } else {
        description.text
      }
    adapter.dataList = result.contests
    adapter.notifyDataSetChanged()
  }

  /**
   * Contest cards; the tags of the contests the user opened are kept in prefs, so only the others
   * show the new mark.
   */
  class ContestAdapter(val context: Context, val prefs: VideoPrefs) :
    RecyclerView.Adapter<ContestAdapter.ViewHolder>() {

    var dataList: List<Contest> = emptyList()

    class ViewHolder(val itemLayout: View) : RecyclerView.ViewHolder(itemLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      return ViewHolder(LayoutInflater.from(context).inflate(R.layout.video_contest_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val contest = dataList[position]
      val itemLayout = holder.itemLayout
      itemLayout.findViewById<SimpleDraweeView>(R.id.bgImage).setImageURI(contest.backgroundImage)
      itemLayout.findViewById<TextView>(R.id.contestName).text = contest.name
      itemLayout.findViewById<TextView>(R.id.contestViews).text = contest.viewsDisplay
      itemLayout.findViewById<View>(R.id.newBadge).visibility =
        if (prefs.getValues("viewedVideoContests").contains(contest.tag)) View.GONE else View.VISIBLE
      itemLayout.setOnClickListener(ActionClickListener(this, position, holder, 2))
    }

    override fun getItemCount(): Int = dataList.size

    /** Hides the new mark of a card the user just opened. */
    fun markViewed(itemLayout: View) {
      itemLayout.findViewById<View>(R.id.newBadge).visibility = View.GONE
    }
  }
}
