/*
 * Shows a list of notification categories and lets the user open a category's settings. onCreate
 * injects UserService, builds the RecyclerView with NTFCustomizeAdapter, then subscribes to
 * getNotificationCustomize with NtfLoadCallback handlers for the value and the error, kept only
 * until the STOP lifecycle event. Tapping a category that has sub-items starts
 * NTFCustomizeSubActivity for a result, passing its sub-items, title and id. onActivityResult
 * writes a returned sub-item list back onto the category with the same id in adapter.items.
 */
package com.weldetra.android.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.data.NTFCustomSubItem
import com.weldetra.android.data.NTFCustomizeItem
import com.weldetra.android.databinding.ActivityNtfCustomizeBinding
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.rest.BaseResponse
import com.weldetra.android.rest.UserService
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso
import dagger.android.AndroidInjection
import java.io.Serializable
import javax.inject.Inject
import notification.NtfLoadCallback
import rx.Observable
import rx.functions.Action1
import rxutil.RxFunctions

class NTFCustomizeActivity : BaseActivity() {
  @Inject
  lateinit var userService: UserService

  lateinit var adapter: NTFCustomizeAdapter
  lateinit var binding: ActivityNtfCustomizeBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes first so userService is set before the request made further down.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    binding = ActivityNtfCustomizeBinding.inflate(layoutInflater).apply {
      setContentView(root)
    }
    supportActionBar!!.apply {
      setTitle(R.string.activity_customize_notification_title)
      setDisplayHomeAsUpEnabled(true)
    }
    binding.customizeList.apply {
      layoutManager = LinearLayoutManager(this@NTFCustomizeActivity)
      // Inside apply, a bare adapter means the RecyclerView's property, so the activity field is
      // qualified: it is created here and then handed to the list on the next line.
      this@NTFCustomizeActivity.adapter = NTFCustomizeAdapter()
      adapter = this@NTFCustomizeActivity.adapter
    }

    // The same observable is passed twice to RxFunctions.rxFunc. The cast result is composed so
    // the subscription ends at the STOP event, and the two NtfLoadCallback instances, built with 0
    // and with 1, receive the value and the error.
    val notificationCustomize = userService.getNotificationCustomize()
    (RxFunctions.rxFunc(notificationCustomize, notificationCustomize) as Observable<BaseResponse<ArrayList<NTFCustomizeItem>>>)
        .compose(bindUntilEvent<BaseResponse<ArrayList<NTFCustomizeItem>>>(ActivityLifeCycleEvent.STOP))
        .subscribe(NtfLoadCallback(this, 0), NtfLoadCallback(this, 1) as Action1<Throwable>)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The up arrow closes this screen; super still runs for every item.
    if (item.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }


  inner class NTFCustomizeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty; rows are read from it, and onActivityResult patches entries in place.
     */
    val items: ArrayList<NTFCustomizeItem> = ArrayList()
    val picasso: Picasso = Picasso.with(this@NTFCustomizeActivity)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      holder as CustomizeItemViewHolder
      val item = items[position]
      holder.name.text = item.title
      // A recycled row may still have a pending load into this ImageView; cancelling it stops an
      // old icon from landing on the new row.
      picasso.cancelRequest(holder.icon)
      // A non-empty icon URL loads remotely with the settings drawable as its placeholder; a null
      // or empty one shows that drawable directly.
      when {
        !TextUtils.isEmpty(item.icon) -> picasso.load(item.icon)
          .placeholder(R.drawable.ic_settings_24dp).into(holder.icon, null)
        else -> picasso.load(R.drawable.ic_settings_24dp).into(holder.icon, null)
      }
      // The listener reads item.subItems at click time, so a list replaced by onActivityResult is
      // sent on the next tap without rebinding.
      if (item.subItems.isNotEmpty()) {
        holder.itemView.setOnClickListener(object : OnSingleClickListener() {
          override fun onSingleClick(v: View?) {
            Blaster.logEventWithParam("button_click_notification_center_select_category", "category", item.title)
            val intent = Intent(this@NTFCustomizeActivity, NTFCustomizeSubActivity::class.java)
              .putExtra(NTFCustomizeSubActivity.EXTRA_KEY_DATA, item.subItems as Serializable)
              .putExtra(NTFCustomizeSubActivity.EXTRA_CATEGORY_NAME, item.title)
              .putExtra(NTFCustomizeSubActivity.EXTRA_CATEGORY_ID, item.id)
            startActivityForResult(intent, REQUEST_CODE)
          }
        })
      } else {
        // Clearing matters on recycled views: otherwise a row without sub-items would keep the
        // previous row's listener.
        holder.itemView.setOnClickListener(null)
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return CustomizeItemViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.customize_ntf_item, parent, false))
    }

    override fun getItemCount(): Int = items.size
  }

  inner class CustomizeItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = itemView.findViewById(R.id.categoryIcon)
    val name: TextView = itemView.findViewById(R.id.categoryName)
  }

  /**
   * Only RESULT_OK together with REQUEST_CODE is handled here; every other combination goes to
   * super.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (resultCode) {
      Activity.RESULT_OK -> when (requestCode) {
        NTFCustomizeActivity.REQUEST_CODE -> {
          // checkNotNull throws IllegalStateException when the result carries no list; the cast
          // expects an ArrayList.
          val items =
            checkNotNull(data?.getSerializableExtra(NTFCustomizeSubActivity.EXTRA_KEY_DATA)) as ArrayList<NTFCustomSubItem>
          // A missing id reads as -1, which matches a category only if one has id -1.
          val id = data?.getIntExtra(NTFCustomizeSubActivity.EXTRA_CATEGORY_ID, -1) ?: -1
          // An empty returned list leaves the category untouched. Otherwise the first item whose
          // id matches gets the new list, and if nothing matches the result is dropped.
          if (items.isNotEmpty()) {
            this@NTFCustomizeActivity.adapter.items.find {
              it.id == id
            }?.subItems = items
          }
        }
        else -> super.onActivityResult(requestCode, resultCode, data)
      }
      Activity.RESULT_CANCELED -> super.onActivityResult(requestCode, resultCode, data)
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onResume() {
    super.onResume()
    Blaster.logEvent("page_impression_notification_center", null)
  }

  companion object {
    const val REQUEST_CODE: Int = 100
  }
}
