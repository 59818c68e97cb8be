package com.weldetra.android.video.videoeditor.melrero

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.events.SearchChannelEvent
import melrero.listeners.ChannelClickListener
import com.squareup.pollexor.Thumbor

/**
 * The channel picker's list: a search row for the section named "search" (the first one), then one
 * row per section with its channels, each with the add or the check button.
 */
class ChannelSectionAdapter(
  private val context: Context,
  private val thumbor: Thumbor
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val items = ArrayList<MelreRoFragment.ChannelSectionItem>()

  class ChannelSectionViewHolder(val view: View) : RecyclerView.ViewHolder(view)

  // View type 1 is the search row and 0 a section; onCreateViewHolder relies on these values.
  override fun getItemViewType(position: Int): Int {
    return if (items[position].name == "search") 1 else 0
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(context)
    return if (viewType == 0) {
      ChannelSectionViewHolder(layoutInflater.inflate(R.layout.channel_section_item, parent, false))
    } else {
      val rootView = layoutInflater.inflate(R.layout.channel_section_search_item, parent, false)
      rootView.setOnClickListener {
        Train.getInstance().post(SearchChannelEvent())
      }
      object : RecyclerView.ViewHolder(rootView) {
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is ChannelSectionViewHolder) {
      val section = items[position]
      holder.view.findViewById<TextView>(R.id.sectionName).text = section.name
      // The channel rows are rebuilt on every bind, so a reused view never keeps another
      // section's channels.
      val container = holder.view.findViewById<LinearLayout>(R.id.channelContainer)
      container.removeAllViews()
      val layoutInflater = LayoutInflater.from(context)
      section.channels.forEach { item ->
        val row = layoutInflater.inflate(R.layout.channel_list_item, container, false)
        row.findViewById<TextView>(R.id.channelName).text = item.channel.name
        val addButton = row.findViewById<View>(R.id.addButton)
        val checkButton = row.findViewById<View>(R.id.checkButton)
        addButton.visibility = if (item.checked) View.GONE else View.VISIBLE
        checkButton.visibility = if (item.checked) View.VISIBLE else View.GONE
        addButton.setOnClickListener(ChannelClickListener(item.channel, 0))
        checkButton.setOnClickListener(ChannelClickListener(item.channel, 1))
        container.addView(row)
      }
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }
}
