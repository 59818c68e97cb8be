/*
 * Lists sample VideoTopic rows, each showing a Thumbor-resized cover loaded by Picasso. A tap on
 * the cover is handed to ClickRouter together with the holder and the shared SimpleCache. Each
 * holder can own a SimpleExoPlayer, which is released when its view leaves the window or when a
 * VideoLoseFocusEvent names another position.
 */
package com.weldetra.android.video.videoeditor.melrero

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.prime.R
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.video.events.VideoLoseFocusEvent
import com.weldetra.android.video.rest.VideoTopic
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.squareup.picasso.Picasso
import com.squareup.pollexor.Thumbor

import app.click.ClickRouter

import kotlinx.android.synthetic.main.sample_video_item.view.*

class SampleVideoAdapter(
  private val context: Context,
  private val videoList: List<VideoTopic>,
  private val videoCache: SimpleCache,
  private val thumbor: Thumbor
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(context)
    val rootView = layoutInflater.inflate(R.layout.sample_video_item, parent, false)
    return SampleVideoVideoHolder(rootView)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    holder as SampleVideoVideoHolder
    val video = videoList[position]
    val density = PixelUtils.dpToPx(1, holder.itemView.context.resources)
    // Clearing the bitmap keeps a recycled holder from showing the previous row's cover.
    if (TextUtils.isEmpty(video.image)) {
      holder.itemView.videoCover.setImageBitmap(null)
    } else {
      // Requests a 160 by 90 image scaled by density truncated to an integer. A density of 3 asks
      // for 480 by 270, while 2.625 falls to 2 and gives 320 by 180.
      val pathBuilder = thumbor.buildImage(video.image)
          .resize(density.toInt() * 160, density.toInt() * 90)
      val thumborUrl = pathBuilder.toUrl()
      Picasso.with(holder.itemView.context)
          .load(thumborUrl)
          .into(holder.itemView.videoCover, null)
    }
    holder.itemView.videoCover.setOnClickListener(
        ClickRouter(holder, video, videoCache, 13)
    )
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    holder as SampleVideoVideoHolder
    super.onViewDetachedFromWindow(holder)
    holder.release()
  }

  override fun getItemCount(): Int {
    return videoList.size
  }

  class SampleVideoVideoHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private var player: SimpleExoPlayer? = null
    private var playing = false

    fun onEventMainThread(event: VideoLoseFocusEvent) {
      // Every holder whose position differs from the event's index releases its player.
      if (event.index != adapterPosition) {
        release()
      }
    }

    fun release() {
      // Acts only while playing. It stops, releases and drops the player, then restores the cover
      // and play button and hides the spinner.
      if (playing) {
        player?.run {
          setPlayWhenReady(false)
          release()
        }
        player = null
        itemView.videoCover.visibility = View.VISIBLE
        itemView.playButton.visibility = View.VISIBLE
        itemView.progressCircular.visibility = View.GONE
        playing = false
      }
    }
  }
}
