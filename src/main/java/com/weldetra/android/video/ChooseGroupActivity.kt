/*
 * Lets the user pick one group from sectioned lists loaded through the video API and hands it back
 * to the caller. On create it fetches all group sections, keeps them in allGroupSections and
 * flattens them through filterGroups into maps tagged with an item type, which RVAdapter renders
 * as section headers, dividers and group rows. Each change to the search text runs filterGroups
 * again on the kept sections with the typed keyword, and the clear button empties the field, which
 * takes the same path. Tapping a group row puts that group in the result intent under "group" with
 * RESULT_OK and finishes.
 */
package com.weldetra.android.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.video.rest.Group
import com.weldetra.android.video.rest.GroupSection
import com.weldetra.android.video.rest.VideoApi

import dagger.android.AndroidInjection

import javax.inject.Inject

class ChooseGroupActivity : BaseActivity() {
  private lateinit var viewAdapter: RVAdapter
  private lateinit var viewManager: LinearLayoutManager
  /**
   * RVAdapter receives this very list and clears and refills it on each reset, so the field always
   * holds what is shown.
   */
  private var groupItems = arrayListOf<Map<String, Any>>()
  /**
   * Unfiltered sections from the last successful load; empty until then, so typing before the load
   * ends shows nothing.
   */
  private var allGroupSections: List<GroupSection> = emptyList()

  @Inject
  lateinit var videoApi: VideoApi

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes first so videoApi is set before the request made later in this method.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    // Fresco has to be initialized before any SimpleDraweeView is inflated, and each group row
    // holds one.
    Fresco.initialize(this)
    setContentView(R.layout.activity_choose_group)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    viewManager = LinearLayoutManager(this)
    viewAdapter = RVAdapter(groupItems) { group ->
      Intent().let {
        it.putExtra("group", group)
        setResult(Activity.RESULT_OK, it)
      }
      finish()
    }

    findViewById<RecyclerView>(R.id.recyclerView).apply {
      layoutManager = viewManager
      adapter = viewAdapter
    }

    findViewById<EditText>(R.id.searchEditText).addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {}

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewAdapter.resetDataAndNotifyChanged(
            filterGroups(
                allGroupSections,
                s.toString())
        )
      }
    })

    findViewById<ImageView>(R.id.clearImageView).setOnClickListener {
      findViewById<EditText>(R.id.searchEditText).setText("")
    }

    findViewById<ProgressBar>(R.id.progressCircular).visibility = View.VISIBLE
    // The request is bound to the pause event, and the spinner is hidden after success or error;
    // null data leaves the list as it was and errors are only printed.
    videoApi.getVideoGroups()
        .applyRxFunc()
        .compose(bindUntilEvent(ActivityLifeCycleEvent.PAUSE))
        .doAfterTerminate { findViewById<ProgressBar>(R.id.progressCircular).visibility = View.GONE }
        .subscribe(
            { it.data?.let {
              allGroupSections = it
              viewAdapter.resetDataAndNotifyChanged(filterGroups(allGroupSections)) }
            },
            { it.printStackTrace() }
        )
      }

  /**
   * Builds the flat list: a divider before each section but the first, the section header, then
   * the section's groups whose names contain the trimmed keyword, ignoring case. Sections stay
   * even with no matching group. For sections A[x, y] and B[z] with keyword "Y" it gives Section
   * A, Group y, Divider, Section B.
   */
  private fun filterGroups(
      allGroupSections: List<GroupSection>,
      keyword: String = ""
  ): ArrayList<Map<String, Any>> {
    val groupItems = ArrayList<Map<String, Any>>()
    // A keyword that is blank after trimming filters nothing, so every group is kept.
    val kw = keyword.trim()
    allGroupSections.forEach { groupSection ->
      if (groupItems.isNotEmpty()) {
        groupItems.add(
            hashMapOf(Pair("itemType", RVAdapter.ItemType.SectionDivider)))
      }
      groupItems.add(
          hashMapOf(Pair("itemType", RVAdapter.ItemType.Section), Pair("data", groupSection)))

      groupSection.groups.forEach groupLoop@{ group ->
        if (kw.isNotBlank()) {
          if (!group.name.contains(kw, true)) {
            return@groupLoop
          }
        }
        groupItems.add(
            hashMapOf(Pair("itemType", RVAdapter.ItemType.Group), Pair("data", group)))
      }
    }
    return groupItems
  }

  override fun onSupportNavigateUp(): Boolean {
    finish()
    return true
  }

  /**
   * Each map holds "itemType" with an ItemType and, for Section and Group items, "data" with the
   * GroupSection or Group to bind.
   */
  class RVAdapter(
      private val dataList: ArrayList<Map<String, Any>>,
      val onItemClick: (Group) -> Unit
  ) : RecyclerView.Adapter<RVAdapter.ViewHolder>() {
    class ViewHolder(val rootView: ViewGroup) : RecyclerView.ViewHolder(rootView)

    /**
     * View types are these ordinals, so the 0, 1 and 2 branches below rely on this order;
     * reordering the constants would mix up layouts.
     */
    enum class ItemType {
      Section, Group, SectionDivider
    }

    /**
     * items must be a different list than dataList, since dataList is cleared before copying;
     * filterGroups always builds a new one.
     */
    fun resetDataAndNotifyChanged(items: ArrayList<Map<String, Any>>) {
      dataList.clear()
      dataList.addAll(items)
      notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = (dataList[position]["itemType"] as ItemType).ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
          0 -> ViewHolder(
              LayoutInflater
                  .from(parent.context)
                  .inflate(R.layout.item_group_section, parent, false) as ViewGroup)
          1 -> ViewHolder(
              LayoutInflater
                  .from(parent.context)
                  .inflate(R.layout.item_group, parent, false) as ViewGroup)
          2 -> ViewHolder(
              LayoutInflater
                  .from(parent.context)
                  .inflate(R.layout.item_group_section_divider, parent, false) as ViewGroup)
          else -> throw Exception("view type is not defined: $viewType")
        }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val rootView = holder.rootView
      // Divider rows (type 2) have nothing to bind, and only group rows get a click listener.
      when (getItemViewType(position)) {
        0 -> {
          val groupSection = dataList[position]["data"] as GroupSection
          rootView.findViewById<TextView>(R.id.sectionName).text = groupSection.name
        }
        1 -> {
          val group = dataList[position]["data"] as Group
          rootView.findViewById<SimpleDraweeView>(R.id.groupImage).setImageURI(group.imageUrl)
          rootView.findViewById<TextView>(R.id.groupName).text = group.name
          // The listener is set again on every bind, so a recycled row reports the group it now
          // shows.
          rootView.setOnClickListener {
            onItemClick(group)
          }
        }
      }
    }
  }
}
