/*
 * Renders search results and a history header from one ChannelItem list. An item whose channel
 * name is empty becomes a header row with a clear button that posts ChannelHistoryClearEvent. Any
 * other item shows its name with an add or check button. items is filled from outside, and the
 * adapter makes no notify calls itself.
 */
package com.weldetra.android.video.videoeditor.melrero

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.events.ChannelHistoryClearEvent
import melrero.listeners.ChannelClickListener

import kotlinx.android.synthetic.main.channel_list_item.view.*
import kotlinx.android.synthetic.main.channel_list_item_history.view.*

class SearchChannelAdapter(
  private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val items = ArrayList<ChannelItem>()

  class SearchChannelViewHolder(val view: View) : RecyclerView.ViewHolder(view)

  // Type 1 marks the empty-name header row and type 0 a channel row; onCreateViewHolder and
  // onBindViewHolder switch on these values.
  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return if (item.channel.name.isEmpty()) {
      1
    } else {
      0
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    if (holder is SearchChannelViewHolder) {
      val item = items[position]
      val channel = item.channel
      holder.itemView.channelName.text = channel.name
      // A checked item shows only checkButton and an unchecked one only addButton; their listeners
      // are tagged 3 and 4.
      if (item.checked) {
        holder.itemView.addButton.visibility = View.GONE
        holder.itemView.checkButton.visibility = View.VISIBLE
      } else {
        holder.itemView.addButton.visibility = View.VISIBLE
        holder.itemView.checkButton.visibility = View.GONE
      }
      holder.itemView.addButton.setOnClickListener(ChannelClickListener(channel, 3))
      holder.itemView.checkButton.setOnClickListener(ChannelClickListener(channel, 4))
    } else {
      holder.itemView.clearButton.setOnClickListener {
        Train.getInstance().post(ChannelHistoryClearEvent())
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(context)
    return if (viewType == 0) {
      val rootView = layoutInflater.inflate(R.layout.channel_list_item, parent, false)
      SearchChannelViewHolder(rootView)
    } else {
      val rootView = layoutInflater.inflate(R.layout.channel_list_item_history, parent, false)
      // This is a plain holder, so the is-check in onBindViewHolder fails and the clear-button
      // branch runs.
      object : RecyclerView.ViewHolder(rootView) {
      }
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }
}
