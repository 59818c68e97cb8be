/*
 * Shows health profile rows in a RecyclerView. Each ProfileData's type value selects a cell holder
 * or a divider holder. Only cells are bound, each with a title, a subtitle and a RowClickListener
 * for its DataRow. items is a plain property, so whoever assigns it must also notify the adapter.
 */
package com.weldetra.android.ui.profile.health

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.databinding.MeHealthProfileCellBinding
import com.weldetra.android.databinding.MeHealthProfileSectionDividerBinding

class HealthProfileAdapter(activity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val inflater: LayoutInflater = LayoutInflater.from(activity)
  var items: List<ProfileData> = emptyList()

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int) = items[position].type.value

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // Any view type other than TYPE_ITEM gets a divider, not just TYPE_DIVIDER.
      ProfileDataType.TYPE_ITEM.value -> {
        val binding = MeHealthProfileCellBinding.inflate(inflater, parent, false)
        NormalProfileItemVH(binding)
      }
      else -> {
        val binding = MeHealthProfileSectionDividerBinding.inflate(inflater, parent, false)
        DividerProfileItemVH(binding)
      }
    }
  }

  override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
    val profileItem = vh as ProfileItemVH
    if (profileItem is NormalProfileItemVH) {
      // Cell entries must carry data; a TYPE_ITEM entry with null data throws here.
      val row = items[position].data!!
      val cellVH = profileItem as NormalProfileItemVH
      val context = cellVH.viewBinding.root.context
      val rowTitle = row.getTitle(context)
      cellVH.cellBinding.titleText.text = row.getTitle(context)
      cellVH.cellBinding.subtitle.text = row.getSubtitle(context)

      // Only the row whose localized title equals the average cycle length string gets linkified.
      if (rowTitle == context.resources.getString(R.string.average_cycle_length)) {
        cellVH.cellBinding.titleText.linkifyText()
      }

      cellVH.cellBinding.rootLayout.setOnClickListener(RowClickListener(row))
    }
  }
}
