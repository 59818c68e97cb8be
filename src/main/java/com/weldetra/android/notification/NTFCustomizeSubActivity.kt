/*
 * Shows one category's notification sub-items, each with a title, a description and an on/off
 * switch. The caller passes the sub-item list, category name and id under the EXTRA_ keys.
 * onCreate titles the screen with the name, logs the impression and copies the list into
 * NTFCustomizeSubAdapter. Each bound switch gets an NtfSubItemSwitchListener built from its item
 * and this activity.
 */
package com.weldetra.android.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.data.NTFCustomSubItem
import com.weldetra.android.databinding.ActivityNtfCustomizeSubBinding
import com.weldetra.android.rest.UserService
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import javax.inject.Inject
import notification.NtfSubItemSwitchListener

class NTFCustomizeSubActivity : BaseActivity() {
  @Inject
  lateinit var userService: UserService

  /**
   * Created with the activity instance, before onCreate runs; it is attached to the list only when
   * the data extra is present.
   */
  val adapter: NTFCustomizeSubAdapter = NTFCustomizeSubAdapter()
  lateinit var binding: ActivityNtfCustomizeSubBinding
  lateinit var categoryName: String

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    binding = ActivityNtfCustomizeSubBinding.inflate(layoutInflater).apply {
      setContentView(root)
    }

    supportActionBar!!.apply {
      // A missing name falls back to "Unknown", which is also the value logged below.
      categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME) ?: "Unknown"
      title = categoryName
      setDisplayHomeAsUpEnabled(true)
    }
    Blaster.logEventWithParam("page_impression_notification_center_category","category", categoryName)
    val items = intent.getSerializableExtra(EXTRA_KEY_DATA)
    // Without the data extra, the list gets no layout manager or adapter and stays empty.
    if (items != null) {
      binding.subList.apply {
        layoutManager = LinearLayoutManager(this@NTFCustomizeSubActivity)
        adapter = this@NTFCustomizeSubActivity.adapter
      }

      adapter.items.clear()
      // Unchecked cast: the extra must be an ArrayList of NTFCustomSubItem.
      adapter.items.addAll(items as ArrayList<NTFCustomSubItem>)
      adapter.notifyDataSetChanged()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    /**
     * NTFCustomizeActivity uses these keys both to send data here and to read the result back.
     */
    internal const val EXTRA_KEY_DATA = "NTFCustomizeSubActivity.keyData"
    internal const val EXTRA_CATEGORY_ID = "NTFCustomizeSubActivity.categoryId"
    internal const val EXTRA_CATEGORY_NAME = "NTFCustomizeSubActivity.categoryName"
  }

  inner class NTFCustomizeSubAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<NTFCustomSubItem> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      holder as CustomizeSubItemViewHolder
      val item = items[position]
      holder.title.text = item.title
      holder.description.text = item.description
      // The listener is replaced before isChecked is set, so a recycled row's old item no longer
      // receives changes. If the switch's prior state differs from item.enabled, the new listener
      // is called with that value.
      holder.switchButton.setOnCheckedChangeListener(NtfSubItemSwitchListener(item, this@NTFCustomizeSubActivity))
      holder.switchButton.isChecked = item.enabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return CustomizeSubItemViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.customize_ntf_sub_item, parent, false))
    }

    override fun getItemCount(): Int = items.size
  }

  /**
   * Nested rather than inner, so a holder keeps no reference to the activity.
   */
  class CustomizeSubItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = itemView.findViewById(R.id.title)
    val description: TextView = itemView.findViewById(R.id.desc)
    val switchButton: SwitchCompat = itemView.findViewById(R.id.switchButton)

    companion object {
      const val DEFAULT_FLAG = 0
    }
  }
}
