/*
 * Lets the user mark up to five hot topics and returns them to the caller. Topics load from the
 * video API into topics, which TopicAdapter holds and renders. selectedTopics is one list that the
 * activity and the adapter share: the adapter decides on a row click whether to check or uncheck,
 * and the activity's callbacks change the list and refresh the summary bar. onResume reloads the
 * picks from the launching intent's "topics" extra, and Done sends the current picks back.
 */
package com.weldetra.android.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.video.rest.HotTopic
import com.weldetra.android.video.rest.VideoApi
import com.google.android.material.snackbar.Snackbar

import dagger.android.AndroidInjection

import javax.inject.Inject

class ChooseTopicActivity : BaseActivity() {
  private lateinit var viewAdapter: TopicAdapter
  private lateinit var viewManager: LinearLayoutManager
  private var topics = arrayListOf<HotTopic>()
  /**
   * Shared by reference with TopicAdapter; topics are compared by tag, so one from the intent
   * extra counts as picked when its tag matches a loaded topic.
   */
  private var selectedTopics = arrayListOf<HotTopic>()
  @Inject lateinit var videoApi: VideoApi

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_choose_topic)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Done returns the picked topics to the caller under the extra "topics" with RESULT_OK.
    findViewById<Button>(R.id.selectedDoneBtn).setOnClickListener {
      setResult(RESULT_OK, Intent().putExtra("topics", selectedTopics))
      finish()
    }
    viewManager = LinearLayoutManager(this)
    // onChecked adds only while fewer than five are picked; otherwise it shows a snackbar, adds
    // nothing and returns false. onUnchecked removes every pick with the same tag.
    viewAdapter = TopicAdapter(topics,
        onChecked = { topic ->
          when {
            selectedTopics.size >= 5 -> {
              Snackbar.make(findViewById(android.R.id.content),
                  "5 topics max! Thanks!", Snackbar.LENGTH_SHORT).show()
              false
            }
            else -> {
              selectedTopics.add(topic)
              updateSelectedTopicsView()
              true
            }
          }
        },
        onUnchecked = { topic ->
          selectedTopics.removeAll { it.tag == topic.tag }
          updateSelectedTopicsView()
        },
        selectedTopics = selectedTopics)

    findViewById<RecyclerView>(R.id.recyclerView).apply {
      layoutManager = viewManager
      adapter = viewAdapter
    }
    findViewById<ProgressBar>(R.id.progressCircular).visibility = View.VISIBLE
    // Loaded topics are appended to the list the adapter holds; null data changes nothing, errors
    // are only printed, and the request is bound to the pause event.
    videoApi.getHotTopics()
        .applyRxFunc()
        .compose(bindUntilEvent(ActivityLifeCycleEvent.PAUSE))
        .doAfterTerminate { findViewById<ProgressBar>(R.id.progressCircular).visibility = View.GONE }
        .subscribe(
            { it.data?.let { this.topics.addAll(it); viewAdapter.notifyDataSetChanged() } },
            { it.printStackTrace() })
  }

  /**
   * Runs on every resume, so each return to this screen replaces the picks with those in the
   * launching intent's extra; with no extra the picks stay as they are.
   */
  override fun onResume() {
    super.onResume()
    intent.getSerializableExtra("topics")?.let {
      val topics = it as ArrayList<HotTopic>
      selectedTopics.clear()
      if (topics.isNotEmpty()) {
        selectedTopics.addAll(topics)
      }
      viewAdapter.notifyDataSetChanged()
      updateSelectedTopicsView()
    }
  }

  /**
   * Shows each pick as "#tag " in order, so tags a and b give "#a #b ", and hides the bar when
   * nothing is picked.
   */
  private fun updateSelectedTopicsView() {
    findViewById<TextView>(R.id.selectedTopicsTextView).text =
        when {
          selectedTopics.isNotEmpty() -> selectedTopics.fold("") { acc, e -> "$acc#${e.tag} " }
          else -> ""
        }
    when {
      selectedTopics.isEmpty() -> findViewById<LinearLayout>(R.id.selectedTopicsLayout).visibility = View.GONE
      else -> findViewById<LinearLayout>(R.id.selectedTopicsLayout).visibility = View.VISIBLE
    }
  }

  override fun onSupportNavigateUp(): Boolean {
    finish()
    return true
  }

  internal class TopicAdapter(val dataList: ArrayList<HotTopic>,
      val onChecked: (HotTopic) -> Boolean,
      val onUnchecked: (HotTopic) -> Unit,
      private val selectedTopics: ArrayList<HotTopic>)
    : RecyclerView.Adapter<TopicAdapter.ViewHolder>() {
    override fun getItemCount() = dataList.size

    class ViewHolder(val rootView: ViewGroup) : RecyclerView.ViewHolder(rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val linearLayout = LayoutInflater
          .from(parent.context)
          .inflate(R.layout.item_topic, parent, false) as ViewGroup
      return ViewHolder(linearLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val rootView = holder.rootView
      val topic = dataList[position]
      with(rootView) {
        findViewById<TextView>(R.id.topicName).text = topic.tag
        findViewById<TextView>(R.id.topicNum).text = topic.topicsCount
        // Only positions 0 to 2, the first three rows, show the hot indicator.
        if (position > 2) {
          findViewById<ImageView>(R.id.hotIndicator).visibility = View.GONE
        } else {
          findViewById<ImageView>(R.id.hotIndicator).visibility = View.VISIBLE
        }
        // The check box ignores taps so only the row click toggles, and its state is recomputed
        // from selectedTopics on each bind.
        findViewById<CheckBox>(R.id.checkBox).isClickable = false
        findViewById<CheckBox>(R.id.checkBox).isChecked = selectedTopics.any { it.tag == topic.tag }
        rootView.setOnClickListener {
          // Toggle the topic at this position, then rebind the row to refresh its check box
          val clickedTopic = dataList[position]
          if (selectedTopics.any { it.tag == clickedTopic.tag }) {
            onUnchecked(clickedTopic)
          } else {
            onChecked(clickedTopic)
          }
          // Rebinding after a refused check leaves the box unchecked, because its state comes only
          // from selectedTopics.
          notifyItemChanged(position)
        }
      }
    }
  }
}
